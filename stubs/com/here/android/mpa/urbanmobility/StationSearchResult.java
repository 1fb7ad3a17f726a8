/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit station search result; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.StationSearchResultImpl;

public class StationSearchResult {
    static { StationSearchResultImpl.setCreator(StationSearchResult::new); }

    private final StationSearchResultImpl impl;

    StationSearchResult(StationSearchResultImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof StationSearchResult && impl.equals(((StationSearchResult) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

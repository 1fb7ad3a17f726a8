/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit coverage result; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.NearbyCoverageResultImpl;

public class NearbyCoverageResult {
    static { NearbyCoverageResultImpl.setWrapperFactory(NearbyCoverageResult::new); }

    private final NearbyCoverageResultImpl impl;

    NearbyCoverageResult(NearbyCoverageResultImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof NearbyCoverageResult && impl.equals(((NearbyCoverageResult) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit station; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.StationImpl;

public class Station {
    static { StationImpl.setWrapperFactory(Station::new); }

    private final StationImpl impl;

    Station(StationImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Station && impl.equals(((Station) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

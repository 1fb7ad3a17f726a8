/* Stand-in for the HERE Android SDK (not obtainable): park-and-ride options; it holds its implementation object, made with the defaults. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.ParkAndRideRouteOptionsImpl;

public class ParkAndRideRouteOptions {
    static { ParkAndRideRouteOptionsImpl.setWrapperCache(options -> options.impl, impl -> new ParkAndRideRouteOptions(impl)); }

    /** Where to leave the car. */
    public enum Strategy { AVOID_TRAFFIC, PARK_EARLY, PARK_LATE, SECTOR }

    private final ParkAndRideRouteOptionsImpl impl;

    public ParkAndRideRouteOptions() { this(new ParkAndRideRouteOptionsImpl()); }

    ParkAndRideRouteOptions(ParkAndRideRouteOptionsImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof ParkAndRideRouteOptions && impl.equals(((ParkAndRideRouteOptions) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

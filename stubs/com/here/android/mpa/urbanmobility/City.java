/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit city; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.CityImpl;

public class City {
    static { CityImpl.setWrapperFactory(City::new); }

    private final CityImpl impl;

    City(CityImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof City && impl.equals(((City) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

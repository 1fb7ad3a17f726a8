/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit fare; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.FareImpl;

public class Fare {
    static { FareImpl.setWrapperFactory(Fare::new); }

    private final FareImpl impl;

    Fare(FareImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Fare && impl.equals(((Fare) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit trip action; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.TripAction;

public class a {
    static { TripAction.setWrapperFactory(a::new); }

    /** What the action is. */
    public enum b_2 { WAIT, SETUP, PARKING }

    private final TripAction impl;

    a(TripAction impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof a && impl.equals(((a) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

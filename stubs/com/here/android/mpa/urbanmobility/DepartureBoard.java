/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit departure board; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.DepartureBoardImpl;

public class DepartureBoard {
    static { DepartureBoardImpl.setWrapperFactory(DepartureBoard::new); }

    private final DepartureBoardImpl impl;

    DepartureBoard(DepartureBoardImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof DepartureBoard && impl.equals(((DepartureBoard) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit station with its departure board; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.StationWithDepartureBoardImpl;

public class StationWithDepartureBoard {
    static { StationWithDepartureBoardImpl.setCreator(StationWithDepartureBoard::new); }

    private final StationWithDepartureBoardImpl impl;

    StationWithDepartureBoard(StationWithDepartureBoardImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof StationWithDepartureBoard && impl.equals(((StationWithDepartureBoard) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit alternative departure; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.AlternativeDepartureImpl;

public class AlternativeDeparture {
    static { AlternativeDepartureImpl.setWrapperFactory(AlternativeDeparture::new); }

    private final AlternativeDepartureImpl impl;

    AlternativeDeparture(AlternativeDepartureImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof AlternativeDeparture && impl.equals(((AlternativeDeparture) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

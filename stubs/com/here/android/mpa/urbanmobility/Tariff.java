/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit tariff; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.TariffImpl;

public class Tariff {
    static { TariffImpl.setCreator(Tariff::new); }

    private final TariffImpl impl;

    Tariff(TariffImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Tariff && impl.equals(((Tariff) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit address; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.AddressImpl;

public class Address {
    static { AddressImpl.setWrapperCache(Address::new); }

    private final AddressImpl impl;

    Address(AddressImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Address && impl.equals(((Address) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

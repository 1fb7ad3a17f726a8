/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit transport; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.TransportImpl;

public class Transport {
    static { TransportImpl.setWrapperFactory(Transport::new); }

    private final TransportImpl impl;

    Transport(TransportImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Transport && impl.equals(((Transport) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

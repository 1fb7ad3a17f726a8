/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit alert provider; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.ProviderImpl;

public class Provider {
    static { ProviderImpl.setWrapperFactory(Provider::new); }

    private final ProviderImpl impl;

    Provider(ProviderImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Provider && impl.equals(((Provider) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

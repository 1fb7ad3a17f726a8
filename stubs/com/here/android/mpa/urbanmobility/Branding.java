/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit alert's branding; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.BrandingImpl;

public class Branding {
    static { BrandingImpl.setWrapperFactory(Branding::new); }

    private final BrandingImpl impl;

    Branding(BrandingImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Branding && impl.equals(((Branding) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit coverage request; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.NearbyCoverageRequestImpl;

public class NearbyCoverageRequest {
    static { NearbyCoverageRequestImpl.setWrapperFactory(NearbyCoverageRequest::new); }

    private final NearbyCoverageRequestImpl impl;

    NearbyCoverageRequest(NearbyCoverageRequestImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof NearbyCoverageRequest && impl.equals(((NearbyCoverageRequest) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit explored coverage; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.ExploredCoverageImpl;

public class ExploredCoverage {
    static { ExploredCoverageImpl.setWrapperFactory(ExploredCoverage::new); }

    private final ExploredCoverageImpl impl;

    ExploredCoverage(ExploredCoverageImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof ExploredCoverage && impl.equals(((ExploredCoverage) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

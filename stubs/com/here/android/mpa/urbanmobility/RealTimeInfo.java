/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit real-time info; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.RealTimeInfoImpl;

public class RealTimeInfo {
    static { RealTimeInfoImpl.setWrapperFactory(RealTimeInfo::new); }

    private final RealTimeInfoImpl impl;

    RealTimeInfo(RealTimeInfoImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof RealTimeInfo && impl.equals(((RealTimeInfo) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit intermediate stop; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.IntermediateStopImpl;

public class IntermediateStop {
    static { IntermediateStopImpl.setCreator(stop -> stop.impl, IntermediateStop::new); }

    private final IntermediateStopImpl impl;

    IntermediateStop(IntermediateStopImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof IntermediateStop && impl.equals(((IntermediateStop) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

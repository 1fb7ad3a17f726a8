/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit multi-board result; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.DepartureBoardResult;

public class MultiBoardResult {
    static { DepartureBoardResult.setWrapperCache(MultiBoardResult::new); }

    private final DepartureBoardResult impl;

    MultiBoardResult(DepartureBoardResult impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof MultiBoardResult && impl.equals(((MultiBoardResult) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

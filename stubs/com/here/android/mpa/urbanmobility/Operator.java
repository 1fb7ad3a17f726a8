/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit operator; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.OperatorImpl;

public class Operator {
    static { OperatorImpl.setWrapperFactory(Operator::new); }

    private final OperatorImpl impl;

    Operator(OperatorImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Operator && impl.equals(((Operator) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

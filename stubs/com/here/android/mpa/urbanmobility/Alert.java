/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit alert; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.AlertImpl;

public class Alert {
    static { AlertImpl.setWrapperFactory(Alert::new); }

    private final AlertImpl impl;

    Alert(AlertImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Alert && impl.equals(((Alert) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit link; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.LinkImpl;

public class Link {
    static { LinkImpl.setCreator(Link::new); }

    /** What a link leads to, in the order of the link type codes (code 1 first). */
    public enum LinkType { UNDEFINED, AGENCY, TARIFF, ALERT }

    private final LinkImpl impl;

    Link(LinkImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Link && impl.equals(((Link) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}

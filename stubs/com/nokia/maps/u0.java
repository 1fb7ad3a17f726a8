/* Stand-in for the HERE SDK internals (not obtainable): makes the public object for an implementation object. */
package com.nokia.maps;

public interface u0<P, I> {
    P a(I impl);
}

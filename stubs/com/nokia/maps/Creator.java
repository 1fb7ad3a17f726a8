/* Stand-in for the HERE SDK internals (not obtainable): makes the public object for an implementation object. */
package com.nokia.maps;

public interface Creator<P, I> {
    P create(I impl);
}

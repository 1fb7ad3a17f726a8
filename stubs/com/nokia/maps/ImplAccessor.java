/* Stand-in for the HERE SDK internals (not obtainable): finds the implementation object behind a public object. */
package com.nokia.maps;

public interface ImplAccessor<P, I> {
    I get(P wrapper);
}

/* Stand-in for the HERE SDK internals (not obtainable): the same set-up as ClassInitializer, under the name some classes call. */
package com.nokia.maps;

public class s2 {
    public static void a(Class<?> type) { ClassInitializer.ensureInitialized(type); }
}

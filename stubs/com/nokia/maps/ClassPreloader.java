/* Stand-in for the HERE SDK internals (not obtainable): the same set-up as ClassInitializer, under the name some classes call. */
package com.nokia.maps;

public class ClassPreloader {
    public static void load(Class<?> type) { ClassInitializer.ensureInitialized(type); }
}

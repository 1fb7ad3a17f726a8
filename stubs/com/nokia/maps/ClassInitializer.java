/* Stand-in for the HERE SDK internals (not obtainable): makes sure a public class has run its static set-up, which registers its wrapper factory. */
package com.nokia.maps;

public class ClassInitializer {
    public static void ensureInitialized(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

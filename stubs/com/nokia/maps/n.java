/* Stand-in for the HERE SDK's analytics access (not obtainable): hands out the analytics sink. */
package com.nokia.maps;

public class n {
    private static final r SINK = new r();
    public static r a() { return SINK; }
}

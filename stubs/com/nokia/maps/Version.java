/* Stand-in for the HERE SDK's build information (not obtainable): this is no special build. */
package com.nokia.maps;

public class Version {
    public static boolean b() { return false; }
}

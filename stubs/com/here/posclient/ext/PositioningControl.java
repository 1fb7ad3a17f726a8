/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): whether the engine may use the network. */
package com.here.posclient.ext;

public class PositioningControl {
    public static volatile boolean networkingEnabled = true;
    public static void setNetworkingEnabled(boolean enabled) { networkingEnabled = enabled; }
}

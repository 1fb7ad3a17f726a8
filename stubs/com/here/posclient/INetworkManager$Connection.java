/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): a network connection: a_4 = its cost class (3 = metered), b_4 = connected, d = type (0 other, 1 mobile, 2 Wi-Fi). */
package com.here.posclient;

public class INetworkManager$Connection {
    public int a_4;
    public boolean b_4;
    public int d;
}

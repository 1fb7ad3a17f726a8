/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): a beacon seen: a_4 = address, b = wall-clock seconds, c = scan time (ms), d = RSSI. */
package com.here.posclient;

public class BleMeasurement {
    public String a_4;
    public long b, c;
    public int d;
}

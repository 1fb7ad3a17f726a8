/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): an access point seen: c = its key (the BSSID), b_4 = when it last changed (ms), d = RSSI. */
package com.here.posclient;

import java.util.Locale;

public class WifiMeasurement {
    public String c;
    public long b_4;
    public int d;

    public WifiMeasurement(String bssid, long timestamp, int rssi) { c = a(bssid); b_4 = timestamp; d = rssi; }

    /** The hardware address in one spelling: lower case. */
    public static String a(String mac) { return mac == null ? null : mac.toLowerCase(Locale.US); }
}

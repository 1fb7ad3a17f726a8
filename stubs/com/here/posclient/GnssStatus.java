/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): the satellite fix state: the last position the system reported. */
package com.here.posclient;

import android.location.Location;

public class GnssStatus {
    public final Location fix;
    public GnssStatus(Location fix) { this.fix = fix; }
}

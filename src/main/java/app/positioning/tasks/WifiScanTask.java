/*
 * Wraps one Wi-Fi scan result together with the metered-network and charging flags captured with
 * it; run forwards all four values unchanged to PosClientLib's Wi-Fi scan handler.
 */
package app.positioning.tasks;

import com.here.posclient.PosClientLib;
import com.here.posclient.WifiMeasurement;

public class WifiScanTask implements Runnable {
    public final long timestamp;
    public final WifiMeasurement[] measurements;
    public final boolean isMetered;
    public final boolean isCharging;

    public WifiScanTask(LocationEngine locationEngine, long timestamp, WifiMeasurement[] measurements, boolean isMetered, boolean isCharging) {
        this.timestamp = timestamp;
        this.measurements = measurements;
        this.isMetered = isMetered;
        this.isCharging = isCharging;
    }

    @Override
    public void run() {
        PosClientLib.handleWifiScanResult(this.timestamp, this.measurements, this.isMetered, this.isCharging);
    }
}

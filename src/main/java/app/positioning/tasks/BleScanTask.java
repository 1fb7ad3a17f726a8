/*
 * Wraps one BLE scan result as a Runnable so it can be processed later: the constructor captures
 * the timestamp, the measurements and the completion flag, and run passes all three unchanged to
 * PosClientLib's BLE scan handler.
 */
package app.positioning.tasks;

import com.here.posclient.BleMeasurement;
import com.here.posclient.PosClientLib;

public class BleScanTask implements Runnable {
    public final long timestamp;
    public final BleMeasurement[] measurements;
    public final boolean scanComplete;

    public BleScanTask(LocationEngine locationEngine, long timestamp, BleMeasurement[] measurements, boolean scanComplete) {
        this.timestamp = timestamp;
        this.measurements = measurements;
        this.scanComplete = scanComplete;
    }

    @Override
    public void run() {
        PosClientLib.handleBleScanResult(this.timestamp, this.measurements, this.scanComplete);
    }
}

/*
 * Wraps one cellular measurement and its reported flag as a Runnable; run forwards both unchanged
 * to PosClientLib's cellular scan handler on whichever thread executes the task.
 */
package app.positioning.tasks;

import com.here.posclient.CellMeasurement;
import com.here.posclient.PosClientLib;

public class CellularScanTask implements Runnable {
    public final CellMeasurement measurement;
    public final boolean reported;

    public CellularScanTask(LocationEngine locationEngine, CellMeasurement cellMeasurement, boolean reported) {
        this.measurement = cellMeasurement;
        this.reported = reported;
    }

    @Override
    public void run() {
        PosClientLib.handleCellularScanResult(this.measurement, this.reported);
    }
}

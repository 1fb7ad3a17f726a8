/*
 * Wraps a GNSS position estimate and its filtered flag as a Runnable; run forwards both unchanged
 * to PosClientLib's GNSS location handler on whichever thread executes the task.
 */
package app.positioning.tasks;

import com.here.posclient.PosClientLib;
import com.here.posclient.PositionEstimate;

public class GnssLocationTask implements Runnable {
    public final PositionEstimate estimate;
    public final boolean filtered;

    public GnssLocationTask(LocationEngine locationEngine, PositionEstimate positionEstimate, boolean filtered) {
        this.estimate = positionEstimate;
        this.filtered = filtered;
    }

    @Override
    public void run() {
        PosClientLib.handleGnssLocationUpdate(this.estimate, this.filtered);
    }
}

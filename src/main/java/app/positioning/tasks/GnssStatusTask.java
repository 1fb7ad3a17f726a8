/*
 * Wraps one GNSS status snapshot; run passes it to PosClientLib as a status change.
 */
package app.positioning.tasks;

import com.here.posclient.GnssStatus;
import com.here.posclient.PosClientLib;

public class GnssStatusTask implements Runnable {
    public final GnssStatus status;

    public GnssStatusTask(LocationEngine locationEngine, GnssStatus gnssStatus) {
        this.status = gnssStatus;
    }

    @Override
    public void run() {
        PosClientLib.handleGnssStatusChanged(this.status);
    }
}

/*
 * Runnable that asks PosClientLib to clear data of the captured type when it runs.
 */
package app.positioning.tasks;

import com.here.posclient.PosClientLib;

public class ClearDataTask implements Runnable {
    public final int clearType;

    public ClearDataTask(LocationEngine locationEngine, int clearType) {
        this.clearType = clearType;
    }

    @Override
    public void run() {
        PosClientLib.clearData(this.clearType);
    }
}

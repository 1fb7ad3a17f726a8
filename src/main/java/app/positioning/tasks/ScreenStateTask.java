/*
 * Runnable that reports to PosClientLib whether the screen is on.
 */
package app.positioning.tasks;

import com.here.posclient.PosClientLib;

public class ScreenStateTask implements Runnable {
    public final boolean screenOn;

    public ScreenStateTask(LocationEngine locationEngine, boolean screenOn) {
        this.screenOn = screenOn;
    }

    @Override
    public void run() {
        PosClientLib.setScreenState(this.screenOn);
    }
}

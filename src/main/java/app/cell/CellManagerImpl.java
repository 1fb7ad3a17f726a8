/*
 * Holds the handler, listener and started flag. stop clears the flag under the instance lock, the
 * same lock CellStartTask takes to set it.
 */
package app.cell;

import android.os.Handler;

/** Cell measurements, started on its handler's thread. */
public class CellManagerImpl implements CellManager {
    public final Handler handler;
    public CellListener listener;
    public boolean started;

    public CellManagerImpl(Handler handler) {
        this.handler = handler;
    }

    public synchronized void stop() {
        started = false;
    }
}

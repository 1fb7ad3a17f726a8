/*
 * Runnable that switches positioning networking; the stored flag is inverted, so disabled set to
 * true turns networking off.
 */
package app.positioning.tasks;

import com.here.posclient.ext.PositioningControl;

public class NetworkingToggleTask implements Runnable {
    public final boolean disabled;

    public NetworkingToggleTask(LocationEngine locationEngine, boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void run() {
        PositioningControl.setNetworkingEnabled(!this.disabled);
    }
}

/*
 * Turns screen-on and screen-off broadcasts into updates of the monitor's screenOn flag and
 * ScreenStateTask posts to the location engine's worker. The monitor's listener must be a
 * LocationEngine.
 */
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.positioning.tasks.LocationEngine;
import app.positioning.tasks.ScreenStateTask;

public class ScreenReceiver extends BroadcastReceiver {

    public final ScreenMonitor monitor;

    public ScreenReceiver(ScreenMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            monitor.screenOn = true;
            ScreenMonitor.Listener listener = monitor.listener;
            // With a null listener or a stopped engine the flag is still updated, but no task is
            // posted.
            if (listener != null) {
                LocationEngine engine = (LocationEngine) listener;
                if (engine.isRunning()) {
                    // The boolean passed to ScreenStateTask is the new screen state, so true here
                    // and false in the screen-off branch.
                    engine.worker.post(new ScreenStateTask(engine, true));
                }
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            monitor.screenOn = false;
            ScreenMonitor.Listener listener = monitor.listener;
            if (listener != null) {
                LocationEngine engine = (LocationEngine) listener;
                if (engine.isRunning()) {
                    engine.worker.post(new ScreenStateTask(engine, false));
                }
            }
        }
    }
}

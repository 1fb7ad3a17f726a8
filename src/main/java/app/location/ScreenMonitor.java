/*
 * Tracks whether the screen is on and holds the listener for screen changes. The starting value
 * comes from PowerManager.isInteractive at construction, and ScreenReceiver updates screenOn
 * afterwards. unregister releases the receiver once and does nothing when none is set.
 */
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.PowerManager;

public class ScreenMonitor {

    public final Listener listener;
    public final Context context;
    public boolean screenOn;

    public BroadcastReceiver receiver;

    public ScreenMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        screenOn = pm.isInteractive();
    }

    public void unregister() {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    public interface Listener {
    }
}

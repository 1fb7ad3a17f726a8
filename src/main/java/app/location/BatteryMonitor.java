/*
 * Reports the battery charge as a percentage to a listener. start registers a receiver for
 * battery-changed broadcasts and also handles the intent that registration returns, so the
 * listener gets the current level at once. Each valid intent updates level and calls onLevel. stop
 * unregisters the receiver, and both calls do nothing when already in that state.
 */
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryMonitor {

    public final Listener listener;

    public BroadcastReceiver receiver;

    public final Context context;

    /**
     * Last reported percentage; it stays -1 until a valid intent arrives.
     */
    public int level = -1;

    public BatteryMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    onBatteryIntent(intent);
                }
            }
        };
        // Battery-changed is a sticky broadcast, so registerReceiver returns the latest intent or
        // null, and onBatteryIntent ignores null.
        onBatteryIntent(context.registerReceiver(receiver, filter));
    }

    public void stop() {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    public final void onBatteryIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int levelValue = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // Skips a missing level, a zero scale that would divide by zero, and a level above the
        // scale. For example, level 45 with scale 50 gives 90.
        if (levelValue < 0 || scale == 0 || scale < levelValue) {
            return;
        }
        level = levelValue * 100 / scale;
        listener.onLevel(level);
    }

    public interface Listener {
        void onLevel(int level);
    }
}

/*
 * Fans one platform broadcast receiver out to a list of listeners. The Receiver copies its
 * listener list under its own lock and then calls each listener outside that lock, in list order.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/** One registered broadcast receiver that hands each broadcast to its listeners. */
public class ListenerRegistry {
    public final Context context;
    public final Handler handler;
    public final Receiver receiver = new Receiver();
    public boolean registered;

    public ListenerRegistry(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Dispatch copies listeners while holding this object's lock, so listeners added or removed
     * under the same lock cannot interleave with the copy.
     */
    public static class Receiver extends BroadcastReceiver {
        public final List<BroadcastReceiver> listeners = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            List<BroadcastReceiver> current;
            synchronized (this) {
                current = new ArrayList<>(listeners);
            }
            // Iterating the copy lets a listener add or remove listeners during its own call
            // without disturbing this loop.
            for (BroadcastReceiver listener : current) {
                listener.onReceive(context, intent);
            }
        }
    }
}

/*
 * Shuts down the held client's listener registry. It clears the registry's listeners under the
 * receiver's lock, unregisters the receiver, drops pending handler messages and marks the registry
 * unregistered. When no client is held or nothing is registered it does nothing, so repeated calls
 * are harmless.
 */
package app.location;

import app.client.PosClient;
import app.client.PosClientHolder;
import app.util.ListenerRegistry;

public class LocationStopper {
    public PosClient holder;

    public void stop() {
        PosClient client = holder;
        if (client != null) {
            ListenerRegistry registry = ((PosClientHolder) client).registry;
            if (registry.registered) {
                ListenerRegistry.Receiver receiver = registry.receiver;
                synchronized (receiver) {
                    receiver.listeners.clear();
                }
                registry.context.unregisterReceiver(registry.receiver);
                registry.handler.removeCallbacksAndMessages(null);
                registry.registered = false;
            }
        }
    }
}

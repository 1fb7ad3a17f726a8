/*
 * Relays network connection changes to the callback given at construction, with connectionListener
 * passing each action and connection on unchanged. stop stops the manager, which must be a
 * NetworkController, and clears the field, so a second call does nothing.
 */
package app.location;

import app.network.NetworkController;
import app.network.NetworkManager;

import com.here.posclient.INetworkManager$Connection;
import com.here.posclient.PosClientLib;

public class NetworkMonitor {

    public NetworkManager manager;
    public final NetworkManager.ConnectionListener callback;

    public NetworkMonitor(NetworkManager.ConnectionListener callback) {
        this.callback = callback;
    }

    public void stop() {
        if (manager != null) {
            ((NetworkController) manager).stop();
            manager = null;
        }
    }

    public final NetworkManager.ConnectionListener connectionListener = new NetworkManager.ConnectionListener() {
        @Override
        public void onConnectionChanged(final PosClientLib.ConnectionChangeAction action, final INetworkManager$Connection connection) {
            callback.onConnectionChanged(action, connection);
        }
    };
}

/*
 * Watches connectivity broadcasts and reports each one to the registered ConnectionListeners as a
 * PosClientLib action together with the current connection. addListener stores a listener and
 * registers the receiver on first use. stop unregisters the receiver but keeps the listeners,
 * while release also clears them. The receiver compares each new connection with the one kept in
 * connection to choose the action, then stores the new one.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.here.posclient.INetworkManager$Connection;
import com.here.posclient.PosClientLib;
import java.util.ArrayList;
import java.util.List;

/** Follows the active network and tells its listeners when a connection comes, goes or changes. */
@SuppressWarnings("deprecation")
public class NetworkController implements NetworkManager {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public INetworkManager$Connection connection;
    private final List<ConnectionListener> listeners = new ArrayList<>();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no active network the NetworkInfo is null, so the connection is null and the
            // broadcast counts as Disconnected.
            INetworkManager$Connection current = createConnection(connectivityManager.getActiveNetworkInfo());
            // Disconnected when nothing is connected now; Connected when the previous connection
            // was null or not connected; otherwise Changed. For example, a connected Wi-Fi
            // followed by a connected mobile network gives Changed.
            PosClientLib.ConnectionChangeAction action =
                    current == null || !current.b_4 ? PosClientLib.ConnectionChangeAction.Disconnected
                            : connection == null || !connection.b_4 ? PosClientLib.ConnectionChangeAction.Connected
                            : PosClientLib.ConnectionChangeAction.Changed;
            connection = current;
            // The listeners are copied under the lock and called outside it, so a listener that
            // adds another during the call causes no ConcurrentModificationException.
            List<ConnectionListener> copy;
            synchronized (NetworkController.this) {
                copy = new ArrayList<>(listeners);
            }
            for (ConnectionListener listener : copy) {
                listener.onConnectionChanged(action, current);
            }
        }
    };

    public NetworkController(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Listening starts with the first listener. */
    public synchronized void addListener(ConnectionListener listener) {
        listeners.add(listener);
        // The flag keeps the receiver from being registered twice, and stop checks it so an
        // unregistered receiver is never unregistered.
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    /** The connection a network stands for; null without a network. */
    public INetworkManager$Connection createConnection(NetworkInfo info) {
        if (info == null) {
            return null;
        }
        INetworkManager$Connection connection = new INetworkManager$Connection();
        connection.b_4 = info.isConnected();
        // Wi-Fi maps to 2, mobile to 1 and any other type to 0.
        connection.d = info.getType() == ConnectivityManager.TYPE_WIFI ? 2
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 0;
        connection.a_4 = 1;
        return connection;
    }

    public synchronized void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public synchronized void release() {
        stop();
        listeners.clear();
    }
}

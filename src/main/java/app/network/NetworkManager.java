/*
 * Declares the callback through which network connection changes arrive, each with its action and
 * connection.
 */
package app.network;

import com.here.posclient.INetworkManager$Connection;
import com.here.posclient.PosClientLib;

/** Source of network connection changes. */
public interface NetworkManager {
    interface ConnectionListener {
        void onConnectionChanged(PosClientLib.ConnectionChangeAction action, INetworkManager$Connection connection);
    }
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the remote tracker control. */
package b.e.c.g.a.d;

import android.os.Bundle;
import android.os.RemoteException;

public interface a {
    /** The trackers on offer, under "trackers.list". */
    Bundle e0() throws RemoteException;
    /** Subscribes the listener to the filtered trackers; answers a status code. */
    int i0(b.e.c.g.a.b_2.a listener, Bundle filter) throws RemoteException;
}

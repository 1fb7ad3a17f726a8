/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the remote side of an indoor session. */
package b.e.c.e.i;

import android.os.RemoteException;

public interface b_2 {
    /** The positioning flags in force. */
    int f0() throws RemoteException;
}

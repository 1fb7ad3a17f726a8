/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): binds to the positioning service. */
package b.e.c.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

public class l {
    /** Binds with the extras; throws k when no installed service answers the intent. */
    public static boolean a(Context context, Intent intent, Bundle extras) throws k {
        if (context.getPackageManager().resolveService(intent, 0) == null) throw new k();
        return context.bindService(new Intent(intent).putExtras(extras), new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) {}
            @Override public void onServiceDisconnected(ComponentName name) {}
        }, Context.BIND_AUTO_CREATE);
    }
}

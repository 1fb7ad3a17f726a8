/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the connection to the positioning service. Usage is forbidden without a licensed feature. */
package b.e.c.d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class a {
    public final Context a_4;
    public final Object b_4;
    public final Collection<?> c;
    public final List<b.e.c.a.b_2> d_3 = new ArrayList<>();
    public final Intent i = new Intent("com.here.services.positioning.BIND");
    public boolean h;
    private final long features;
    private boolean connected;

    /** The usage check: a() decides whether the service may be used, b() releases it. */
    public final Usage f = new Usage();
    /** The service's options, once connected. */
    public final Options g = new Options();

    public a(Context context, Object callback, Collection<?> services, long features) {
        a_4 = context;
        b_4 = callback;
        c = services;
        this.features = features;
    }

    /** Whether the service is connected. */
    public boolean d() { return connected; }

    public class Usage {
        public void a() { h = features == 0; }
        public void b() {}
    }

    public class Options {
        public Bundle options;
        public void a(Bundle options) throws android.os.RemoteException { this.options = options; }
    }
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the client of the positioning service, made from its options and the services it asks for. */
package b.e.c;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;

public class b_2 {
    /** The connection to the service. */
    public final b.e.c.d.a a;

    public b_2(Context context, ArrayList<?> options, c callback, HashMap<?, ?> services, Object handler) {
        long features = 0;
        for (Object option : options) {
            if (option instanceof f) features = ((f) option).a;
        }
        a = new b.e.c.d.a(context, callback, services.keySet(), features);
    }

    /** Who is told about the connection. */
    public interface c {}

    /** Access asked for: b = draft radio maps, c = custom radio maps. */
    public static class d { public boolean b, c; }

    /** Start settings: a = private app id, b = app id, c = app token. */
    public static class b_3 {
        public String a, b, c;
        public b_3(Object settings) {}
    }

    /** The licensed feature mask. */
    public static class f {
        public final long a;
        public f(long features) { a = features; }
    }

    /** Why a connection failed. */
    public enum e {
        ServiceConfigurationError, MissingPermissions, ServiceUsageForbidden, ServiceInitializationError,
        ServiceNotFound, PermissionDenied
    }
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the radio-map service: the pending requests of each job. Clients get their link from the bound service, which this stand-in never binds. */
package b.e.c.h.c;

import com.here.services.radiomap.common.GeoArea;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f implements b.e.c.h.c.a {
    public final Clients a = new Clients();
    public final Map<Object, f.a> b = new HashMap<>();

    public static class Clients {
        /** The client's entry: none, as the service is never bound. */
        public b.e.c.h.b.i a(b.e.c.b_2 client) { return null; }
    }

    /** A pending request: its areas and options. */
    public static class a {
        public final List<GeoArea> areas;
        public final b.e.c.h.c.a.a_2 options;
        a(List<GeoArea> areas, b.e.c.h.c.a.a_2 options) { this.areas = areas; this.options = options; }
    }

    /** Records the job's request, pending until the client's link takes it. */
    public void a(b.e.c.b_2 client, List<GeoArea> areas, b.e.c.h.c.a.a_2 options, b_2 job, int kind, Object handler) {
        b.put(job, new a(areas, options));
    }
}

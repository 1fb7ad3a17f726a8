/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the radio-map service's requests of a client. */
package b.e.c.h.b;

import java.util.ArrayList;
import java.util.List;

public class d implements a {
    public final List<b.e.c.h.c.f.a> requests = new ArrayList<>();

    /** Withdraws a request. */
    public void c(b.e.c.h.c.f.a request) { requests.remove(request); }
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the indoor positioning service. Its sessions live in the bound service, which this stand-in never binds, so no client has one. */
package b.e.c.e;

import java.util.HashMap;
import java.util.Map;

public class c implements b.e.c.e.g.a {
    /** The registered requests. */
    public final Map<b_2, b.e.c.e.i.f> b_4 = new HashMap<>();

    /** The client's session, or null while it has none. */
    public b.e.c.e.i.a a(b.e.c.b_2 client) { return null; }

    /** Sets a positioning flag of the client's session; without a session there is nothing to set. */
    public void b(b.e.c.b_2 client, b.e.b.f flag, boolean on) {}
}

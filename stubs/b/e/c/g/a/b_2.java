/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the usage tracker service: the tracker access of each client. Clients get one from the bound service, which this stand-in never binds. */
package b.e.c.g.a;

public class b_2 implements b.e.c.g.a.a {
    public final Clients a = new Clients();

    public static class Clients {
        /** The client's tracker access: none, as the service is never bound. */
        public b.e.c.g.a.d.d a(b.e.c.b_2 client) { return null; }
    }

    /** Carries a listener to the service. */
    public static class a {
        public final b.e.c.g.a.a.a_2 listener;
        public a(b.e.c.g.a.a.a_2 listener) { this.listener = listener; }
    }
}

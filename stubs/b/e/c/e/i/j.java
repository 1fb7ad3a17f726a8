/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): an indoor session: its remote side and its request listeners. */
package b.e.c.e.i;

public class j implements a {
    public b_2 a_4;

    /** Adds the listener to the request; refused without a remote side. */
    public synchronized boolean e(b.e.c.e.g.a.d.a_2 listener, f entry) {
        if (a_4 == null) return false;
        return entry.listeners.add(listener);
    }

    /** Drops the request's listeners. */
    public synchronized void f(f entry) { entry.listeners.clear(); }
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the indoor service's type and its request listener. */
package b.e.c.e.g;

public interface a {
    interface d {
        /** Wraps a listener for the service. */
        class a_2 {
            public final d listener;
            public a_2(d listener) { this.listener = listener; }
        }
    }
}

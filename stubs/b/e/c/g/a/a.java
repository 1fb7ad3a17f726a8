/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the usage tracker service's type and its listener. */
package b.e.c.g.a;

public interface a {
    interface a_2 {
        void a(b.e.b.i.b_2 positioningSummary);
        void b(b.e.b.i.c downloadSummary);
    }
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the radio-map service's type and the options of a request. */
package b.e.c.h.c;

public interface a {
    /** a, b, c: coarse, detailed, sparse data; d: indoor data; e: private data; f: all; g: delete; h: load. */
    class a_2 {
        public boolean a, b, c, d, e, f, g, h;
        public void b(boolean indoor) { d = indoor; }
        public void c(boolean privateData) { e = privateData; }
    }
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): where the radio-map service is found: its key and instance. */
package b.e.c.h;

public class a {
    public static final Object a_4 = "radiomap";
    public static b.e.c.h.c.a b_4 = new b.e.c.h.c.f();
}

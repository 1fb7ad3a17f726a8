/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): where the indoor service is found: its key and instance. */
package b.e.c.e;

public class d {
    public static final Object a = "indoor";
    public static b.e.c.e.g.a b_4 = new c();
}

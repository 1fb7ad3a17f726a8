/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): where the usage tracker service is found: its key and instance. */
package b.e.c.g.a;

public class c {
    public static final Object a = "trackers";
    public static b.e.c.g.a.a b_4 = new b_2();
}

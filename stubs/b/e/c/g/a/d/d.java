/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a client's entry at the tracker service. */
package b.e.c.g.a.d;

public class d {
    public b_2 a;
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a client's tracker access. */
package b.e.c.g.a.d;

public class b_2 {
    public a a_4;
}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a positioning usage summary: event code and counters. */
package b.e.b.i;

public class b_2 {
    public int a;
    public long b, c, d, e, f, g, h, i, j, k, l;
}

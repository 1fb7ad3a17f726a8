/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a radio-map download summary: event code and counters. */
package b.e.b.i;

public class c {
    public int a;
    public long b, c, d;
}

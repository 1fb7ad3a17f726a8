/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a client's entry at the radio-map service. */
package b.e.c.h.b;

public class i {
    public a a_4;
}

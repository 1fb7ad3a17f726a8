/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a client's link to the radio-map service. */
package b.e.c.h.b;

public interface a {}

/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): what is told about a radio-map request. */
package b.e.c.h.c;

public interface b_2 {}

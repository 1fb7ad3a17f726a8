/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): an indoor positioning request. */
package b.e.c.e;

public class b_2 {}

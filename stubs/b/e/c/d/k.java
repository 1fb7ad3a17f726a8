/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): no positioning service is installed. */
package b.e.c.d;

public class k extends Exception {}

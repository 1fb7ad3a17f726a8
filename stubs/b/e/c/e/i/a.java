/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a client's indoor session. */
package b.e.c.e.i;

public interface a {}

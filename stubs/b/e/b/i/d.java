/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the kinds of usage trackers. */
package b.e.b.i;

public enum d { Positioning, RadioMapDownload }

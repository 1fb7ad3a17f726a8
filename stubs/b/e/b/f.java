/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): the indoor positioning flags. */
package b.e.b;

public enum f {
    HighAccuracy(1), HighAccuracyCustom(2), HighAccuracyDraft(4);

    public final long bit;

    f(long bit) { this.bit = bit; }

    /** Whether the flag is set in the mode. */
    public static boolean a(long mode, f flag) { return (mode & flag.bit) != 0; }
}

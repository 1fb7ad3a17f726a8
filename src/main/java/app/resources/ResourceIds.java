/*
 * Holds three static int arrays that each contain the same single resource id.
 */
package app.resources;

public final class ResourceIds {

    public static final int[] primaryIds = new int[] {
            0x7F0302FA
    };

    public static final int[] secondaryIds = new int[] {
            0x7F0302FA
    };

    public static final int[] accentIds = new int[] {
            0x7F0302FA
    };
}

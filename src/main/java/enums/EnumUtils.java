package enums;

/** Ordinals of the codes passed to the positioning client. */
public final class EnumUtils {
    private EnumUtils() {}

    /** The code's ordinal; a negative (unknown) code counts as 0. */
    public static int ordinal(int code) {
        return Math.max(code, 0);
    }
}

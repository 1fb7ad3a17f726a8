package support.enums;

/** Names of the beacon frame types that ScanRecordParser reports. */
public final class EnumSupport {
    private EnumSupport() {}

    public static String nameOf(int frameType) {
        switch (frameType) {
            case 2:
                return "Eddystone";
            case 3:
                return "iBeacon";
            default:
                return "Unknown";
        }
    }
}

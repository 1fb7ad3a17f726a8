/*
 * Classifies a BLE advertisement by walking its length-prefixed fields and returning as soon as
 * one field matches a beacon pattern.
 */
package app.location.ble;

import java.io.ByteArrayInputStream;

public class ScanRecordParser {

    /**
     * Returns 3 for an iBeacon record, 2 for an Eddystone record other than a 0x20 frame, else 1.
     */
    public static int parseBeaconType(byte[] scanData) {
        // A null record, a zero length or a field that runs past the end all count as no beacon.
        if (scanData == null) {
            return 1;
        }
        final ByteArrayInputStream scan = new ByteArrayInputStream(scanData);
        while (scan.available() > 0) {
            final int fieldLen = scan.read();
            // The mark sits on the type byte, so reset and skip(fieldLen) land on the next field's
            // length no matter what was read. For example, with bytes 02 01 06 the length is 2,
            // the mark is at index 1, type 01 matches no case, reset returns to 1 and skip 2
            // reaches index 3.
            scan.mark(0);
            if (fieldLen == 0 || fieldLen > scan.available()) {
                return 1;
            }
            final int type = scan.read();
            switch (type) {
                case 0x03:
                    // Only a field holding exactly two bytes after its type is checked against the
                    // pair below.
                    if (fieldLen == 0x03 ) {
                        final int c0 = scan.read();
                        final int c1 = scan.read();

                        if ((char) c0 == (char) 0xAA && (char) c1 == (char) 0xFE) {
                            // Step over the service-data field's length, type and UUID to its frame type.
                            scan.skip(4);
                            return scan.read() == 0x20 ? 1 : 2;
                        }
                    }
                    break;
                case 0xFF:
                    if (fieldLen >= 5) {
                        // The checks stop at the first byte that does not match, and reset then
                        // restores the position however many bytes were read.
                        if (scan.read() == 0x4C && scan.read() == 0x00 && scan.read() == 0x02 && scan.read() == 0x15) {
                            return 3;
                        }
                    }
                    break;
            }
            scan.reset();
            scan.skip(fieldLen);
        }
        return 1;
    }
}

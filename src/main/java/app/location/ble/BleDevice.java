/*
 * One observed beacon: the measurement fields plus the device name and frame type that the scanner
 * fills in.
 */
package app.location.ble;

import com.here.posclient.BleMeasurement;

import support.enums.EnumSupport;

/**
 * Beacon scan record.
 */
public class BleDevice extends BleMeasurement {

    /**
     * Device name
     */
    public String deviceName;

    /**
     * Beacon frame type, as returned by ScanRecordParser.
     */
    public int state = 1;

    /**
     * Pipe-separated: a_4, name, the frame type via EnumSupport.nameOf, then d, b and c, which
     * addDevice sets to RSSI, wall-clock seconds and the scan timestamp.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append(a_4)
                .append('|').append(deviceName)
                .append('|').append(EnumSupport.nameOf(state))
                .append('|').append(d)
                .append('|').append(b)
                .append('|').append(c)
                .toString();
    }
}

/* Stand-in for the HERE positioning client (libposclient.so behind JNI, a device-side positioning engine; not obtainable): it computes nothing; it keeps the latest measurements and states it is fed. */
package com.here.posclient;

public class PosClientLib {
    /** How a network connection changed. */
    public enum ConnectionChangeAction { Connected, Disconnected, Changed }

    public static volatile BleMeasurement[] bleMeasurements;
    public static volatile CellMeasurement cellMeasurement;
    public static volatile PositionEstimate gnssLocation;
    public static volatile GnssStatus gnssStatus;
    public static volatile WifiMeasurement[] wifiMeasurements;
    public static volatile long wifiScanTime;
    public static volatile Boolean screenOn;
    public static volatile int wifiStatus = -1;
    public static volatile int clearedData;

    public static void handleBleScanResult(long timestamp, BleMeasurement[] measurements, boolean complete) { bleMeasurements = measurements; }
    public static void handleCellularScanResult(CellMeasurement measurement, boolean reported) { cellMeasurement = measurement; }
    public static void clearData(int types) { clearedData |= types; }
    public static void handleGnssLocationUpdate(PositionEstimate estimate, boolean filtered) { gnssLocation = estimate; }
    public static void handleGnssStatusChanged(GnssStatus status) { gnssStatus = status; }
    public static void setScreenState(boolean on) { screenOn = on; }
    public static void handleWifiScanResult(long timestamp, WifiMeasurement[] measurements, boolean metered, boolean charging) {
        wifiScanTime = timestamp;
        wifiMeasurements = measurements;
    }
    public static void handleWifiStatusChanged(int status) { wifiStatus = status; }

    public static volatile com.here.posclient.upload.UploadOptions uploaded;
    /** Takes the collected data for upload with these options. */
    public static boolean upload(com.here.posclient.upload.UploadOptions options) { uploaded = options; return true; }
}

/*
 * Carries out BleScanner's scan with the platform LE scanner in low-latency mode and zero report
 * delay, so each result is delivered as it is seen. Each result is classified by ScanRecordParser
 * and passed to addDevice, and scan failures go to reportError.
 */
package app.location.ble;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import shared.Status;

import java.util.concurrent.TimeUnit;

@SuppressLint("MissingPermission")
@TargetApi(21)
public class AndroidBleScanner extends BleScanner {

    /**
     * Guards scanner, which stopScan and the periodic report task in BleScanner also use.
     */
    public final Object lock = new Object();

    public BluetoothLeScanner scanner;

    public final ScanSettings scanSettings;

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            final int type = ScanRecordParser.parseBeaconType(result.getScanRecord().getBytes());
            // Type 1 means the record is neither kind of beacon, so it is dropped. The timestamp
            // is converted from nanoseconds to milliseconds.
            if (type != 1) {
                addDevice(result.getDevice(), result.getRssi(), TimeUnit.NANOSECONDS.toMillis(result.getTimestampNanos()), type);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // An already-started scan is not treated as a failure. Any other code goes to
            // reportError as GeneralError, which reportError never retries.
            if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
                reportError(Status.GeneralError);
            }
        }
    };

    public AndroidBleScanner(Context context, Callback callback) {
        super(context, callback);

        scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0L)
                .build();
    }
}

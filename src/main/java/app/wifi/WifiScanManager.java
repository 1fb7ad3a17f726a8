/*
 * Turns system Wi-Fi scans into WifiMeasurement lists for one listener. startScan asks the system
 * to scan. When the scan-results broadcast reaches receiver, it rereads the system's latest
 * results through getLastResults and passes them on. startScan and stop are synchronized on the
 * manager, so the registered flag changes under one lock.
 */
package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.util.Pair;
import app.util.Clock;
import com.here.posclient.WifiMeasurement;
import java.util.ArrayList;
import java.util.List;

/** Asks the system for Wi-Fi scans and hands each scan's results to its listener. */
public class WifiScanManager implements WifiManager {
    public final Context context;
    public final android.net.wifi.WifiManager wifiManager;
    public WifiListener listener;
    public int scanAttempts;
    private boolean registered;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reading listener once means a concurrent change between the null check and the call
            // cannot leave a null to invoke.
            WifiListener current = listener;
            if (android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()) && current != null) {
                current.onScanResult(new WifiScanResult(getLastResults().second));
            }
        }
    };

    public WifiScanManager(Context context) {
        this.context = context;
        this.wifiManager = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The system's latest scan, with the time it was read. */
    public Pair<Long, List<WifiMeasurement>> getLastResults() {
        List<WifiMeasurement> measurements = new ArrayList<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            // ScanResult.timestamp counts microseconds since boot, so dividing by 1000 gives
            // milliseconds on the same base as Clock.timestamp; for example, 5000000 becomes 5000.
            measurements.add(new WifiMeasurement(result.BSSID, result.timestamp / 1000, result.level));
        }
        return Pair.create(Clock.timestamp(), measurements);
    }

    @SuppressWarnings("deprecation")
    public synchronized void startScan() {
        registered = true;
        scanAttempts++;
        wifiManager.startScan();
    }

    public synchronized void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}

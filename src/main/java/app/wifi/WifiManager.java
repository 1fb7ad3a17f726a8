package app.wifi;

import com.here.posclient.WifiMeasurement;
import java.util.List;

/** Source of Wi-Fi scans. */
public interface WifiManager {
    interface WifiListener {
        void onScanResult(WifiScanResult result);
    }

    /** The access points one scan saw. */
    class WifiScanResult {
        public final List<WifiMeasurement> measurements;

        public WifiScanResult(List<WifiMeasurement> measurements) {
            this.measurements = measurements;
        }
    }
}

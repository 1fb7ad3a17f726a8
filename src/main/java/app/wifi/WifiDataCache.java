package app.wifi;

import app.util.Clock;
import com.here.posclient.WifiMeasurement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The access points seen, by key, and the snapshot of them handed to the positioning client. */
public class WifiDataCache implements WifiDataStore {
    public final Map<String, Entry> entries = new HashMap<>();
    public WifiMeasurement[] measurements = new WifiMeasurement[0];

    /** Drops measurements without a key, which the cache cannot hold. */
    public static void prepare(List<WifiMeasurement> measurements) {
        for (Iterator<WifiMeasurement> it = measurements.iterator(); it.hasNext(); ) {
            if (it.next().c == null) {
                it.remove();
            }
        }
    }

    public void clear() {
        entries.clear();
    }

    public void updateSnapshot() {
        measurements = new WifiMeasurement[entries.size()];
        int i = 0;
        for (Entry entry : entries.values()) {
            measurements[i++] = entry.measurement;
        }
    }

    /** An access point and when it was last seen. */
    public static class Entry {
        public final WifiMeasurement measurement;
        public long seen = Clock.timestamp();

        public Entry(WifiMeasurement measurement) {
            this.measurement = measurement;
        }

        /** Whether the signal differs from the new measurement's. */
        public boolean hasChanged(WifiMeasurement newer) {
            return measurement.d != newer.d;
        }

        public void refresh() {
            seen = Clock.timestamp();
        }
    }
}

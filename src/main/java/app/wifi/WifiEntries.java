package app.wifi;

import com.here.posclient.WifiMeasurement;

/** The kinds of cache entries. */
public final class WifiEntries {
    private WifiEntries() {}

    /** An entry, marked whether it came from a full result set rather than a scan merge. */
    public static class MeasurementEntry extends WifiDataCache.Entry {
        public final boolean fromFullResults;

        public MeasurementEntry(WifiMeasurement measurement, boolean fromFullResults) {
            super(measurement);
            this.fromFullResults = fromFullResults;
        }
    }
}

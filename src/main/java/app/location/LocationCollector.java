/*
 * Holds the cell, GNSS, Wi-Fi and BLE sources and forwards what they report to one listener, which
 * is cast to LocationEngine and so must be one. Each setter stops the source it replaces, rejects
 * null, and when run is true attaches this collector's callback and starts the new source. GNSS
 * status and Wi-Fi scans become tasks posted to the engine's worker, but only while the engine is
 * running. Wi-Fi results are kept in the store, which must be a WifiDataCache, and are read and
 * changed under its monitor.
 */
package app.location;

import android.content.IntentFilter;
import android.util.Pair;

import app.cell.CellManager;
import app.cell.CellManagerImpl;
import app.cell.CellStartTask;
import app.gnss.GnssManager;
import app.gnss.GnssManagerImpl;
import app.location.ble.BleManager;
import app.positioning.tasks.GnssStatusTask;
import app.positioning.tasks.LocationEngine;
import app.positioning.tasks.WifiScanTask;
import app.util.Clock;
import app.wifi.WifiDataCache;
import app.wifi.WifiDataStore;
import app.wifi.WifiEntries;
import app.wifi.WifiManager;
import app.wifi.WifiScanManager;

import shared.MeasurementType;
import shared.Status;

import com.here.posclient.GnssStatus;
import com.here.posclient.WifiMeasurement;

import java.util.HashSet;
import java.util.List;

public class LocationCollector {

    public final MeasurementListener listener;
    public CellManager cellManager;
    public GnssManager gnssManager;
    public WifiDataStore wifiStore;
    public WifiManager wifiManager;
    public BleManager bleManager;

    public LocationCollector(MeasurementListener listener) {
        this.listener = listener;
    }

    /**
     * Stops all four sources and starts none of them; starting is left to the setters called with
     * run set to true.
     */
    public void start() {
        MeasurementType mask = MeasurementType.MSMTYPE_ALL;
        stopCell();
        stopWifi();
        stopGnss();
        closeBle();
    }

    /**
     * GNSS status that arrives while the engine is not running is dropped, not queued.
     */
    public final GnssManager.GnssListener gnssListener = new GnssManager.GnssListener() {
        @Override
        public void onGnssStatus(GnssStatus status) {
            LocationEngine engine = (LocationEngine) listener;
            if (engine.isRunning()) {
                engine.worker.post(new GnssStatusTask(engine, status));
            }
        }};

    /**
     * Handed to the cell manager by setCellManager; it overrides no callback methods.
     */
    public final CellManager.CellListener cellListener = new CellManager.CellListener() {
    };

    public final BleManager.Listener bleListener = new BleManager.Listener() {
    };

    /**
     * Merges each scan into the cache, then sends the engine the cache's whole snapshot rather
     * than the raw scan.
     */
    public final WifiManager.WifiListener wifiListener = new WifiManager.WifiListener() {
        @Override
        public void onScanResult(final WifiManager.WifiScanResult result) {
            WifiDataStore store = wifiStore;
            // With no store set, the scan is dropped and nothing reaches the engine.
            if (store == null) {
                return;
            }
            List<WifiMeasurement> measurements = result.measurements;
            WifiDataCache cache = (WifiDataCache) store;
            synchronized (cache) {
                if (measurements != null) {
                    WifiDataCache.prepare(measurements);
                    // Merge the scan into the cache: refresh known entries, add new ones, drop the missing ones.
                    HashSet<String> missing = new HashSet<>(cache.entries.keySet());
                    int removed = 0;
                    int added = 0;
                    // Entries are keyed by the measurement's c field. For example, with A and B
                    // cached and a scan of B and C, B is refreshed, C is added and A is left in
                    // missing, so added and removed are both 1.
                    for (WifiMeasurement measurement : measurements) {
                        WifiDataCache.Entry entry = cache.entries.get(measurement.c);
                        missing.remove(measurement.c);
                        if (entry == null) {
                            cache.entries.put(measurement.c, new WifiEntries.MeasurementEntry(measurement, false));
                            added++;
                            continue;
                        }
                        // The b_4 timestamp moves only when hasChanged reports a difference, while
                        // refresh and the copied d field apply to every matched entry.
                        if (entry.hasChanged(measurement)) {
                            entry.measurement.b_4 = Clock.timestamp();
                        }
                        entry.refresh();
                        entry.measurement.d = measurement.d;
                    }
                    if (!missing.isEmpty()) {
                        removed = missing.size();
                        for (String key : missing) {
                            cache.entries.remove(key);
                        }
                    }
                    // The snapshot is rebuilt only when the set of keys changed; a scan that only
                    // refreshes existing entries skips the rebuild.
                    if (added > 0 || removed > 0) {
                        cache.updateSnapshot();
                    }
                    int count = cache.measurements.length;
                }
            }
            MeasurementListener target = listener;
            WifiDataCache current = (WifiDataCache) wifiStore;
            WifiMeasurement[] all;
            // The snapshot is read under the cache lock so it is never taken in the middle of
            // another merge.
            synchronized (current) {
                all = current.measurements;
            }
            LocationEngine engine = (LocationEngine) target;
            if (engine.isRunning()) {
                engine.worker.post(new WifiScanTask(engine, 0L, all, false, false));
            }
        }
    };

    public final void stopCell() {
        if (cellManager != null) {
            ((CellManagerImpl) cellManager).stop();
        }
    }

    /**
     * The previous manager is stopped before the null check, so a null argument throws but leaves
     * the old manager stopped and still stored.
     */
    public LocationCollector setCellManager(CellManager manager, boolean run) {
        stopCell();
        if (manager == null) {
            throw new IllegalArgumentException("cellManager is null");
        }
        cellManager = manager;
        if (run && manager != null) {
            CellManager.CellListener cellCallback = cellListener;
            CellManagerImpl impl = (CellManagerImpl) manager;
            // Under the manager's lock the manager is stopped, given this collector's callback,
            // and restarted by a CellStartTask posted to its handler, so the actual start runs
            // later on that handler's thread.
            synchronized (impl) {
                if (cellCallback == null) {
                    throw new IllegalArgumentException("listener is null");
                }
                impl.stop();
                impl.listener = cellCallback;
                impl.handler.post(new CellStartTask(impl));
            }
        }
        return this;
    }

    public final void stopGnss() {
        if (gnssManager != null) {
            ((GnssManagerImpl) gnssManager).stop();
        }
    }

    public LocationCollector setGnssManager(GnssManager manager, boolean run) {
        stopGnss();
        if (manager == null) {
            throw new IllegalArgumentException("gnssManager is null");
        }
        gnssManager = manager;
        if (run && manager != null) {
            GnssManager.GnssListener gnssCallback = gnssListener;
            GnssManagerImpl impl = (GnssManagerImpl) manager;
            synchronized (impl) {
                if (gnssCallback == null) {
                    throw new IllegalArgumentException("listener is null");
                }
                // Without the GPS feature the manager is stored but not started. Otherwise updates
                // come from the passive provider, at most every 500 ms and with no minimum
                // distance, on the looper held by looperHolder.
                if (impl.context.getPackageManager().hasSystemFeature("android.hardware.location.gps")) {
                    impl.stop();
                    impl.listener = gnssCallback;
                    GnssManagerImpl.PassiveLocationListener locationListener = impl.new PassiveLocationListener();
                    impl.locationListener = locationListener;
                    impl.locationManager.requestLocationUpdates("passive", 500L, 0.0F, locationListener,
                            impl.looperHolder.getLooper());
                }
            }
        }
        return this;
    }

    /**
     * Replaces the cache contents with the given results and creates each entry with the flag
     * true, unlike the false used for entries that later scans add. A null list leaves the cache
     * cleared.
     */
    public final void onWifiResults(Pair<Long, List<WifiMeasurement>> args) {
        WifiDataStore store = wifiStore;
        if (store == null) {
            return;
        }
        List<WifiMeasurement> measurements = args.second;
        WifiDataCache cache = (WifiDataCache) store;
        synchronized (cache) {
            cache.clear();
            if (measurements != null) {
                WifiDataCache.prepare(measurements);
                for (WifiMeasurement measurement : measurements) {
                    cache.entries.put(measurement.c, new WifiEntries.MeasurementEntry(measurement, true));
                }
                cache.updateSnapshot();
            }
        }
    }

    public final void stopWifi() {
        if (wifiManager != null) {
            ((WifiScanManager) wifiManager).stop();
        }
    }

    public LocationCollector setWifiManager(WifiManager manager, boolean run) {
        stopWifi();
        if (manager == null) {
            throw new IllegalArgumentException("wifiManager is null");
        }
        wifiManager = manager;
        if (run) {
            // The cache is seeded from the manager's last results before scanning starts, so it
            // already holds the last known networks before any new scan arrives.
            onWifiResults(((WifiScanManager) manager).getLastResults());
            WifiManager.WifiListener wifiCallback = wifiListener;
            WifiScanManager scanManager = (WifiScanManager) wifiManager;
            synchronized (scanManager) {
                scanManager.stop();
                if (wifiCallback == null) {
                    throw new IllegalArgumentException("listener is null");
                }
                // Under the manager's lock, the attempt counter is reset and the receiver is
                // registered for scan results, Wi-Fi and network state changes and airplane mode
                // before the scan is requested.
                scanManager.scanAttempts = 0;
                scanManager.listener = wifiCallback;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.wifi.SCAN_RESULTS");
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                filter.addAction("android.net.wifi.STATE_CHANGE");
                filter.addAction("android.intent.action.AIRPLANE_MODE");
                scanManager.context.registerReceiver(scanManager.receiver, filter);
                scanManager.startScan();
            }
        }
        return this;
    }

    public final void closeBle() {
        if (bleManager != null) {
            bleManager.close();
        }
    }

    public LocationCollector setBleManager(BleManager manager, boolean run) {
        closeBle();
        if (manager == null) {
            throw new IllegalArgumentException("bleManager is null");
        }
        bleManager = manager;
        if (run) {
            Status status = Status.InternalError;
            if (manager != null) {
                manager.request(bleListener);
            }
        }
        return this;
    }
}

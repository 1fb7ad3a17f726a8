package app.positioning.tasks;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import app.concurrent.Task;
import app.gnss.GnssManagerImpl;
import app.location.LocationCollector;
import app.location.MeasurementListener;
import app.location.NetworkMonitor;
import app.location.ScreenMonitor;
import app.location.ScreenReceiver;
import app.location.ble.AndroidBleScanner;
import app.location.ble.BleDevice;
import app.location.ble.BleScanner;
import app.network.NetworkController;
import app.positioning.observers.cell.CellObserverBase;
import app.positioning.observers.gnss.GnssObserverBase;
import app.positioning.observers.wifi.WifiObserverBase;
import app.util.Clock;
import app.wifi.WifiDataCache;
import app.wifi.WifiScanManager;
import com.here.posclient.BleMeasurement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import shared.Status;

/**
 * Feeds the positioning client: while running, the screen state, Wi-Fi scans, GNSS status and BLE
 * beacons are handed to it as tasks on one worker thread.
 */
public class LocationEngine implements MeasurementListener, ScreenMonitor.Listener, BleScanner.Callback {
    public final Context context;
    public final AtomicBoolean running = new AtomicBoolean();
    public final Worker worker = new Worker();
    /** The worker the engine runs on while it runs; null when stopped. */
    public volatile Object engineHandle;
    public final List<CellObserverBase> cellObservers = new ArrayList<>();
    public final List<WifiObserverBase> wifiObservers = new ArrayList<>();
    public final List<GnssObserverBase> gnssObservers = new ArrayList<>();
    public ScreenMonitor screenMonitor;
    public LocationCollector collector;
    public AndroidBleScanner bleScanner;
    public NetworkMonitor networkMonitor;

    public LocationEngine(Context context) {
        this.context = context;
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * Starts the sources: the screen, the network (networking is off while there is no
     * connection), Wi-Fi, GNSS and, where the device has Bluetooth, beacons.
     */
    public synchronized void start() {
        if (running.getAndSet(true)) {
            return;
        }
        engineHandle = worker;
        screenMonitor = new ScreenMonitor(context, this);
        screenMonitor.receiver = new ScreenReceiver(screenMonitor);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenMonitor.receiver, screenFilter);
        worker.post(new ScreenStateTask(this, screenMonitor.screenOn));

        networkMonitor = new NetworkMonitor((action, connection) ->
                worker.post(new NetworkingToggleTask(this, connection == null || !connection.b_4)));
        NetworkController network = new NetworkController(context);
        network.addListener(networkMonitor.connectionListener);
        networkMonitor.manager = network;

        collector = new LocationCollector(this);
        collector.wifiStore = new WifiDataCache();
        collector.setWifiManager(new WifiScanManager(context), true);
        collector.setGnssManager(new GnssManagerImpl(context), true);
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            bleScanner = new AndroidBleScanner(context, this);
            bleScanner.startScan(false);
        }
    }

    public synchronized void stop() {
        if (!running.getAndSet(false)) {
            return;
        }
        engineHandle = null;
        screenMonitor.unregister();
        networkMonitor.stop();
        collector.stopWifi();
        collector.stopGnss();
        if (bleScanner != null) {
            bleScanner.stopScan();
        }
    }

    @Override
    public void onDevices(List<BleDevice> devices) {
        if (isRunning()) {
            worker.post(new BleScanTask(this, Clock.timestamp(), devices.toArray(new BleMeasurement[0]), true));
        }
    }

    @Override
    public void onError(Status status) {
        // The scanner has stopped itself; positioning goes on without beacons.
    }

    /** Runs the engine's tasks one after another on its own thread. */
    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void post(Runnable task) {
            submit(task);
        }

        /** False when the worker takes no more work. */
        public boolean submit(Runnable task) {
            try {
                executor.execute(task);
                return true;
            } catch (RejectedExecutionException e) {
                return false;
            }
        }
    }
}

/*
 * Runs a BLE beacon scan and delivers the devices seen in each 550 ms period to a callback.
 * startScan moves from IDLE to FOREGROUND, registers the adapter-state receiver and schedules
 * scanTask, which flushes, hands over and clears the collected devices, then reschedules itself
 * while the state stays FOREGROUND. reportError retries one adapter error after a second through
 * WAITING_IN_BG and restartTask, and sends other errors, or a second failure, to the callback. The
 * scan calls cast this to AndroidBleScanner, so that must be the subclass.
 */
package app.location.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import app.util.Clock;
import app.util.Platform;

import shared.Status;

import com.here.posclient.WifiMeasurement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Scans nearby BLE beacons (Eddystone, iBeacon) and reports them periodically.
 */
@SuppressLint("MissingPermission")
public abstract class BleScanner {

    public static final int SCAN_OK = 0;

    /**
     * Scanner states.
     */
    public static class State {
        private static final int IDLE = 1;
        private static final int FOREGROUND = 2;
        private static final int WAITING_IN_BG = 3;
        private static final int ERROR = 4;
    }

    /**
     * Volatile because the main-thread handler and the scan and broadcast callbacks all read and
     * write it.
     */
    public volatile int state = State.IDLE;

    public final BroadcastReceiver stateReceiver;

    public final Context context;
    public final BluetoothAdapter adapter;

    public final Handler handler;
    public final Callback callback;

    /**
     * Restart attempts since the last non-retry startScan; reportError retries only while this is
     * zero.
     */
    public int retries;

    /**
     * Keyed by a_4 in insertion order and guarded by this object's monitor, which addDevice,
     * clearDevices and scanTask use.
     */
    public final Map<String, BleDevice> devices;

    public BleScanner(Context context, Callback callback) {
        Objects.requireNonNull(Platform.getInstance());
        this.handler = new Handler(Looper.getMainLooper());
        this.stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // When the adapter switches off, NotEnabledError is reported 50 ms later on
                    // the main-looper handler, which makes it eligible for one restart.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reportError(Status.NotEnabledError);
                            }
                        }, 50L);
                    }
                }
            }
        };
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        // Construction fails with a NullPointerException on a device without a default Bluetooth
        // adapter.
        Objects.requireNonNull(this.adapter, "mBluetoothAdapter is null");
        this.callback = callback;
        devices = new LinkedHashMap<>();
    }

    public void addDevice(BluetoothDevice device, int rssi, long timestamp, int type) {
        // RSSI must lie in -128..0, so for example -70 is kept and 3 is dropped.
        boolean valid = (rssi <= 0 && rssi >= Byte.MIN_VALUE);
        if (!valid) return;

        final BleDevice dev = new BleDevice();
        dev.c = timestamp > 0 ? timestamp : Clock.timestamp();
        dev.b = Clock.wallClockMillis() / 1000;
        dev.d = rssi;
        dev.a_4 = WifiMeasurement.a(device.getAddress());
        dev.deviceName = device.getName();
        dev.state = type;
        if (dev.deviceName == null) {
            dev.deviceName = "Unknown device";
        }

        synchronized (this) {
            // An iBeacon record does not replace a device already collected in this period.
            if (type != 3 || !devices.containsKey(dev.a_4)) {
                devices.put(dev.a_4, dev);
            }
        }
    }

    /**
     * Handles a scanner error: adapter errors get one delayed restart, other errors go to the callback.
     */
    public void reportError(final Status status) {
        // Only FOREGROUND and ERROR are handled; errors that arrive while IDLE or WAITING_IN_BG
        // are ignored.
        switch (state) {
            case State.FOREGROUND:
            case State.ERROR:
                stopScan();
                // Trace: the adapter turns off while scanning, retries is 0 and the status is
                // NotEnabledError, so a restart is scheduled. restartTask then calls
                // startScan(true) and retries becomes 1. If that start also fails, the state is
                // ERROR and this test sends the error to the callback.
                if (retries >= 1 || status != Status.NotSupportedError && status != Status.NotEnabledError) {
                    String.valueOf(retries);
                    callback.onError(status);
                } else {
                    String.valueOf(retries);
                    handler.removeCallbacks(restartTask);
                    handler.postDelayed(restartTask, STOP_DELAY_MS);
                    state = State.WAITING_IN_BG;
                }
                break;
        }
    }

    public static final long STOP_DELAY_MS = TimeUnit.SECONDS.toMillis(1L);

    public final Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            switch (state) {
                case State.WAITING_IN_BG:
                    state = State.IDLE;
                    Status status = startScan(true);
                    // On failure the state becomes ERROR so the following reportError call is
                    // handled rather than ignored. Because retries is now at least 1, the error
                    // goes to the callback.
                    if (status != Status.Ok || state == State.ERROR) {
                        state = State.ERROR;
                        reportError(status);
                    }
                    break;
                // Any other state means the scanner moved on before the delay ran, so the restart
                // is skipped.
                default:
                    int current = state;
                    break;
            }
        }
    };

    /**
     * Start scanning for beacons.
     *
     * @return result code
     */
    public final Status startScan(final boolean retry) {

        // A retry adds to the counter and a fresh start resets it, which allows one retry per
        // start.
        if (retry) {
            retries++;
        } else {
            retries = 0;
        }

        if (adapter == null) {
            state = State.IDLE;
            return Status.NotSupportedError;
        }

        if (!adapter.isEnabled()) {
            state = State.IDLE;
            return Status.NotEnabledError;
        }

        // When already scanning, Ok is returned without a restart, but retries has still been
        // updated.
        if (state == State.FOREGROUND) {
            return Status.Ok;
        }

        clearDevices();
        boolean started = false;
        AndroidBleScanner androidScanner = (AndroidBleScanner) this;
        // getBluetoothLeScanner can return null, for example while the adapter is off. The state
        // then stays IDLE and GeneralError is returned.
        BluetoothLeScanner leScanner = androidScanner.adapter.getBluetoothLeScanner();
        androidScanner.scanner = leScanner;
        if (leScanner != null) {
            leScanner.startScan(null, androidScanner.scanSettings, androidScanner.scanCallback);
            started = true;
        }
        if (started) {
            state = State.FOREGROUND;
            handler.removeCallbacks(scanTask);
            handler.postDelayed(scanTask, 550L);

            final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(stateReceiver, filter);
        } else {
            state = State.IDLE;
        }
        if (state == State.FOREGROUND) {
            return Status.Ok;
        } else {
            return Status.GeneralError;
        }
    }

    public void stopScan() {
        // The cases fall through. FOREGROUND stops the LE scan, then release runs while the state
        // is still FOREGROUND, so the receiver is unregistered. WAITING_IN_BG only cancels the
        // tasks. Every path ends IDLE with the devices cleared.
        switch (state) {
            case State.FOREGROUND:
                try {
                    AndroidBleScanner androidScanner = (AndroidBleScanner) this;
                    synchronized (androidScanner.lock) {
                        if (androidScanner.scanner != null) {
                            // The platform stop is called only while the adapter is on, but the
                            // scanner reference is always dropped.
                            if (androidScanner.adapter.isEnabled()) {
                                androidScanner.scanner.stopScan(androidScanner.scanCallback);
                            }
                            androidScanner.scanner = null;
                        }
                    }
                } catch (Exception ex) {
                    // stopping is best effort
                }
            case State.WAITING_IN_BG:
                release();
            case State.IDLE:
                // nothing to do
            case State.ERROR:
                state = State.IDLE;
        }
        clearDevices();
    }

    public final synchronized void clearDevices() {
        devices.clear();
    }

    /**
     * Cancels pending report and restart tasks, unregisters the adapter-state receiver (registered
     * only while scanning in FOREGROUND) and leaves the scanner IDLE.
     */
    public final void release() {
        handler.removeCallbacks(scanTask);
        handler.removeCallbacks(restartTask);
        if (state == State.FOREGROUND) context.unregisterReceiver(stateReceiver);
        state = State.IDLE;
    }

    public interface Callback {

        /**
         * Callback, returns list with scanned devices.
         *
         * @param devices scanned devices list
         */
        void onDevices(List<BleDevice> devices);

        /**
         * Callback, returns scanner error.
         *
         * @param status error code
         */
        void onError(Status status);
    }

    public final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            // Once the state has left FOREGROUND, the task neither reports nor reschedules, which
            // ends the cycle.
            if (state == State.FOREGROUND) {
                AndroidBleScanner androidScanner = (AndroidBleScanner) BleScanner.this;
                synchronized (androidScanner.lock) {
                    // Flushing first moves results that the platform still holds into devices
                    // before this period's copy is taken.
                    if (androidScanner.scanner != null && androidScanner.adapter.isEnabled()) {
                        androidScanner.scanner.flushPendingScanResults(androidScanner.scanCallback);
                    }
                }
                List<BleDevice> devices;
                // Copying and clearing under one lock keeps a device added in between from being
                // lost or reported twice.
                synchronized (BleScanner.this) {
                    devices = new ArrayList<>(BleScanner.this.devices.values());
                    clearDevices();
                }
                try {
                    callback.onDevices(devices);
                } finally {
                    // Rescheduling sits in finally so a callback that throws does not stop the 550
                    // ms cycle; the exception still propagates.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 550L);
                }
            }
        }
    };
}

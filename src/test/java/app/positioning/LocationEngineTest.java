/*
 * Starts a real location engine under Robolectric with Bluetooth on and a two-entry Wi-Fi scan.
 * The tests feed it system events through shadows and broadcasts and check what reaches the
 * positioning client's static fields. Most tests send an event, run the main looper so receivers
 * fire, then drain the engine's worker so its queued hand-off has run before asserting. After each
 * test the engine is stopped and the global Koin context is cleared, so the next test starts
 * without one.
 */
package app.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.concurrent.Task;
import app.positioning.tasks.ClearDataTask;
import app.positioning.tasks.LocationEngine;
import app.positioning.tasks.WifiStatusTask;
import app.positioning.upload.UploadScheduler;
import app.gnss.GnssManagerImpl;
import com.here.posclient.PosClientLib;
import com.here.posclient.ext.PositioningControl;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The bundled sensor feeds: what the engine's sources measure reaches the positioning client. */
@RunWith(RobolectricTestRunner.class)
public class LocationEngineTest {
  private final Application context = ApplicationProvider.getApplicationContext();
  private LocationEngine engine;

  @Before
  public void startEngine() {
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    // The scan is in place before start, so it is what the engine finds if it reads results while
    // starting.
    setScan(scanResult("AA:BB:CC:00:00:01", -50), scanResult("AA:BB:CC:00:00:02", -70));
    engine = new LocationEngine(context);
    engine.start();
  }

  @After
  public void stopEngine() {
    engine.stop();
    ContextFunctionsKt.stopKoin();
  }

  private static ScanResult scanResult(String bssid, int level) {
    ScanResult result = new ScanResult();
    result.BSSID = bssid;
    result.level = level;
    return result;
  }

  private void setScan(ScanResult... results) {
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    shadowOf(wifi).setScanResults(List.of(results));
  }

  private void broadcast(String action) {
    context.sendBroadcast(new Intent(action));
    // Broadcasts are delivered on the main looper, so idling it runs the registered receivers
    // before the method returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits until the engine's worker has run everything handed to it so far. */
  private void drain() {
    // A no-op task used as a barrier: once getResult returns, the worker has reached it, so work
    // queued before it has had its turn.
    Task<Void> barrier =
        new Task<Void>() {
          @Override
          protected Void call() {
            return null;
          }
        };
    engine.worker.submit(barrier);
    barrier.getResult();
  }

  private List<String> wifiKeys() {
    List<String> keys = new ArrayList<>();
    for (com.here.posclient.WifiMeasurement measurement : PosClientLib.wifiMeasurements) {
      keys.add(measurement.c + " " + measurement.d);
    }
    keys.sort(null);
    return keys;
  }

  @Test
  public void screenChangesReachThePositioningClient() {
    drain();
    // Before any broadcast the client already holds TRUE, so the initial screen state is reported
    // on start; a null would mean nothing was reported.
    assertEquals(Boolean.TRUE, PosClientLib.screenOn);

    broadcast(Intent.ACTION_SCREEN_OFF);
    drain();

    assertEquals(Boolean.FALSE, PosClientLib.screenOn);
    // The screen monitor's own flag must follow the same broadcast.
    assertFalse(engine.screenMonitor.screenOn);
  }

  @Test
  public void networkingIsOffWhileThereIsNoConnection() {
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Having no active network at all is what turns networking off; a connected Wi-Fi network then
    // turns it back on.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
    drain();
    assertFalse(PositioningControl.networkingEnabled);

    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
    drain();
    assertTrue(PositioningControl.networkingEnabled);
  }

  @Test
  public void wifiScansAreMergedIntoTheSnapshotHandedOn() {
    setScan(scanResult("AA:BB:CC:00:00:01", -40), scanResult("AA:BB:CC:00:00:03", -80));
    broadcast(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
    drain();

    // Keys are address plus level, sorted, so the check ignores order. The addresses come back in
    // lower case, the levels are those of the newest scan, and the second address of the first
    // scan is gone.
    assertEquals(List.of("aa:bb:cc:00:00:01 -40", "aa:bb:cc:00:00:03 -80"), wifiKeys());
  }

  @Test
  public void beaconsAreReportedInBatches() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    engine.bleScanner.addDevice(adapter.getRemoteDevice("00:11:22:33:44:55"), -60, 1000L, 2);
    engine.bleScanner.addDevice(adapter.getRemoteDevice("00:11:22:33:44:55"), -65, 1100L, 3);
    engine.bleScanner.addDevice(adapter.getRemoteDevice("00:11:22:33:44:66"), 5, 1200L, 2);

    // Advancing the main looper's clock by 550 ms lets the batch timer fire; the worker is then
    // drained so the batch has been handed on.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
    drain();

    // One entry is expected: ...55 appears once, with its first level of -60 rather than -65, and
    // the reading from ...66, whose level is a positive 5, is not reported.
    assertEquals(1, PosClientLib.bleMeasurements.length);
    assertEquals("00:11:22:33:44:55", PosClientLib.bleMeasurements[0].a_4);
    assertEquals(-60, PosClientLib.bleMeasurements[0].d);
  }

  @Test
  public void stoppingWhileBluetoothIsOffAndTheScannerWaits() {
    context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));

    // Stopping while the scanner waits after Bluetooth went off, then letting two seconds pass,
    // must not set off any retry.
    engine.stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    assertEquals(0, engine.bleScanner.retries);
  }

  @Test
  public void gnssFixesReachThePositioningClient() {
    engine.stop();
    // The GPS feature is declared while the engine is stopped, and the engine is then started
    // again, so the feature is present when start sets up the GNSS source.
    shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.location.gps", true);
    engine.start();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(45.76);
    fix.setLongitude(4.84);

    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(locationManager).simulateLocation(fix);
    // The GNSS manager runs on its own looper, which must be idled for the fix to be picked up
    // before the worker is drained.
    shadowOf(((GnssManagerImpl) engine.collector.gnssManager).looperHolder.getLooper()).idle();
    drain();

    assertEquals(45.76, PosClientLib.gnssStatus.fix.getLatitude(), 1e-9);
  }

  @Test
  public void tasksHandTheirSettingsToThePositioningClient() {
    engine.worker.post(new ClearDataTask(engine, 4));
    engine.worker.post(new WifiStatusTask(engine, 3));
    drain();

    // Only bit 4 is checked, so other cleared-data bits may also be set.
    assertEquals(4, PosClientLib.clearedData & 4);
    assertEquals(3, PosClientLib.wifiStatus);
  }

  @Test
  @SuppressWarnings("deprecation")
  public void uploadTakesTheBatteryLevelAndConnectionClass() {
    context.sendStickyBroadcast(
        new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50));
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    UploadScheduler scheduler = new UploadScheduler(engine);
    // With the engine stopped, the upload run counts one failed attempt and leaves no task.
    engine.stop();

    scheduler.uploadRunnable.run();
    assertEquals(1, scheduler.failedAttempts);
    assertNull(scheduler.task);

    engine.start();
    scheduler.uploadRunnable.run();
    // After the restart, the upload carries the 74 percent battery level and 3 for the Wi-Fi
    // connection set above, and the failed count stays at one.
    assertEquals(74, PosClientLib.uploaded.b);
    assertEquals(3, PosClientLib.uploaded.a_4);
    assertEquals(1, scheduler.failedAttempts);
    assertTrue(scheduler.connectionMonitor.connection.b_4);
  }
}

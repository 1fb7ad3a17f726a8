/*
 * Robolectric tests that drive IndoorPositioner and RadioMapLoaderImpl down their refusal paths
 * and check what each one reports. Each test builds its positioner through positioner(), which
 * attaches one shared listener that turns every callback into a string in events. A test can
 * therefore assert the whole callback sequence at once. Starting with location permissions granted
 * ends in ServiceUsageForbidden, and starting without them ends in MissingPermissions. Mode calls
 * and disconnect are tried with no connection, and radio-map jobs built over an unstarted
 * positioner end as not licensed or as an error. Koin is stopped after every test.
 */
package app.radiomap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import app.radiomap.api.IndoorPositioner;
import app.radiomap.api.ServiceApi;
import app.radiomap.loader.RadioMapLoaderImpl;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.LocationDataSourceHERE.IndoorPositioningMode;
import com.here.android.mpa.common.LocationDataSourceHERE.IndoorPositioningModeSetResult;
import com.here.android.mpa.venues3d.Venue;
import com.here.android.positioning.radiomap.RadioMapLoader;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.koin.core.context.ContextFunctionsKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The bundled indoor positioning and radio-map loader. The licence stand-in grants no feature, so
 * every path here meets the licence checks, which stay in force.
 */
@RunWith(RobolectricTestRunner.class)
public class IndoorPositionerTest {
  private final Application context = ApplicationProvider.getApplicationContext();
  /**
   * Holds the callbacks in call order as strings. A failure appends "failed " plus the error's
   * toString, which is what lets a test compare against "failed ServiceUsageForbidden".
   */
  private final List<String> events = new ArrayList<>();
  private final IndoorPositioner.ConnectionListener listener =
      new IndoorPositioner.ConnectionListener() {
        @Override
        public void onConnected() {
          events.add("connected");
        }

        @Override
        public void onConnectionFailed(b.e.c.b_2.e error) {
          events.add("failed " + error);
        }

        @Override
        public void onDisconnected() {
          events.add("disconnected");
        }
      };
  /**
   * The options passed to every start call: no app id, no draft, and custom requested.
   */
  private final IndoorPositioner.ConnectionOptions options =
      new IndoorPositioner.ConnectionOptions() {
        @Override
        public String getAppId() {
          return null;
        }

        @Override
        public boolean isDraftRequested() {
          return false;
        }

        @Override
        public boolean isCustomRequested() {
          return true;
        }
      };

  /**
   * Stops the global Koin context after each test so the next test does not inherit one left by
   * this test's objects.
   */
  @After
  public void stopKoin() {
    ContextFunctionsKt.stopKoin();
  }

  /**
   * Builds a fresh positioner on each call with the listener attached, so events holds only
   * callbacks from the current test.
   */
  private IndoorPositioner positioner() {
    IndoorPositioner positioner = new IndoorPositioner(context);
    positioner.addConnectionListener(listener);
    return positioner;
  }

  @Test
  public void startMeetsTheLicenceCheckAndTellsTheListener() {
    // Grants both location permissions so that start gets past the permission check and reaches
    // the licence check. The next test shows that the permission check comes first.
    Shadows.shadowOf(context)
        .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    IndoorPositioner positioner = positioner();

    // Before start, no instance is registered for the context and the licence is not full.
    assertNull(IndoorPositioner.getInstance(context));
    assertFalse(IndoorPositioner.isFullyLicensed());
    positioner.start(options);

    // Exactly one callback arrives, the failure; no connected event comes before it.
    assertEquals(List.of("failed ServiceUsageForbidden"), events);
    assertFalse(positioner.isPositioningActive());
    // The engine field stays null after the refused start.
    assertNull(positioner.engine);
  }

  @Test
  public void startWithoutLocationPermissionFailsBeforeTheLicenceCheck() {
    IndoorPositioner positioner = positioner();

    positioner.start(options);

    assertEquals(List.of("failed MissingPermissions"), events);
  }

  @Test
  public void modeAndDisconnectWithoutAConnection() {
    IndoorPositioner positioner = positioner();

    // With no connection, the mode reads NONE, setting COMMUNITY is refused with INTERNAL_ERROR,
    // and disconnect emits no callback.
    assertEquals(IndoorPositioningMode.NONE, positioner.getIndoorPositioningMode());
    assertEquals(IndoorPositioningModeSetResult.INTERNAL_ERROR,
        positioner.setIndoorPositioningMode(IndoorPositioningMode.COMMUNITY));
    positioner.disconnect();
    assertTrue(events.isEmpty());
    // Removal returns true because positioner() added this listener.
    assertTrue(positioner.removeConnectionListener(listener));
  }

  @Test
  public void radioMapLoadsAreNotLicensedAndDeleteNeedsAConnection() {
    // The loader works over a ServiceApi that wraps a positioner which was never started.
    RadioMapLoaderImpl loader = new RadioMapLoaderImpl(new ServiceApi(positioner()));
    List<RadioMapLoader.Job> completed = new ArrayList<>();
    RadioMapLoader.Listener jobListener =
        new RadioMapLoader.Listener() {
          @Override
          public void onProgressUpdated(RadioMapLoader.Job job) {}

          @Override
          public void onCompleted(RadioMapLoader.Job job) {
            completed.add(job);
          }
        };

    RadioMapLoader.Job load =
        loader.load(jobListener, new GeoCoordinate(45.76, 4.84), RadioMapLoader.Type.DETAILED);
    RadioMapLoader.Job venueLoad =
        loader.load(jobListener,
            new Venue(new GeoBoundingBox(new GeoCoordinate(45.77, 4.83), new GeoCoordinate(45.76, 4.84))));
    // The delete job is cancelled right away and ends as ERROR, while both loads end as
    // ERROR_NOT_LICENSED.
    RadioMapLoader.Job delete = loader.deleteAll(jobListener);
    delete.cancel();

    assertEquals(RadioMapLoader.Status.ERROR_NOT_LICENSED, load.getStatus());
    assertEquals(RadioMapLoader.Status.ERROR_NOT_LICENSED, venueLoad.getStatus());
    assertEquals(RadioMapLoader.Status.ERROR, delete.getStatus());
    // None of the three jobs reached onCompleted, and the loader holds no current job afterwards.
    assertTrue(completed.isEmpty());
    assertNull(loader.currentJob);
  }
}

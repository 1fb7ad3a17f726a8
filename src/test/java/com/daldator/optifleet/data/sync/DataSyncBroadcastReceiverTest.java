/*
 * Checks that delivering the sync broadcast to DataSyncBroadcastReceiver on the demo main screen
 * runs a fleet sync. The sync shows up as a later last-sync date in the preferences that Koin
 * hands out.
 */
package com.daldator.optifleet.data.sync;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;
import com.daldator.optifleet.ui.main.MainActivity;
import com.daldator.optifleet.ui.start.AppFlow;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSyncBroadcastReceiverTest extends AppFlow {
    @Test
    public void theHourlySyncBroadcastSyncsTheFleetAgain() throws Exception {
        MainActivity main = demoMain();
        OptifleetPreferences preferences = (OptifleetPreferences) TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
        long before = preferences.getLastFleetSyncDate();
        // A 5 ms pause ensures that a sync during this test stamps a strictly larger millisecond
        // time than before.
        Thread.sleep(5);
        new DataSyncBroadcastReceiver().onReceive(main, new Intent(main, DataSyncBroadcastReceiver.class));
        // Runs up to ten settle rounds of about 1.2 s each and stops once the date changes.
        for (int i = 0; i < 10 && preferences.getLastFleetSyncDate() == before; i++) settle();
        assertTrue(preferences.getLastFleetSyncDate() > before);
    }
}

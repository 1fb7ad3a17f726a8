/*
 * Checks that SettingsStore persists its settings. One instance calls each setter, then a second
 * instance on the same application context reads the values back, so they must come from storage
 * rather than from the first object's fields.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.alerts.model.AlertType;
import app.alerts.model.DateRange;
import app.alerts.model.UnitSystem;
import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStoreTest {

    @Test
    public void everySettingWrittenIsReadBackFromAFreshStore() {
        Context context = ApplicationProvider.getApplicationContext();
        OptifleetPreferences written = new SettingsStore(context);
        written.setDemoMode(true);
        written.setMeasurementUnit(UnitSystem.IMPERIAL_GB);
        written.setFenlanorPeriod(DateRange.CUSTOM);
        // Custom period bounds are stored as epoch milliseconds and come back as Date through the
        // TruckDataUtilsKt helpers, so 1_000L reads back as new Date(1_000L).
        written.setFenlanorCustomBeginDate(1_000L);
        written.setFenlanorCustomEndDate(2_000L);
        written.setEnabledAlerts(Arrays.asList(AlertType.OVERSPEED, AlertType.TPM));
        written.setEnabledActivities(Arrays.asList(ActivityStatus.DRIVING, ActivityStatus.OFFLINE));
        // Users who agreed to the terms are kept as one semicolon-joined string. Splitting it on
        // ';' must give the names back in their original order.
        written.setUsersAgreeingTerms("BOBBY;ANNA");

        // This is a new store rather than the written one, so only persisted values can pass.
        OptifleetPreferences read = new SettingsStore(context);
        assertTrue(read.isDemoMode());
        assertEquals(UnitSystem.IMPERIAL_GB, read.getMeasurementUnit());
        assertEquals(DateRange.CUSTOM, read.getFenlanorPeriod());
        assertEquals(new Date(1_000L), TruckDataUtilsKt.getFenlanorBeginDate(read));
        assertEquals(new Date(2_000L), TruckDataUtilsKt.getFenlanorEndDate(read));
        assertEquals(Arrays.asList(AlertType.OVERSPEED, AlertType.TPM), read.getEnabledAlerts());
        assertEquals(Arrays.asList(ActivityStatus.DRIVING, ActivityStatus.OFFLINE), read.getEnabledActivities());
        assertEquals(Arrays.asList("BOBBY", "ANNA"), Arrays.asList(read.getUsersAgreeingTerms().split(";")));
    }
}

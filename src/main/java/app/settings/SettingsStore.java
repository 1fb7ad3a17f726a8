/*
 * Keeps the app's user settings in one private SharedPreferences file, with a getter and setter
 * pair over a fixed key for each setting. Scalars map directly to typed entries, each with its own
 * default when missing. Enums are stored as ordinals or names, and enum lists as names joined by
 * ';'. Every setter writes through its own edit and apply, so each call is a separate commit.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.repository2.OptifleetPreferences;
import app.alerts.model.AlertType;
import app.alerts.model.DateRange;
import app.alerts.model.UnitSystem;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The [SettingsStore] is a [SharedPreferences] based implementation of the [OptifleetPreferences] interface.
 */
public final class SettingsStore implements OptifleetPreferences {

    /**
     * Every getter and setter goes through this single handle, so all of them see the same file.
     */
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        this.prefs = context.getSharedPreferences("OptifleetPreferences", 0);
    }

    @Override
    public void setUsersAgreeingTerms(String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later getter call sees the new value straight away.
        prefs.edit().putString("usersAgreeingTerms", value).apply();
    }

    @Override
    public void setFleetDriversFenlanorId(String value) {
        prefs.edit().putString("fleetDriversFenlanorId", value).apply();
    }

    @Override
    public boolean isDemoMode() {
        return prefs.getBoolean("demoMode", false);
    }

    @Override
    public List<ActivityStatus> getEnabledActivities() {
        String activitiesPrefs = prefs.getString("enabledActivities", null);

        // An empty string is what setEnabledActivities stores for an empty list, so both missing
        // and empty read back as an empty list.
        if (activitiesPrefs == null || activitiesPrefs.isEmpty()) {
            return new ArrayList<>();
        } else {
            List<String> filterActivitiesPrefs = new ArrayList<>();
            // The stored text always ends with ';', so "IDLE;DRIVING;" splits into "IDLE",
            // "DRIVING" and "", and the trailing empty piece is dropped here.
            for (String activity : StringsKt.split(activitiesPrefs, new String[]{";"}, false, 0)) {
                if (activity.length() > 0) {
                    filterActivitiesPrefs.add(activity);
                }
            }
            List<ActivityStatus> activitiesList = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(filterActivitiesPrefs, 10));
            for (String activityStatus : filterActivitiesPrefs) {
                // valueOf throws on a name that matches no ActivityStatus constant; unlike
                // getEnabledAlerts, this method does not catch that.
                activitiesList.add(ActivityStatus.valueOf(activityStatus));
            }
            return activitiesList;
        }
    }

    @Override
    public List<AlertType> getEnabledAlerts() {
        String alertsPrefs = prefs.getString("enabledAlerts", null);

        if (alertsPrefs == null || alertsPrefs.isEmpty()) {
            return new ArrayList<>();
        } else {
            List<AlertType> alertsList = new ArrayList();

            List<String> filterAlertsPrefs = new ArrayList<>();
            for (String alert : StringsKt.split(alertsPrefs, new String[]{";"}, false, 0)) {
                if (alert.length() > 0) {
                    filterAlertsPrefs.add(alert);
                }
            }

            for (String val : filterAlertsPrefs) {
                try {
                    // Names that no longer match an AlertType constant are dropped, so the result
                    // can be shorter than the stored list.
                    alertsList.add(AlertType.valueOf(val));
                } catch (Exception e) {
                    // unknown alert types are skipped
                }
            }
            return alertsList;
        }
    }

    @Override
    public void setFenlanorPeriod(DateRange dateRange) {
        // Must stay in step with getFenlanorPeriod, which reads this ordinal back by index.
        prefs.edit().putInt("fenlanorPeriod", dateRange.ordinal()).apply();
    }

    @Override
    public void setLastFleetSyncDate(long date) {
        prefs.edit().putLong("lastFleetSyncDate", date).apply();
    }

    @Override
    public boolean isMapPoiOn() {
        return prefs.getBoolean("mapPoiOn", false);
    }

    @Override
    public long getFenlanorCustomEndDate() {
        // -1 is returned when no custom end date is stored. getFenlanorCustomBeginDate uses the
        // same default.
        return prefs.getLong("fenlanorCustomEndDate", -1L);
    }

    @Override
    public String getMailAddress() {
        return prefs.getString("mailAddress", null);
    }

    @Override
    public void setMapTrafficOn(boolean value) {
        prefs.edit().putBoolean("mapTrafficOn", value).apply();
    }

    @Override
    public boolean isNewOptifleet() {
        return prefs.getBoolean("newOptifleet", false);
    }

    @Override
    public void setFenlanorCustomBeginDate(long date) {
        prefs.edit().putLong("fenlanorCustomBeginDate", date).apply();
    }

    @Override
    public void setNewOptifleet(boolean value) {
        prefs.edit().putBoolean("newOptifleet", value).apply();
    }

    @Override
    public void setMeasurementUnit(UnitSystem unitSystem) {
        prefs.edit().putString("measurementUnit", unitSystem.toString()).apply();
    }

    @Override
    public void setEnabledActivities(List<? extends ActivityStatus> activityStatuses) {
        String activitiesListJoined = "";
        for (ActivityStatus status : activityStatuses) {
            // Every name gets a trailing ';', so [A, B] is stored as "A;B;" and an empty list as
            // "".
            activitiesListJoined = activitiesListJoined + status.name() + ';';
        }
        prefs.edit().putString("enabledActivities", activitiesListJoined).apply();
    }

    @Override
    public DateRange getFenlanorPeriod() {
        // The stored int indexes DateRange.values(), so the default of 0 means the first constant,
        // reordering the constants changes what saved values mean, and an index past the end
        // throws.
        return DateRange.values()[prefs.getInt("fenlanorPeriod", 0)];
    }

    @Override
    public void setMailAddress(String value) {
        prefs.edit().putString("mailAddress", value).apply();
    }

    @Override
    public void setMapPoiOn(boolean value) {
        prefs.edit().putBoolean("mapPoiOn", value).apply();
    }

    @Override
    public boolean isMapTrafficOn() {
        return prefs.getBoolean("mapTrafficOn", false);
    }

    @Override
    public long getLastFleetSyncDate() {
        // A result of 0 means no sync date has been stored yet.
        return prefs.getLong("lastFleetSyncDate", 0L);
    }

    @Override
    public int getMapStyle() {
        return prefs.getInt("mapStyle", 0);
    }

    @Override
    public UnitSystem getMeasurementUnit() {
        // A missing key falls back to "METRIC".
        String str = prefs.getString("measurementUnit", "METRIC");
        if (str != null) {
            Intrinsics.checkNotNullExpressionValue(str, "sharedPreferences.getStr\u2026Unit.METRIC.toString())!!");
            // valueOf needs the stored text to be exactly a UnitSystem constant name, so the
            // toString written by setMeasurementUnit has to produce that name.
            return UnitSystem.valueOf(str);
        }
        // This is reached only if getString returned null despite the non-null default.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public long getLastAlertSyncDate() {
        return prefs.getLong("lastAlertSyncDate", 0L);
    }

    @Override
    public String getFleetDriversFenlanorId() {
        return prefs.getString("fleetDriversFenlanorId", null);
    }

    @Override
    public void setFleetTrucksFenlanorId(String value) {
        prefs.edit().putString("fleetTrucksFenlanorId", value).apply();
    }

    @Override
    public void setDemoMode(boolean value) {
        prefs.edit().putBoolean("demoMode", value).apply();
    }

    @Override
    public void setEnabledAlerts(List<? extends AlertType> alertTypes) {
        // Uses the same ';'-terminated format as setEnabledActivities, which getEnabledAlerts
        // parses.
        String alertsListJoined = "";
        for (AlertType alertType : alertTypes) {
            alertsListJoined = alertsListJoined + alertType.name() + ';';
        }
        prefs.edit().putString("enabledAlerts", alertsListJoined).apply();
    }

    @Override
    public long getFenlanorCustomBeginDate() {
        // -1 marks an unset begin date, the same marker used for the end date.
        return prefs.getLong("fenlanorCustomBeginDate", -1L);
    }

    @Override
    public void setFenlanorCustomEndDate(long date) {
        prefs.edit().putLong("fenlanorCustomEndDate", date).apply();
    }

    @Override
    public void setLastAlertSyncDate(long date) {
        prefs.edit().putLong("lastAlertSyncDate", date).apply();
    }

    @Override
    public void setLastFenlanorSyncDate(long date) {
        prefs.edit().putLong("lastFenlanorSyncDate", date).apply();
    }

    @Override
    public String getFleetTrucksFenlanorId() {
        return prefs.getString("fleetTrucksFenlanorId", null);
    }

    @Override
    public String getUsersAgreeingTerms() {
        return prefs.getString("usersAgreeingTerms", null);
    }

    @Override
    public void setMapStyle(int value) {
        prefs.edit().putInt("mapStyle", value).apply();
    }
}

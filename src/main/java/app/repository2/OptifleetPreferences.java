/*
 * Settings contract made of getter and setter pairs: demo and product flags, enabled alert and
 * activity filters, the measurement unit, account strings, a report period with custom begin and
 * end values, fleet identifiers, last sync markers and map display options.
 */
package app.repository2;

import app.alerts.model.AlertType;
import app.alerts.model.DateRange;
import app.alerts.model.UnitSystem;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import java.util.List;

/**
 * Preferences for user, dealer, fleet, units, alerts and sync. AlertsUseCase filters visible
 * alerts by getEnabledAlerts.
 */
public interface OptifleetPreferences {
    boolean isDemoMode();
    void setDemoMode(boolean value);
    boolean isNewOptifleet();
    void setNewOptifleet(boolean value);
    List<AlertType> getEnabledAlerts();
    /**
     * The setter accepts lists typed with any AlertType subtype, while the getter returns the list
     * typed as AlertType.
     */
    void setEnabledAlerts(List<? extends AlertType> alertTypes);
    List<ActivityStatus> getEnabledActivities();
    void setEnabledActivities(List<? extends ActivityStatus> activityStatuses);
    UnitSystem getMeasurementUnit();
    void setMeasurementUnit(UnitSystem unitSystem);
    String getMailAddress();
    void setMailAddress(String value);
    String getUsersAgreeingTerms();
    void setUsersAgreeingTerms(String value);
    DateRange getFenlanorPeriod();
    void setFenlanorPeriod(DateRange dateRange);
    long getFenlanorCustomBeginDate();
    void setFenlanorCustomBeginDate(long date);
    long getFenlanorCustomEndDate();
    void setFenlanorCustomEndDate(long date);
    String getFleetDriversFenlanorId();
    void setFleetDriversFenlanorId(String value);
    String getFleetTrucksFenlanorId();
    void setFleetTrucksFenlanorId(String value);
    long getLastFleetSyncDate();
    void setLastFleetSyncDate(long date);
    long getLastAlertSyncDate();
    void setLastAlertSyncDate(long date);
    /**
     * Only a setter is declared for the last Fenlanor sync value, unlike the fleet and alert sync
     * markers above it.
     */
    void setLastFenlanorSyncDate(long date);
    boolean isMapPoiOn();
    void setMapPoiOn(boolean value);
    boolean isMapTrafficOn();
    void setMapTrafficOn(boolean value);
    int getMapStyle();
    void setMapStyle(int value);
}

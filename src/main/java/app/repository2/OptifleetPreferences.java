package app.repository2;

import app.alerts.model.AlertType;
import app.alerts.model.DateRange;
import app.alerts.model.UnitSystem;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import java.util.List;

/**
 * Preferences for user, dealer, fleet, units, alerts and sync. AlertsUseCase filters visible
 * alerts by getAlertTypes.
 */
public interface OptifleetPreferences {
    DateRange getDefaultFleetFilter();
    boolean isNotificationsEnabled();
    List<ActivityStatus> getActivityStatuses();
    /**
     * Alert types missing from this list are hidden from active alerts. An empty list hides them
     * all.
     */
    List<AlertType> getAlertTypes();
    void setDealerName(String s);
    void setFleetId(long j);
    void setActivityStatuses(List<? extends ActivityStatus> list);
    void setUserName(String s);
    void setUserId(String id);
    UnitSystem getSelectedFleet();
    boolean isMetricUnits();
    void setAlertTypes(List<? extends AlertType> list);
    long getFleetId();
    long getLastSyncTime();
    void setMetricUnits(boolean metricUnits);
    void setLastSyncTime(long time);
    void setUserIdNumber(long id);
    boolean isDarkMode();
    void setDealerIdNumber(long id);
    void setNotificationsEnabled(boolean enabled);
    /**
     * Kept separate from getUserIdNumber. Which value a caller reads matters.
     */
    long getUserIdNumberCache();
    void setFleetIdNumber(long id);
    void setSelectedFleet(UnitSystem fleet);
    void setDarkMode(boolean enabled);
    String getDealerName();
    String getUserName();
    String getDealerId();
    void setDefaultFleetFilter(DateRange dateRange);
    boolean isTrackingEnabled();
    void setDealerId(String id);
    void setTrackingEnabled(boolean enabled);
    String getUserId();
    void setRefreshInterval(int interval);
    long getUserIdNumber();
    int getRefreshInterval();
}

/*
 * Selects today's alerts to show: it asks the trip repository for alerts from local midnight up to
 * the current moment, then keeps only the unread ones whose type the user enabled in preferences.
 */
package app.sync.usecase;

import app.fleet.model.Alert;
import app.repository.TripRepository;
import app.repository2.OptifleetPreferences;
import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class AlertsUseCase {
    public final TripRepository alertRepository;
    public final OptifleetPreferences optifleetPreferences;

    /**
     * Preferences are checked first, so when both arguments are null the exception names
     * optifleetPreferences.
     */
    public AlertsUseCase(OptifleetPreferences optifleetPreferences2, TripRepository tripRepository) {
        if (optifleetPreferences2 == null) {
            Intrinsics.checkNotNullParameter(optifleetPreferences2, "optifleetPreferences");
            throw null;
        } else if (tripRepository != null) {
            this.optifleetPreferences = optifleetPreferences2;
            this.alertRepository = tripRepository;
        } else {
            Intrinsics.checkNotNullParameter(tripRepository, "alertRepository");
            throw null;
        }
    }

    public final List<Alert> getActiveAlerts() {
        Calendar instance = Calendar.getInstance();
        // The helper sets hour and minute to zero, and the next lines clear seconds and
        // milliseconds so the range starts exactly at midnight; for example, at 14:35:12.250 the
        // query spans 00:00:00.000 to 14:35:12.250 of the same day.
        Calendar currentDateAtMidnight = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
        currentDateAtMidnight.set(Calendar.SECOND, 0);
        currentDateAtMidnight.set(Calendar.MILLISECOND, 0);
        TripRepository tripRepository = this.alertRepository;
        Intrinsics.checkNotNullExpressionValue(currentDateAtMidnight, "currentDateAtMidnight");
        Date time = currentDateAtMidnight.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "currentDateAtMidnight.time");
        Intrinsics.checkNotNullExpressionValue(instance, "currentDateTime");
        Date time2 = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "currentDateTime.time");
        Iterable<Alert> alerts = tripRepository.getAlertsBetween(time, time2);
        ArrayList<Alert> list = new ArrayList<>();
        // Keep today's alerts that are not read and whose type is enabled in the preferences
        for (Alert alert : alerts) {
            // The enabled list is fetched again for each alert rather than once before the loop,
            // and an empty enabled list yields an empty result.
            if (!alert.isRead && this.optifleetPreferences.getEnabledAlerts().contains(alert.alertType)) {
                list.add(alert);
            }
        }
        return list;
    }
}

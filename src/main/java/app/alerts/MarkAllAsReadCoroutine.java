/*
 * Marks alerts as read. The alerts are those from the zeroed-time calendar up to now whose type is
 * enabled in preferences, narrowed to one truck or one driver when an id is given. invoke creates
 * a new instance with the same view model and ids and runs invokeSuspend at once. invokeSuspend
 * queries the repository and calls toggleRead on each unread match. It then posts an
 * AlertUpdatedEvent and finally calls loadAlerts, so the reload reads the updated flags.
 */
package app.alerts;
import kotlin.ResultKt;

import app.fleet.model.Alert;
import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.alert.message.AlertUpdatedEvent;
import app.sync.usecase.AlertPreferences;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

@DebugMetadata(c = "com.example.app.ui.alerts.AlertViewModel$markAllAsRead$1", f = "AlertViewModel.kt", l = {}, m = "invokeSuspend")
public final class MarkAllAsReadCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final AlertViewModel viewModel;
    // Matched against the parent truck's uuid and passed back to loadAlerts as its truckId; it
    // takes precedence over alertTypeId.
    public final String alertId;
    // Matched against the parent driver's uuid only when alertId is null, and passed to loadAlerts
    // as its driverId.
    public final String alertTypeId;

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // A null continuation throws instead of creating a coroutine.
        if (continuation != null) {
            MarkAllAsReadCoroutine coroutine = new MarkAllAsReadCoroutine(viewModel, alertId, alertTypeId, continuation);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
        Intrinsics.checkNotNullParameter(continuation, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AlertPreferences interactor = viewModel.toggleAlertReadInteractor;
        String truckId = alertId;
        String driverId = alertTypeId;
        // The read toggler must be present, because its repository and preferences are used in
        // every branch below.
        Objects.requireNonNull(interactor);
        Calendar currentDateTime = Calendar.getInstance();
        Calendar currentDateAtMidnight = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
        currentDateAtMidnight.set(Calendar.SECOND, 0);
        currentDateAtMidnight.set(Calendar.MILLISECOND, 0);
        List<Alert> alerts;
        // Unlike loadAlerts, the truck and driver branches here also require the alert type to be
        // enabled, so alerts of a disabled type stay unread even though loadAlerts lists them for
        // that truck or driver.
        if (truckId != null) {
            Iterable<Alert> listAllAlertsBetween = interactor.alertRepository.getAlertsBetween(currentDateAtMidnight.getTime(), currentDateTime.getTime());
            alerts = new ArrayList<>();
            for (Alert alert : listAllAlertsBetween) {
                final boolean isTypeSelected = interactor.preferences.getEnabledAlerts().contains(alert.alertType);
                Truck truck = alert.parentTruck;
                final boolean cond = isTypeSelected && truck != null && Intrinsics.areEqual(truck.uuid, truckId);
                if (cond) {
                    alerts.add(alert);
                }
            }
        } else {
            if (driverId != null) {
                Iterable<Alert> listAllAlertsBetween = interactor.alertRepository.getAlertsBetween(currentDateAtMidnight.getTime(), currentDateTime.getTime());
                alerts = new ArrayList<>();
                for (Alert alert : listAllAlertsBetween) {
                    final boolean isTypeSelected = interactor.preferences.getEnabledAlerts().contains(alert.alertType);
                    Driver driver = alert.parentDriver;
                    final boolean cond = isTypeSelected && driver != null && Intrinsics.areEqual(driver.uuid, driverId);
                    if (cond) {
                        alerts.add(alert);
                    }
                }
            } else {
                Iterable<Alert> listAllAlertsBetween = interactor.alertRepository.getAlertsBetween(currentDateAtMidnight.getTime(), currentDateTime.getTime());
                alerts = new ArrayList<>();
                for (Alert alert : listAllAlertsBetween) {
                    final boolean isTypeSelected = interactor.preferences.getEnabledAlerts().contains(alert.alertType);
                    if (isTypeSelected) {
                        alerts.add(alert);
                    }
                }
            }
        }
        // Alerts that are already read are not toggled again.
        for (Alert alert : alerts) {
            if (!alert.isRead) {
                interactor.alertRepository.toggleRead(alert);
            }
        }
        // Listeners are told of the change through the default EventBus before the reload starts.
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        AlertUpdatedEvent alertUpdatedEvent = new AlertUpdatedEvent();
        eventBus.post(alertUpdatedEvent);
        // Reloads with the same ids so the tree's unread counts reflect the new read state.
        viewModel.loadAlerts(alertId, alertTypeId);
        return Unit.INSTANCE;
    }

    public MarkAllAsReadCoroutine(AlertViewModel alertViewModel, String alertId, String alertTypeId, Continuation continuation) {
        super(1, continuation);
        viewModel = alertViewModel;
        this.alertId = alertId;
        this.alertTypeId = alertTypeId;
    }
}

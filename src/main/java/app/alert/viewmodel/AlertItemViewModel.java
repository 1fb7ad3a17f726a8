/*
 * Event carrying one alert. A null alert is rejected by the constructor with the Kotlin null-check
 * exception.
 */
package app.alert.viewmodel;

import app.event.BaseEvent;
import app.fleet.model.Alert;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an alert of the alert list.
 */

public final class AlertItemViewModel extends BaseEvent {

    public final Alert alert;

    public AlertItemViewModel(Alert alert) {
        if (alert == null) {
            Intrinsics.checkNotNullParameter(alert, "alert");
            throw null;
        }
        this.alert = alert;
    }


}

/*
 * Event carrying one alert tree item. The constructor rejects null with the Kotlin null-check
 * exception, and otherwise keeps the item as given.
 */
package app.alert.viewmodel;

import app.event.BaseEvent;
import app.alert.section.AlertItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an alert item of the alert list.
 */

public final class AlertChildItemViewModel extends BaseEvent {

    public final AlertItem item;

    public AlertChildItemViewModel(AlertItem alertChildItemViewModel) {
        if (alertChildItemViewModel == null) {
            Intrinsics.checkNotNullParameter(alertChildItemViewModel, "alertChildItemViewModel");
            throw null;
        }
        this.item = alertChildItemViewModel;
    }


}

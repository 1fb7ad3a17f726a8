package app.alert.viewmodel;

import app.event.BaseEvent;
import app.alert.section.AlertItem;

import j0.n.c.h;

/**
 * Holds an alert item of the alert list.
 */

public final class AlertChildItemViewModel extends BaseEvent {

    public final AlertItem item;

    /**
     * A null item is rejected with an exception, so item is never null after construction.
     */
    public AlertChildItemViewModel(AlertItem alertChildItemViewModel) {
        if (alertChildItemViewModel == null) {
            h.e("alertChildItemViewModel");
            throw null;
        }
        this.item = alertChildItemViewModel;
    }


}

package app.alert.viewmodel;

import app.event.BaseEvent;
import app.fleet.model.Driver;

/**
 * Alert list element created for a driver; the driver is not kept.
 */

public final class AlertNodeViewModel extends BaseEvent {

    /**
     * The body is empty, so only the base class constructor does any work.
     */
    public AlertNodeViewModel(Driver alertNodeViewModel) {

    }


}

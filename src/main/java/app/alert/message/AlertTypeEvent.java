package app.alert.message;

import app.alerts.model.AlertType;
import app.event.BaseEvent;

/**
 * An alert type was switched on or off in the settings.
 */
public final class AlertTypeEvent extends BaseEvent {
    public final AlertType alertType;
    public final boolean enabled;

    public AlertTypeEvent(AlertType alertType, boolean enabled) {
        this.alertType = alertType;
        this.enabled = enabled;
    }
}

package app.alert.message;

import app.event.BaseEvent;

/**
 * The eco scores were synced again.
 */
public final class AlertDismissedEvent extends BaseEvent {
}

package app.alert.message;

import app.event.BaseEvent;

/**
 * Today's alerts changed: synced, read or unread.
 */
public final class AlertUpdatedEvent extends BaseEvent {
}

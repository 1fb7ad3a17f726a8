/*
 * An event type that adds no members to BaseEvent.
 */
package app.auth.session;

import app.event.BaseEvent;

public final class OptifleetLoginState extends BaseEvent {

}

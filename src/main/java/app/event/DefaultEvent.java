/*
 * An event class that adds nothing to its base class.
 */
package app.event;

public final class DefaultEvent extends BaseEvent
{
}

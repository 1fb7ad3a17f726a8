package app.event;

/**
 * Base class for EventBus events.
 **/
public class BaseEvent
{
    /**
     * Taken from the runtime class, so each subclass reports its own simple name.
     */
    public String name = getClass().getSimpleName();

    @Override public String toString()
    {
        return "Event{" + "name='" + name + '\'' + "}";
    }
}

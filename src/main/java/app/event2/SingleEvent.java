package app.event2;

/**
 * something that can be consumed just once at most
 */
public class SingleEvent<T> {

    public final T content;
    public boolean consumed;

    public SingleEvent(T obj) {
        content = obj;
    }

    /**
     * consume this event, so if it was not already consumed, return the content
     */
    public final T consume() {
        // A null content cannot be told apart from an event that was already consumed.
        if (consumed) {
            return null;
        }
        consumed = true;
        return content;
    }
}

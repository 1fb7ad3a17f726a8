package app.positioning.tasks;

/** Work for the positioning engine that holds on to data until it is flushed. */
public abstract class PositioningTaskBase {
    public final LocationEngine engine;

    protected PositioningTaskBase(LocationEngine engine) {
        this.engine = engine;
    }

    /** Hands on or drops what the task still holds. */
    public void flush() {}
}

package app.trip.model;

/** A step of a trip that is no ride: its kind and its key. */
public class TripStep {
    public enum StepType { WAIT, SETUP, PARKING }

    public final StepType type;
    public final long key;

    public TripStep(StepType type, long key) {
        this.type = type;
        this.key = key;
    }
}

package app.trip;

/** One guidance instruction: action and direction codes, time in seconds, text and shape. */
public class Maneuver2 {
    public final int action;
    public final int direction;
    public final long duration;
    public final String text;
    public final Polyline polyline;
    public final Holder<String> nextNumber;
    public final Holder<String> nextRoadName;
    public final Integer distance;

    public Maneuver2(int action, int direction, long duration, String text, Polyline polyline, String nextNumber,
                     String nextRoadName, Integer distance) {
        this.action = action;
        this.direction = direction;
        this.duration = duration;
        this.text = text;
        this.polyline = polyline;
        this.nextNumber = Holder.of(nextNumber);
        this.nextRoadName = Holder.of(nextRoadName);
        this.distance = distance;
    }
}

package app.trip;

/**
 * One guidance instruction: action and direction codes, time in seconds, text and shape (as
 * {@link #polyline} and {@link #shape}). A route plan names no current road and no index.
 */
public class Maneuver2 {
    public final int action;
    public final int direction;
    public final long duration;
    public final String text;
    public final Polyline polyline;
    public final Polyline shape;
    public final Holder<String> nextNumber;
    public final Holder<String> roadName = Holder.of(null);
    public final Holder<String> nextRoadName;
    public final Holder<Integer> index = Holder.of(null);
    public final Integer distance;

    public Maneuver2(int action, int direction, long duration, String text, Polyline polyline, String nextNumber,
                     String nextRoadName, Integer distance) {
        this.action = action;
        this.direction = direction;
        this.duration = duration;
        this.text = text;
        this.polyline = polyline;
        this.shape = polyline;
        this.nextNumber = Holder.of(nextNumber);
        this.nextRoadName = Holder.of(nextRoadName);
        this.distance = distance;
    }
}

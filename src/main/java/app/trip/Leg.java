package app.trip;

import java.util.Collections;
import java.util.List;

/**
 * A leg of a trip.
 */
public class Leg {

    /**
     * Duration of the trip leg.
     */
    public final int durationMinutes;

    /**
     * Duration of the transfer walk.
     */
    public final int walkMinutes;

    /**
     * Number of changes.
     */
    public final int changeCount;

    /**
     * All stations that we stop at on this leg.
     */
    public final List<Station2> stations;

    /**
     * The lines that the passengers take on this leg.
     */
    public final List<Line> lines;
    
    public Leg(int durationMinutes,
               int walkMinutes,
               int changeCount,
               List<Station2> stations,
               List<Line> lines) {
        this.durationMinutes = durationMinutes;
        this.walkMinutes = walkMinutes;
        this.changeCount = changeCount;
        // A null list becomes an empty list, so equals and hashCode never see null.
        this.stations = stations == null
                ? Collections.<Station2>emptyList()
                : stations;
        // The given list is stored as is, so later changes by the caller show through here.
        this.lines = lines == null
                ? Collections.<Line>emptyList()
                : lines;
    }

    /**
     * Legs are equal only when all counts and both lists match, order included.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Leg.class != o.getClass()) return false;

        Leg leg = (Leg) o;

        if (durationMinutes != leg.durationMinutes) return false;
        if (walkMinutes != leg.walkMinutes) return false;
        if (changeCount != leg.changeCount) return false;
        if (!stations.equals(leg.stations)) return false;
        return lines.equals(leg.lines);
    }

    @Override
    public int hashCode() {
        int result = durationMinutes;
        result = 31 * result + walkMinutes;
        result = 31 * result + changeCount;
        result = 31 * result + stations.hashCode();
        result = 31 * result + lines.hashCode();
        return result;
    }
}

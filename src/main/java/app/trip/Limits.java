/*
 * Holds a line's frequency data as five values that may each be null, and compares two instances
 * by value.
 */
package app.trip;

import java.util.Arrays;
import java.util.List;

/** How often a line runs ("Freq"): its other departures and the gaps between runs, in minutes. */
public class Limits {
    public final List<AlternativeDeparture> alternativeDepartures;
    public final Integer max;
    public final Integer maxRealTime;
    public final Integer min;
    public final Integer minRealTime;

    public Limits(List<AlternativeDeparture> alternativeDepartures, Integer max, Integer maxRealTime, Integer min,
                  Integer minRealTime) {
        this.alternativeDepartures = alternativeDepartures;
        this.max = max;
        this.maxRealTime = maxRealTime;
        this.min = min;
        this.minRealTime = minRealTime;
    }

    /**
     * Lists the five fields in a fixed order so equals and hashCode share one definition;
     * List.equals compares element by element and accepts nulls, so two instances whose fields are
     * all null are equal.
     */
    private List<Object> fields() {
        return Arrays.<Object>asList(alternativeDepartures, max, maxRealTime, min, minRealTime);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Limits && fields().equals(((Limits) o).fields());
    }

    @Override
    public int hashCode() {
        return fields().hashCode();
    }
}

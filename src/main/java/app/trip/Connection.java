/*
 * Holds one parsed route of a plan; RouteResponder picks a connection out of a ServiceResponse by
 * comparing its id with the one asked for.
 */
package app.trip;

import java.util.List;

/** One route of a plan: its sections, transfers, duration in seconds and fares. */
public class Connection {
    /**
     * RouteResponder calls id.equals on each connection it scans, so a null id there throws
     * NullPointerException.
     */
    public final String id;
    public final int transfers;
    public final long duration;
    public final Journey departure;
    public final Arrival arrival;
    public final List<Section> sections;
    /**
     * One FareGroup per ticket list; each group iterates its own Fare2 entries.
     */
    public final List<FareGroup> fares;
    /**
     * These three flags are boxed, so each can be null and must be checked before unboxing.
     */
    public final Boolean alternative;
    public final Boolean hasAlternatives;
    public final Boolean showDirections;
    public final String walkContext;

    public Connection(String id, int transfers, long duration, Journey departure, Arrival arrival,
                      List<Section> sections, List<FareGroup> fares, Boolean alternative, Boolean hasAlternatives,
                      Boolean showDirections, String walkContext) {
        this.id = id;
        this.transfers = transfers;
        this.duration = duration;
        this.departure = departure;
        this.arrival = arrival;
        this.sections = sections;
        this.fares = fares;
        this.alternative = alternative;
        this.hasAlternatives = hasAlternatives;
        this.showDirections = showDirections;
        this.walkContext = walkContext;
    }
}

/*
 * Holds one parsed leg of a connection, with each value set once in the constructor and exposed as
 * a public final field.
 */
package app.trip;

import java.util.List;
import transit.response.parse.TravelMode;

/** One leg of a connection: walked or ridden, from departure to arrival (metres, seconds). */
public class Section {
    /**
     * Boxed, so it can be null, while distance and duration always hold a number.
     */
    public final Integer uncertainty;
    public final String id;
    public final TravelMode mode;
    public final Journey departure;
    public final Arrival arrival;
    /**
     * The leg's shape; Polyline keeps its points read-only.
     */
    public final Polyline graph;
    public final int distance;
    public final long duration;
    /**
     * The stops the leg passes, each with its times and real-time details held in Holders that may
     * be empty.
     */
    public final List<StopTime> stops;
    public final List<Fare2> fares;
    /**
     * Guidance steps for the leg; each Maneuver2 exposes the same Polyline as both polyline and
     * shape.
     */
    public final List<Maneuver2> maneuvers;
    public final List<Link2> links;
    public final List<Alert2> alerts;

    public Section(Integer uncertainty, String id, TravelMode mode, Journey departure, Arrival arrival,
                   Polyline graph, int distance, long duration, List<StopTime> stops, List<Fare2> fares,
                   List<Maneuver2> maneuvers, List<Link2> links, List<Alert2> alerts) {
        this.uncertainty = uncertainty;
        this.id = id;
        this.mode = mode;
        this.departure = departure;
        this.arrival = arrival;
        this.graph = graph;
        this.distance = distance;
        this.duration = duration;
        this.stops = stops;
        this.fares = fares;
        this.maneuvers = maneuvers;
        this.links = links;
        this.alerts = alerts;
    }
}

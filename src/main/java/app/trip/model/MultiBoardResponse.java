package app.trip.model;

import java.util.Collection;
import java.util.List;

/** The departure boards of several stations and the transports that serve them. */
public class MultiBoardResponse {
    public final List<Station> stations;
    public final Collection<TripTransport> transports;

    public MultiBoardResponse(List<Station> stations, Collection<TripTransport> transports) {
        this.stations = stations;
        this.transports = transports;
    }
}

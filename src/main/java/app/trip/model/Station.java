package app.trip.model;

import app.trip.Journey;
import app.trip.Station2;
import java.util.List;
import transit.client.sdk.api.requests.model.StationWithDepartureBoard2;

/** A station of a multi-board response, with its departures. */
public class Station extends StationWithDepartureBoard2 {

    public Station(Station2 station, List<Journey> departureBoard) {
        super(station, departureBoard);
    }
}

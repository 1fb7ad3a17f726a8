package transit.client.sdk.api.requests.model;

import app.trip.Journey;
import app.trip.Station2;
import java.util.List;

/** A station with the departures of its board. */
public class StationWithDepartureBoard2 extends Station2 {
  public final List<Journey> departureBoard;

  public StationWithDepartureBoard2(Station2 station, List<Journey> departureBoard) {
    super(station);
    this.departureBoard = departureBoard;
  }
}

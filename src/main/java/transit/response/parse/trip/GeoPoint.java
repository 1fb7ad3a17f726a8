package transit.response.parse.trip;

import app.trip.model.Coordinate;

/** A position in degrees, without altitude. */
public final class GeoPoint extends Coordinate {

  public GeoPoint(double latitude, double longitude) {
    super(latitude, longitude, null);
  }
}

package transit.response.parse.trip;

/** A position in degrees. */
public final class GeoPoint {
  public final double latitude;
  public final double longitude;

  public GeoPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof GeoPoint)) return false;
    GeoPoint that = (GeoPoint) o;
    return latitude == that.latitude && longitude == that.longitude;
  }

  @Override
  public int hashCode() {
    return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
  }
}

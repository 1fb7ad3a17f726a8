package transit.response.parse.model;

import app.trip.Holder;
import transit.response.parse.trip.GeoPoint;

/** The transit coverage around a point: counts, its kind, the city and how far was explored. */
public class NearbyCoverageResponse {
  public final String id;
  public final boolean complete;
  public final int count;
  public final int total;
  public final int limit;
  public final Holder<String> coverageType;
  public final Holder<Explored> exploredCoverage;
  public final Holder<City> city;

  public NearbyCoverageResponse(String id, boolean complete, int count, int total, int limit, String coverageType,
      Explored exploredCoverage, City city) {
    this.id = id;
    this.complete = complete;
    this.count = count;
    this.total = total;
    this.limit = limit;
    this.coverageType = Holder.of(coverageType);
    this.exploredCoverage = Holder.of(exploredCoverage);
    this.city = Holder.of(city);
  }

  /** The city the point lies in. */
  public static class City {
    public final String name;
    public final String country;
    public final GeoPoint center;

    public City(String name, String country, GeoPoint center) {
      this.name = name;
      this.country = country;
      this.center = center;
    }
  }

  /** How far around the point the coverage was looked at, in metres. */
  public static class Explored {
    public final int radius;

    public Explored(int radius) {
      this.radius = radius;
    }
  }
}

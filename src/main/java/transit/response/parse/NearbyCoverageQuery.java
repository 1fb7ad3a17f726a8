/*
 * Immutable parameters of a coverage request around a point. NearbyCoverageParser receives this
 * query as its parse input alongside the response text.
 */
package transit.response.parse;

import transit.response.parse.trip.GeoPoint;

/** A request for the transit coverage around a point. */
public class NearbyCoverageQuery implements ParseInput {
  public final String placeId;
  public final String space;
  public final String language;
  public final GeoPoint center;
  public final boolean china;

  public NearbyCoverageQuery(String placeId, String space, String language, GeoPoint center, boolean china) {
    this.placeId = placeId;
    this.space = space;
    this.language = language;
    this.center = center;
    this.china = china;
  }
}

/*
 * Builds a NearbyCoverageResponse from a coverage JSON response. LocalCoverage and its id, count,
 * total and limit are required; type, complete, City and Explored may be absent, and a missing
 * object becomes null.
 */
package transit.response.parse;

import app.trip.JsonNode;
import transit.response.parse.model.NearbyCoverageResponse;
import transit.response.parse.trip.GeoPoint;

/** Reads a coverage response: its "LocalCoverage" with the optional "City" and "Explored". */
public final class NearbyCoverageParser extends BaseParser<NearbyCoverageResponse, NearbyCoverageQuery> {

  @Override
  public NearbyCoverageResponse parse(JsonNode root, NearbyCoverageQuery query) {
    JsonNode coverage = root.getObject("LocalCoverage");
    NodeReader reader = new NodeReader(coverage);
    JsonNode city = coverage.optObject("City");
    JsonNode explored = coverage.optObject("Explored");
    // An absent complete counts as false. A non-numeric x or y throws NumberFormatException, which
    // is an IllegalArgumentException that BaseRequestImpl.execute reports to the listener. The
    // point is built with y first, then x.
    return new NearbyCoverageResponse(
        reader.getString("id"),
        Boolean.TRUE.equals(reader.optBool("complete")),
        reader.getInt("count"),
        reader.getInt("total"),
        reader.getInt("limit"),
        reader.optString("type"),
        explored == null ? null : new NearbyCoverageResponse.Explored(explored.getInt("radius")),
        city == null
            ? null
            : new NearbyCoverageResponse.City(city.getText("name"), city.optText("country", null),
                new GeoPoint(Double.parseDouble(city.getText("y")), Double.parseDouble(city.getText("x")))));
  }
}

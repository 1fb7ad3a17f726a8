/*
 * Casts the shared ParseInput to RouteInput and returns whatever RouteResponder.fromJson builds
 * from the root.
 */
package transit.response.parse;

import app.trip.JsonNode;
import app.trip.RouteResponder;

public final class RouteDetailParser extends BaseParser {

  @Override
  public Object parse(JsonNode root, ParseInput parseInput) {
    return RouteResponder.fromJson(root, (RouteInput) parseInput);
  }
}

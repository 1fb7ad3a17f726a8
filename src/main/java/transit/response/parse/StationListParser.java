/*
 * Reads every Stn entry under Stations into a Station2, then collects the image references of all
 * stations into one set, so an image shared by several stations is listed only once, and returns
 * the stations with that set as a StationList.
 */
package transit.response.parse;

import app.trip.JsonArray;
import app.trip.JsonNode;
import app.trip.Station2;
import app.trip.StationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StationListParser extends BaseParser {

  @Override
  public Object parse(JsonNode root, ParseInput parseInput) {
    JsonArray array = root.getObject("Stations").getArray("Stn");

    List<Station2> stations = new ArrayList<>(array.size());
    for (JsonNode jsonNode : array) {
      stations.add(Station2.fromJson(jsonNode));
    }

    Set<String> loadedImages = new HashSet<>();
    for (Station2 station : stations) {
      loadedImages.addAll(Collections.unmodifiableList(station.info.images));
    }

    return new StationList(stations, loadedImages);
  }
}

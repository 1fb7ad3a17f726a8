/*
 * Builds a line from a response object and passes its name, direction and travel mode to the
 * parent type.
 */
package app.trip;

import transit.response.parse.NodeReader;
import transit.response.parse.TravelMode;
import transit.response.parse.model.Transport2;

/** A transit line: its name, its direction and how it runs. */
public class Line extends Transport2 {

    public static Line fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        // mode is optional; when it is absent, fromCode is skipped and the line gets a null mode.
        Integer mode = reader.optInt("mode");
        return new Line(reader.getString("name"), reader.optString("dir"),
                mode == null ? null : TravelMode.fromCode(mode));
    }

    public Line(String name, String direction, TravelMode mode) {
        super(name, direction, mode);
    }
}

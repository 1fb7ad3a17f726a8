package app.trip;

import java.util.Objects;
import transit.response.parse.NodeReader;
import transit.response.parse.TimeParser;

/** Something done at a stop (for example parking or waiting) and how long it takes, in seconds. */
public class Activity {

    public static Activity fromJson(JsonNode json) {
        String duration = new NodeReader(json).optString("duration");
        return new Activity(json.getText("type"), duration == null ? 0 : TimeParser.parseDuration(duration));
    }

    public final String type;
    public final long duration;

    public Activity(String type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Activity && type.equals(((Activity) o).type) && duration == ((Activity) o).duration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, duration);
    }
}

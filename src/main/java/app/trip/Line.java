package app.trip;

import java.util.Objects;
import transit.response.parse.NodeReader;
import transit.response.parse.TravelMode;

/** A transit line: its name, its direction and how it runs. */
public class Line {

    public static Line fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        Integer mode = reader.optInt("mode");
        return new Line(reader.getString("name"), reader.optString("dir"),
                mode == null ? null : TravelMode.fromCode(mode));
    }

    public final String name;
    public final Holder<String> direction;
    public final Holder<TravelMode> mode;

    public Line(String name, String direction, TravelMode mode) {
        this.name = name;
        this.direction = Holder.of(direction);
        this.mode = Holder.of(mode);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Line)) return false;
        Line that = (Line) o;
        return name.equals(that.name) && direction.equals(that.direction) && mode.equals(that.mode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, direction, mode);
    }
}

package transit.response.parse.model;

import app.trip.Holder;
import java.util.Objects;
import transit.response.parse.TravelMode;

/** A transport of the transit network (a line): its name, its direction and how it runs. */
public class Transport2 {
  public final String name;
  public final Holder<String> direction;
  public final Holder<TravelMode> mode;

  public Transport2(String name, String direction, TravelMode mode) {
    this.name = name;
    this.direction = Holder.of(direction);
    this.mode = Holder.of(mode);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Transport2)) return false;
    Transport2 that = (Transport2) o;
    return name.equals(that.name) && direction.equals(that.direction) && mode.equals(that.mode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, direction, mode);
  }
}

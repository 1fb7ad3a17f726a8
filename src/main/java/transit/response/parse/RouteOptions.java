package transit.response.parse;

import java.util.Objects;

/** Options of a route request: its mode and, for park and ride, where to park. */
public class RouteOptions {
  public enum Strategy { AVOID_TRAFFIC, PARK_EARLY, PARK_LATE, SECTOR }

  public String mode;
  public Strategy strategy;

  public RouteOptions() {}

  public RouteOptions(RouteOptions other) {
    this.mode = other.mode;
    this.strategy = other.strategy;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RouteOptions && Objects.equals(mode, ((RouteOptions) o).mode)
        && strategy == ((RouteOptions) o).strategy;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mode, strategy);
  }

  @Override
  public String toString() {
    return "RouteOptions{mode=" + mode + ", strategy=" + strategy + "}";
  }
}

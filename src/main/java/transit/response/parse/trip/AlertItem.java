package transit.response.parse.trip;

import transit.response.parse.TravelMode;

/** A line an alert is about: its name and, when given, its mode. */
public final class AlertItem {
  public final String name;
  public final TravelMode mode;

  public AlertItem(String name, TravelMode mode) {
    this.name = name;
    this.mode = mode;
  }
}

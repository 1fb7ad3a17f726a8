package transit.response.parse.trip;

import transit.response.parse.TravelMode;
import transit.response.parse.model.Transport2;

/** A line an alert is about: its name and, when given, its mode. */
public final class AlertItem extends Transport2 {

  public AlertItem(String name, TravelMode mode) {
    super(name, null, mode);
  }
}

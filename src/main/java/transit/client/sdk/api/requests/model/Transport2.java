package transit.client.sdk.api.requests.model;

import transit.response.parse.TravelMode;

/** A transport as a station search reports it. */
public class Transport2 extends transit.response.parse.model.Transport2 {

  public Transport2(String name, String direction, TravelMode mode) {
    super(name, direction, mode);
  }
}

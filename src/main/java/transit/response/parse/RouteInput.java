package transit.response.parse;

/** The input of a route-detail parse: the id of the connection asked for. */
public class RouteInput extends ParseContext {
  public final String connectionId;

  public RouteInput(String connectionId) {
    this.connectionId = connectionId;
  }
}

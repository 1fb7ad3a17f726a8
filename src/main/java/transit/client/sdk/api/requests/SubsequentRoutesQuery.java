/*
 * Carries what a follow-up route request needs from an earlier plan: its parameters, paging
 * information, context and routes.
 */
package transit.client.sdk.api.requests;

import app.trip.Connection;
import java.util.List;
import transit.response.parse.ParseContext;

/** A request for earlier (2) or later (3) routes than those of an earlier plan. */
public class SubsequentRoutesQuery extends ParseContext {
  public final String builtInParameters;
  public final String overriddenParameters;
  public final String nextPageInformation;
  public final String context;
  public final List<Connection> routes;
  /**
   * Stays 0 until it is set; 2 asks for earlier routes and 3 for later ones.
   */
  public int allowedDirection;
  /**
   * Null leaves the route count unset.
   */
  public Integer maxRoutes;

  public SubsequentRoutesQuery(String builtInParameters, String overriddenParameters, String nextPageInformation,
      String context, List<Connection> routes) {
    this.builtInParameters = builtInParameters;
    this.overriddenParameters = overriddenParameters;
    this.nextPageInformation = nextPageInformation;
    this.context = context;
    this.routes = routes;
  }
}

/*
 * Picks the one connection a caller asked for out of a parsed route plan and keeps it.
 */
package app.trip;

import transit.response.parse.RouteInput;
import transit.response.parse.RoutePlanParser;

/** The details of one route: the connection of a route response with the id asked for. */
public class RouteResponder {

    public static RouteResponder fromJson(JsonNode root, RouteInput input) {
        // The parser's result is cast, so it must be a ServiceResponse.
        ServiceResponse response = (ServiceResponse) new RoutePlanParser().parse(root, input);
        if (response.connections != null) {
            // Returns the first connection whose id matches; a null connection list and a list
            // with no match both reach the exception below.
            for (Connection connection : response.connections) {
                if (connection.id.equals(input.connectionId)) {
                    return new RouteResponder(connection);
                }
            }
        }
        throw new IllegalArgumentException("No route " + input.connectionId + " in the response");
    }

    public final Connection connection;

    public RouteResponder(Connection connection) {
        this.connection = connection;
    }
}

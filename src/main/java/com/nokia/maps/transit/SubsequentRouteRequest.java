/*
 * Builds a query for routes earlier or later than an existing route result, using the result's
 * context and routes. After the superclass stores the query, the constructor sets the direction
 * and maximum route count on it.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;
import transit.client.sdk.api.requests.SubsequentRoutesQuery;
import transit.response.parse.TimeParser;

import java.util.Objects;

public class SubsequentRouteRequest extends TransitRequest<SubsequentRoutesQuery> {

    public SubsequentRouteRequest(
            String builtInParameters,
            String overriddenParameters,
            String nextPageInformation,
            RoutePlan routePlan,
            RouteResultImpl routeResult,
            UMRouter.SubsequentRouteType subsequentRouteType,
            int maxNumberOfConnectionOptions,
            RequestManager.ResponseListener<RouteResultImpl> listener)
    {
        super(new SubsequentRoutesQuery(
                builtInParameters,
                overriddenParameters,
                nextPageInformation,
                routeResult.getContext(),
                routeResult.getRoutes()),
                routePlan, listener);

        SubsequentRoutesQuery req = this.query;
        // EARLIER maps to 2; every other value, including null, maps to 3.
        int direction = subsequentRouteType == UMRouter.SubsequentRouteType.EARLIER ? 2 : 3;
        Objects.requireNonNull(req);
        if (2 != direction && 3 != direction) {
            throw new IllegalArgumentException("AllowedDirection could be either forward or backward.");
        } else {
            req.allowedDirection = direction;
            req = this.query;
            Integer maxRoutes = maxNumberOfConnectionOptions;
            Objects.requireNonNull(req);
            // The count is checked by checkNonNegative with this message before it is stored.
            TimeParser.checkNonNegative(maxRoutes, "Number of maximum routes can't be negative.");
            req.maxRoutes = maxRoutes;
        }
    }

    /**
     * Applies the same check as the constructor and replaces the maximum set there.
     */
    @Override
    public void setMaxNumberOfRoutes(int maxNumberOfRoutes) {
        SubsequentRoutesQuery req = this.query;
        Integer maxRoutes = Integer.valueOf(maxNumberOfRoutes);
        Objects.requireNonNull(req);
        TimeParser.checkNonNegative(maxRoutes, "Number of maximum routes can't be negative.");
        req.maxRoutes = maxRoutes;
    }
}

/*
 * Base for route-plan requests. It tags itself with ROUTE_REQUEST, parses the response text with a
 * RoutePlanParser and hands the listener a RouteResultImpl that wraps the parsed ServiceResponse.
 * Subclasses supply the query handling, including how many routes to ask for.
 */
package com.nokia.maps.transit;

import app.trip.ServiceResponse;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RequestManager;
import transit.response.parse.BaseParser;
import transit.response.parse.ParseContext;
import transit.response.parse.RoutePlanParser;

/** A routing request: its response is a route plan. */
public abstract class TransitRequest<Q extends ParseContext> extends BaseRequestImpl<RouteResultImpl, ServiceResponse, Q> {
    public static final int ROUTE_REQUEST = 1;
    public final RoutePlan routePlan;

    public TransitRequest(Q query, RoutePlan routePlan, RequestManager.ResponseListener<RouteResultImpl> listener) {
        super(ROUTE_REQUEST, query, listener);
        this.routePlan = routePlan;
    }

    public abstract void setMaxNumberOfRoutes(int maxNumberOfRoutes);

    @Override
    @SuppressWarnings("unchecked")
    public BaseParser<ServiceResponse, Q> createParser() {
        // Returns a new parser on each call, since execute creates one for every response it
        // parses.
        return new RoutePlanParser();
    }

    @Override
    public RouteResultImpl parseResponse(ServiceResponse response) {
        return new RouteResultImpl(response);
    }

    @Override
    public void onStart() {}
}

package com.nokia.maps.transit;

import app.trip.Connection;
import app.trip.ServiceResponse;
import java.util.Collections;
import java.util.List;

/** The routes of a route plan and the context a follow-up request sends back. */
public class RouteResultImpl {
    private final ServiceResponse response;

    public RouteResultImpl(ServiceResponse response) {
        this.response = response;
    }

    public String getContext() {
        return response.context;
    }

    /** Empty when the plan has no routes. */
    public List<Connection> getRoutes() {
        return response.connections == null ? Collections.<Connection>emptyList() : response.connections;
    }
}

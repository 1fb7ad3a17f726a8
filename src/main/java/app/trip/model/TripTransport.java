package app.trip.model;

import transit.client.sdk.api.requests.model.Transport2;
import transit.response.parse.TravelMode;

/** A transport as a departure board reports it. */
public class TripTransport extends Transport2 {

    public TripTransport(String name, String direction, TravelMode mode) {
        super(name, direction, mode);
    }
}

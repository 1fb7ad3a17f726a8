/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

/** Answers with the nearest known place within 50 km. */
public class ReverseGeocodeRequest {
    private final GeoCoordinate coordinate;
    public ReverseGeocodeRequest(GeoCoordinate coordinate) { this.coordinate = coordinate; }
    public ErrorCode execute(ResultListener<Address> listener) {
        Object[] best = null;
        for (Object[] p : Places.LIST)
            if (best == null || Places.coordinate(p).distanceTo(coordinate) < Places.coordinate(best).distanceTo(coordinate)) best = p;
        if (best == null || Places.coordinate(best).distanceTo(coordinate) > 50000) {
            listener.onCompleted(null, ErrorCode.NOT_FOUND);
            return ErrorCode.NOT_FOUND;
        }
        String vicinity = Places.vicinity(best);
        listener.onCompleted(new Address(Places.name(best) + ", " + vicinity, vicinity.replaceAll("^\\d+ ", "").split(",")[0]), ErrorCode.NONE);
        return ErrorCode.NONE;
    }
}

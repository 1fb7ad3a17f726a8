/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;
import java.util.ArrayList;
import java.util.List;

/** Answers with the known places whose text holds every word of the query, inside the search area. */
public class GeocodeRequest {
    private final String query;
    private GeoCoordinate center;
    private int radius;
    public GeocodeRequest(String query) { this.query = query; }
    public GeocodeRequest setSearchArea(GeoCoordinate center, int radius) { this.center = center; this.radius = radius; return this; }
    public ErrorCode execute(ResultListener<List<GeocodeResult>> listener) {
        List<GeocodeResult> results = new ArrayList<>();
        for (Object[] p : Places.LIST)
            if (Places.matches(p, query) && (center == null || Places.coordinate(p).distanceTo(center) <= radius))
                results.add(new GeocodeResult(new Location(Places.coordinate(p), new Address(Places.name(p) + ", " + Places.vicinity(p), null))));
        listener.onCompleted(results, ErrorCode.NONE);
        return ErrorCode.NONE;
    }
}

/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Suggests the known places whose text holds every word of the query, nearest to the search centre first. */
public class TextAutoSuggestionRequest {
    private final String query;
    private GeoCoordinate center;
    public TextAutoSuggestionRequest(String query) { this.query = query; }
    public TextAutoSuggestionRequest setSearchCenter(GeoCoordinate center) { this.center = center; return this; }
    public ErrorCode execute(ResultListener<List<AutoSuggest>> listener) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] p : Places.LIST) if (Places.matches(p, query)) found.add(p);
        if (center != null) found.sort((a, b) -> Double.compare(Places.coordinate(a).distanceTo(center), Places.coordinate(b).distanceTo(center)));
        List<AutoSuggest> results = new ArrayList<>();
        for (Object[] p : found) results.add(new AutoSuggestPlace(Places.name(p), Places.vicinity(p), Places.coordinate(p)));
        listener.onCompleted(Collections.unmodifiableList(results), ErrorCode.NONE);
        return ErrorCode.NONE;
    }
}

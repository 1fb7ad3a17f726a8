/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class AutoSuggestPlace extends AutoSuggest {
    private final String title, vicinity;
    private final GeoCoordinate position;
    AutoSuggestPlace(String title, String vicinity, GeoCoordinate position) { this.title = title; this.vicinity = vicinity; this.position = position; }
    @Override public String getTitle() { return title; }
    /** The locality, as HTML. */
    public String getVicinity() { return vicinity; }
    public GeoCoordinate getPosition() { return position; }
}

/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

public class GeoPolyline {
    private final List<GeoCoordinate> points;
    public GeoPolyline(List<GeoCoordinate> points) { this.points = new ArrayList<>(points); }
    public List<GeoCoordinate> getAllPoints() { return points; }
}

/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;

public class MapState {
    private final GeoCoordinate center;
    private final double zoomLevel;
    MapState(GeoCoordinate center, double zoomLevel) { this.center = center; this.zoomLevel = zoomLevel; }
    public GeoCoordinate getCenter() { return center; }
    public double getZoomLevel() { return zoomLevel; }
}

/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import android.view.View;
import com.here.android.mpa.common.GeoCoordinate;

public class MapOverlay {
    private final View view;
    private final GeoCoordinate coordinate;
    private PointF anchorPoint;
    public MapOverlay(View view, GeoCoordinate coordinate) { this.view = view; this.coordinate = coordinate; }
    public void setAnchorPoint(PointF anchorPoint) { this.anchorPoint = anchorPoint; }
    public View getView() { return view; }
    public GeoCoordinate getCoordinate() { return coordinate; }
}

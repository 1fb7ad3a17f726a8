/* Stand-in for the HERE SDK internals (not obtainable): a line through points, with its bounding box. */
package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import java.util.List;

public class GeoPolylineImpl {
    private final List<GeoCoordinate> points;
    public GeoPolylineImpl(List<GeoCoordinate> points) { this.points = points; }
    public boolean isValid() { return points != null; }
    public int getNumberOfPoints() { return points.size(); }
    public GeoBoundingBox getBoundingBox() { return GeoBoundingBox.getBoundingBoxContainingGeoCoordinates(points); }
}

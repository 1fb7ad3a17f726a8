/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.cluster;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapProxyObject;
import java.util.ArrayList;
import java.util.List;

/** A group of clustered markers. */
public class ClusterViewObject extends MapProxyObject {
    private final List<MapMarker> markers;
    public ClusterViewObject(List<MapMarker> markers) { this.markers = markers; }
    @Override public Type getType() { return Type.CLUSTER_MARKER; }
    public GeoBoundingBox getBoundingBox() {
        List<GeoCoordinate> points = new ArrayList<>();
        for (MapMarker m : markers) points.add(m.getCoordinate());
        return GeoBoundingBox.getBoundingBoxContainingGeoCoordinates(points);
    }
}

/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.cluster.ClusterLayer;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import java.util.ArrayList;
import java.util.List;

public class Map {
    public enum Animation { NONE, LINEAR, BOW }
    public enum Projection { MERCATOR, GLOBE }
    public interface OnTransformListener {
        void onMapTransformStart();
        void onMapTransformEnd(MapState mapState);
    }
    /** Screen size in pixels that pixelToGeo and getBoundingBox assume. */
    static final int WIDTH = 1080, HEIGHT = 1920;
    private final List<OnTransformListener> transformListeners = new ArrayList<>();
    private final List<MapObject> objects = new ArrayList<>();
    private final List<MapOverlay> overlays = new ArrayList<>();
    private final List<ClusterLayer> clusterLayers = new ArrayList<>();
    private GeoCoordinate center = new GeoCoordinate(0, 0);
    private double zoomLevel = 10;
    private String scheme = "normal.day";
    private boolean trafficInfoVisible;
    private Projection projectionMode = Projection.GLOBE;

    public void setProjectionMode(Projection projection) { projectionMode = projection; }
    public void addTransformListener(OnTransformListener listener) { transformListeners.add(listener); }
    public void setMapScheme(String scheme) { this.scheme = scheme; }
    public String getMapScheme() { return scheme; }
    public boolean addMapObject(MapObject object) { return objects.add(object); }
    public boolean removeMapObject(MapObject object) { return objects.remove(object); }
    public List<MapObject> getMapObjects() { return objects; }
    public boolean addMapOverlay(MapOverlay overlay) { return overlays.add(overlay); }
    public boolean removeMapOverlay(MapOverlay overlay) { return overlays.remove(overlay); }
    public List<MapOverlay> getMapOverlays() { return overlays; }
    public boolean addClusterLayer(ClusterLayer layer) { return clusterLayers.add(layer); }
    public void setTrafficInfoVisible(boolean visible) { trafficInfoVisible = visible; }
    public boolean isTrafficInfoVisible() { return trafficInfoVisible; }
    public GeoCoordinate getCenter() { return center; }
    /**
     * The centre is set at once whatever the animation, and every transform listener is called
     * before this returns; the SDK animates the move when an animation is asked for.
     */
    public void setCenter(GeoCoordinate center, Animation animation) { this.center = center; transformed(); }
    public double getZoomLevel() { return zoomLevel; }
    public void setZoomLevel(double level, Animation animation) { zoomLevel = level; transformed(); }
    public void setZoomLevel(float level, Animation animation) { setZoomLevel((double) level, animation); }
    /** Degrees of longitude per pixel at this zoom level (256-pixel tiles). */
    private double degreesPerPixel() { return 360.0 / (256 * Math.pow(2, zoomLevel)); }
    public GeoBoundingBox getBoundingBox() {
        double dx = WIDTH / 2.0 * degreesPerPixel(), dy = HEIGHT / 2.0 * degreesPerPixel();
        return new GeoBoundingBox(new GeoCoordinate(center.getLatitude() + dy, center.getLongitude() - dx),
                new GeoCoordinate(center.getLatitude() - dy, center.getLongitude() + dx));
    }
    /** Centres on the box at the largest zoom level that shows it whole. */
    public void zoomTo(GeoBoundingBox box, Animation animation, float orientation) {
        center = box.getCenter();
        double spanLon = Math.abs(box.getBottomRight().getLongitude() - box.getTopLeft().getLongitude());
        double spanLat = Math.abs(box.getTopLeft().getLatitude() - box.getBottomRight().getLatitude());
        double pixels = Math.max(spanLon / WIDTH, spanLat / HEIGHT) * 256;
        zoomLevel = pixels <= 0 ? 20 : Math.max(0, Math.min(20, Math.floor(Math.log(360 / pixels) / Math.log(2))));
        transformed();
    }
    /**
     * Latitude here uses the same flat degrees-per-pixel scale as longitude, whereas the SDK maps
     * pixels through its projection and the view's real size.
     */
    public GeoCoordinate pixelToGeo(PointF point) {
        return new GeoCoordinate(center.getLatitude() - (point.y - HEIGHT / 2.0) * degreesPerPixel(),
                center.getLongitude() + (point.x - WIDTH / 2.0) * degreesPerPixel());
    }
    private void transformed() {
        for (OnTransformListener l : new ArrayList<>(transformListeners)) l.onMapTransformStart();
        for (OnTransformListener l : new ArrayList<>(transformListeners)) l.onMapTransformEnd(new MapState(center, zoomLevel));
    }
}

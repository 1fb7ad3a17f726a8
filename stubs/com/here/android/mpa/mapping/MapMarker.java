/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

public class MapMarker extends MapObject {
    private GeoCoordinate coordinate;
    private Image icon;
    private PointF anchorPoint;
    private int zIndex;
    private String title, description;
    /**
     * A marker made without an icon keeps a null icon here; the SDK gives it its default marker
     * image.
     */
    public MapMarker(GeoCoordinate coordinate) { this.coordinate = coordinate; }
    public MapMarker(GeoCoordinate coordinate, Image icon) { this.coordinate = coordinate; this.icon = icon; }
    @Override public Type getType() { return Type.MARKER; }
    public GeoCoordinate getCoordinate() { return coordinate; }
    public MapMarker setCoordinate(GeoCoordinate coordinate) { this.coordinate = coordinate; return this; }
    public MapMarker setAnchorPoint(PointF anchorPoint) { this.anchorPoint = anchorPoint; return this; }
    public MapMarker setZIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public MapMarker setIcon(Image icon) { this.icon = icon; return this; }
    public Image getIcon() { return icon; }
    public MapMarker setTitle(String title) { this.title = title; return this; }
    public String getTitle() { return title; }
    public MapMarker setDescription(String description) { this.description = description; return this; }
}

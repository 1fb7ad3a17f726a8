/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.common;

import java.util.List;

public class GeoBoundingBox {
    private double top, left, bottom, right;
    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        top = topLeft.getLatitude(); left = topLeft.getLongitude(); bottom = bottomRight.getLatitude(); right = bottomRight.getLongitude();
    }
    public static GeoBoundingBox getBoundingBoxContainingGeoCoordinates(List<GeoCoordinate> points) {
        if (points == null || points.isEmpty()) return null;
        GeoBoundingBox box = new GeoBoundingBox(points.get(0), points.get(0));
        for (GeoCoordinate p : points) {
            box.top = Math.max(box.top, p.getLatitude()); box.bottom = Math.min(box.bottom, p.getLatitude());
            box.left = Math.min(box.left, p.getLongitude()); box.right = Math.max(box.right, p.getLongitude());
        }
        return box;
    }
    public GeoCoordinate getTopLeft() { return new GeoCoordinate(top, left); }
    public GeoCoordinate getBottomRight() { return new GeoCoordinate(bottom, right); }
    public GeoCoordinate getCenter() { return new GeoCoordinate((top + bottom) / 2, (left + right) / 2); }
    /** Area in square metres. */
    public long getAreaSize() {
        return (long) (new GeoCoordinate(top, left).distanceTo(new GeoCoordinate(bottom, left))
                * new GeoCoordinate(top, left).distanceTo(new GeoCoordinate(top, right)));
    }
    /** Widens the box by the given metres, half on each side. */
    public void expand(float widthMeters, float heightMeters) {
        double dLat = heightMeters / 2 / 111320.0, dLon = widthMeters / 2 / (111320.0 * Math.max(0.01, Math.cos(Math.toRadians(getCenter().getLatitude()))));
        top += dLat; bottom -= dLat; left -= dLon; right += dLon;
    }
    public boolean contains(GeoCoordinate p) {
        return p.getLatitude() <= top && p.getLatitude() >= bottom && p.getLongitude() >= left && p.getLongitude() <= right;
    }
}

/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.common;

public class GeoCoordinate {
    private final double latitude, longitude, altitude;
    public GeoCoordinate(double latitude, double longitude) { this(latitude, longitude, 0); }
    public GeoCoordinate(double latitude, double longitude, double altitude) { this.latitude = latitude; this.longitude = longitude; this.altitude = altitude; }
    public double getAltitude() { return altitude; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    /** Great-circle distance in metres. */
    public double distanceTo(GeoCoordinate o) {
        double p1 = Math.toRadians(latitude), p2 = Math.toRadians(o.latitude);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(o.longitude - longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}

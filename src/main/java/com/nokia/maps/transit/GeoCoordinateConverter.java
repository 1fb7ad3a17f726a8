/*
 * Static helpers that turn backend Coordinate and Polyline values into GeoCoordinate objects,
 * scale a seconds value to hundredths, and compare two coordinates within a small tolerance.
 * toGeoCoordinates reuses toGeoCoordinate for each point.
 */
package com.nokia.maps.transit;

import app.trip.model.Coordinate;
import app.trip.Polyline;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static java.lang.Math.abs;

/**
 * Helper class for converting backend types to GeoCoordinate.
 */
public class GeoCoordinateConverter {

    public static GeoCoordinate toGeoCoordinate(Coordinate coordinate) {
        final GeoCoordinate c;
        if (coordinate.altitude.isSet()) {
            c = new GeoCoordinate(coordinate.latitude, coordinate.longitude,
                    coordinate.altitude.getValue().doubleValue());
        } else {
            c = new GeoCoordinate(coordinate.latitude, coordinate.longitude);
        }
        return c;
    }

    /**
     * Negative input gives null. Otherwise the value is multiplied by 100 and truncated toward
     * zero, so 1.234 becomes 123.4 and then 123.
     */
    public static Integer toCentiValue(float lostCSeconds) {
        Integer ret = null;
        if (!(lostCSeconds < 0)) {
            ret = Float.valueOf(lostCSeconds * 100).intValue();
        }
        return ret;
    }

    public static List<GeoCoordinate> toGeoCoordinates(Polyline polyline) {
        final Collection<Coordinate> coordinates = polyline.getPoints();
        final List<GeoCoordinate> geoCoordinates = new ArrayList<GeoCoordinate>(coordinates.size());
        for (Coordinate coordinate : coordinates) {
            geoCoordinates.add(toGeoCoordinate(coordinate));
        }
        return geoCoordinates;
    }

    /**
     * Returns true when longitude, latitude or altitude differ by more than 1e-6. A gap of exactly
     * 1e-6 or less counts as equal; for example, latitudes 52.0 and 52.0000005 do not differ.
     */
    public static boolean differs(GeoCoordinate a, GeoCoordinate b) {
        return abs(a.getLongitude() - b.getLongitude()) > 1e-6 || abs(a.getLatitude() - b.getLatitude()) > 1e-6 || abs(a.getAltitude() - b.getAltitude()) > 1e-6;
    }
}

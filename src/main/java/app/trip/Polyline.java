/*
 * Stores a shape as an ordered, read-only list of GeoPoint values, built either from a list or
 * from a text of points separated by spaces.
 */
package app.trip;

import app.trip.model.Coordinate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import transit.response.parse.trip.GeoPoint;

/** A shape: its points in order. */
public class Polyline {

    /** Reads a "graph" text: "lat,lon" points separated by spaces. */
    public static Polyline fromEncoded(String graph) {
        List<GeoPoint> points = new ArrayList<>();
        // " 52.5,13.4 52.6,13.5" trims to two tokens and gives two points in order; any part after
        // a second comma is ignored, and a token with no comma or with a non-number throws.
        for (String point : graph.trim().split("\\s+")) {
            String[] latLon = point.split(",");
            points.add(new GeoPoint(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])));
        }
        return new Polyline(points);
    }

    private final List<GeoPoint> points;

    public Polyline(List<GeoPoint> points) {
        // This is a read-only view, not a copy: callers cannot change the points through it, but
        // later changes to the list passed in still show.
        this.points = Collections.unmodifiableList(points);
    }

    public List<GeoPoint> points() {
        return points;
    }

    public Collection<Coordinate> getPoints() {
        // Returns the same points typed as Coordinate, which compiles only because GeoPoint
        // extends Coordinate.
        return Collections.<Coordinate>unmodifiableList(points);
    }
}

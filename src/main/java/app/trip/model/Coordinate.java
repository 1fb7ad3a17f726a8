/*
 * Holds a position and an optional altitude, and compares all three by value.
 */
package app.trip.model;

import app.trip.Holder;
import java.util.Objects;

/** A position in degrees, with its altitude in metres when known. */
public class Coordinate {
    public final double latitude;
    public final double longitude;
    public final Holder<Double> altitude;

    public Coordinate(double latitude, double longitude, Double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = Holder.of(altitude);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Coordinate)) return false;
        Coordinate that = (Coordinate) o;
        // Latitude and longitude must match exactly, with no tolerance. Altitude goes through
        // Holder.equals, so two coordinates without an altitude can be equal, but one with an
        // altitude never equals one without.
        return latitude == that.latitude && longitude == that.longitude && altitude.equals(that.altitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude, altitude);
    }
}

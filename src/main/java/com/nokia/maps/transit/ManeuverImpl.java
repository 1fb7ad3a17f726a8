package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;
import com.nokia.maps.GeoPolylineImpl;
import transit.client.sdk.api.requests.EnumOrdinals;
import app.trip.Maneuver2;

import java.util.List;

/**
 * A class for containing part or chunk of the transit route as maneuver. Object
 * of this type contains generic information about the maneuver, such as its
 * shape, road names and duration.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ManeuverImpl {
    static {
        ClassPreloader.load(Maneuver.class);
    }

    private static Creator<Maneuver, ManeuverImpl> creator;

    public static Maneuver unwrap(ManeuverImpl impl) {
        if (impl == null) {
            return null;
        }

        return creator.create(impl);
    }

    public static void setCreator(Creator<Maneuver, ManeuverImpl> a) {
        creator = a;
    }

    private Maneuver.Action action;
    private Maneuver.Direction direction;
    private String text;
    private List<GeoCoordinate> coordinates;
    private String roadName;
    private String nextRoadName;
    private long duration;
    public GeoBoundingBox boundingBox;
    private int index;

    public ManeuverImpl(Maneuver2 maneuver) {
        // Maps by ordinal, so Maneuver.Action and Maneuver.Direction must list their constants in
        // the order EnumOrdinals numbers them; an ordinal past the end throws
        // ArrayIndexOutOfBoundsException.
        action = Maneuver.Action.values()[EnumOrdinals.ordinalOf(maneuver.action)];
        direction = Maneuver.Direction.values()[EnumOrdinals.ordinalOf(maneuver.direction)];
        // text gets no default; equals and hashCode call methods on it, so it must be non-null.
        text = maneuver.text;
        coordinates = GeoCoordinateConverter.toGeoCoordinates(maneuver.shape);
        // A null road name becomes "", so equals and hashCode can call methods on it.
        roadName = maneuver.roadName.value != null ? maneuver.roadName.value : "";
        nextRoadName = maneuver.nextRoadName.value != null ? maneuver.nextRoadName.value : "";

        // An invalid or empty shape gives a box with both corners at (0, 0), so every such
        // maneuver has the same bounding box.
        GeoPolylineImpl geoPolyLine = new GeoPolylineImpl(coordinates);
        boundingBox = geoPolyLine.isValid() && geoPolyLine.getNumberOfPoints() > 0
                ? geoPolyLine.getBoundingBox()
                : new GeoBoundingBox(new GeoCoordinate(0, 0), new GeoCoordinate(0, 0));
        duration = maneuver.duration;
        // A missing index is stored as -1, the value getIndex reports for "not available".
        index = maneuver.index.orElse(-1);
    }

    /**
     * Returns the action of Maneuver.
     *
     * @return Action of Maneuver.
     */
    public Maneuver.Action getAction() {
        return action;
    }

    /**
     * Returns the bounding box corresponding to the coordinates of this
     * maneuver.
     *
     * @return The bounding box corresponding to the coordinates of this
     *         maneuver.
     */
    public GeoBoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Returns the direction of the Maneuver.
     *
     * @return The direction of the Maneuver.
     */
    public Maneuver.Direction getDirection() {
        return direction;
    }

    /**
     * Returns maneuver index.
     *
     * @return Index of the Maneuver, or -1 if not available.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns maneuver duration.
     *
     * @return The duration.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Returns the set of the coordinates for corresponding maneuver.
     *
     * @return List of {@link com.here.android.mpa.common.GeoCoordinate}
     *         objects.
     */
    public List<GeoCoordinate> getCoordinates() {
        return coordinates;
    }

    /**
     * Returns maneuver instruction.
     *
     * @return The instruction text.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the name of the next road after maneuver.
     *
     * @return Name of next road.
     */
    public String getNextRoadName() {
        return nextRoadName;
    }

    /**
     * Returns the name of the road to take the corresponding maneuver.
     *
     * @return Name of the road.
     */
    public String getRoadName() {
        return roadName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than an exact class check, so an instance of a subclass can
        // compare equal to this one.
        if (!(o instanceof ManeuverImpl)) {
            return false;
        }

        ManeuverImpl maneuver = (ManeuverImpl) o;

        return action == maneuver.action
                && direction == maneuver.direction
                && text.equals(maneuver.text)
                && coordinates.equals(maneuver.coordinates)
                && roadName.equals(maneuver.roadName)
                && nextRoadName.equals(maneuver.nextRoadName)
                && boundingBox.equals(maneuver.boundingBox)
                && duration == maneuver.duration
                && index == maneuver.index;
    }

    @Override
    public int hashCode() {
        int result = action.hashCode();
        result = 31 * result + direction.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + coordinates.hashCode();
        result = 31 * result + roadName.hashCode();
        result = 31 * result + nextRoadName.hashCode();
        result = 31 * result + boundingBox.hashCode();
        // Folds the 64-bit duration into 32 bits by XORing its high and low halves: 4294967297
        // (high 1, low 1) hashes to 0.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + index;
        return result;
    }
}

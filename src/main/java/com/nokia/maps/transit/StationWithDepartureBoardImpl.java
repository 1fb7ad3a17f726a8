package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;
import transit.client.sdk.api.requests.model.StationWithDepartureBoard2;

/**
 * A class for containing station and departure board together. It is to be
 * used in the context where station and departure board has to be passed
 * together as an atomic object.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class StationWithDepartureBoardImpl extends StationImpl {

    static {
        ClassPreloader.load(StationWithDepartureBoard.class);
    }

    private static Creator<StationWithDepartureBoard,  StationWithDepartureBoardImpl> creator;
    // creator is null until setCreator runs; unwrapping a non-null impl before that throws
    // NullPointerException.
    public static StationWithDepartureBoard unwrap(StationWithDepartureBoardImpl impl) {
        if (impl == null) {
            return null;
        }

        return creator.create(impl);
    }

    public static void setCreator(Creator<StationWithDepartureBoard, StationWithDepartureBoardImpl> a) {
        creator = a;
    }

    private DepartureBoard departureBoard;

    // The superclass wraps the station part; the departure board is wrapped once here and reused
    // by the getter.
    public StationWithDepartureBoardImpl(StationWithDepartureBoard2 station) {
        super(station);
        departureBoard = DepartureBoardImpl.unwrap(new DepartureBoardImpl(station.departureBoard));
    }

    /**
     * Returns the departure board of this station.
     *
     * @return Reference to instance of {@link DepartureBoard} class.
     */
    public DepartureBoard getDepartureBoard() {
        return departureBoard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so this never equals an instance of another class, even one
        // with the same station data.
        if (o == null || StationWithDepartureBoardImpl.class != o.getClass()) {
            return false;
        }
        // The station fields are compared by the superclass before the departure board.
        if (!super.equals(o)) {
            return false;
        }

        StationWithDepartureBoardImpl that = (StationWithDepartureBoardImpl) o;

        return departureBoard.equals(that.departureBoard);
    }

    @Override
    public int hashCode() {
        // Extends the superclass hash with the departure board, matching the fields equals
        // compares.
        int result = super.hashCode();
        result = 31 * result + departureBoard.hashCode();
        return result;
    }
}

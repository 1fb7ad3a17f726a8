/*
 * Wraps a board's departure list for the public DepartureBoard. unwrap uses the factory that
 * setWrapperFactory installs, and a null impl unwraps to null.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import app.trip.Journey;
import java.util.Collections;
import java.util.List;
/**
 * The departures of a station board, in board order.
 */
public class DepartureBoardImpl {
    private static WrapperFactory<DepartureBoard, DepartureBoardImpl> wrapperFactory;
    private final List<Journey> departures;

    static {
        ClassInitializer.ensureInitialized(DepartureBoard.class);
    }

    public DepartureBoardImpl(List<Journey> departures) {
        // unmodifiableList gives a read-only view, not a copy: callers cannot change the list
        // through this object, but later changes to the passed list still show through.
        this.departures = Collections.unmodifiableList(departures);
    }

    public static DepartureBoard unwrap(DepartureBoardImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<DepartureBoard, DepartureBoardImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DepartureBoardImpl.class != o.getClass()) return false;
        DepartureBoardImpl that = (DepartureBoardImpl) o;
        // List equality goes element by element in order, so the same departures in another order
        // make two boards unequal.
        return departures.equals(that.departures);
    }

    @Override
    public int hashCode() {
        return Objects.hash(departures);
    }
}

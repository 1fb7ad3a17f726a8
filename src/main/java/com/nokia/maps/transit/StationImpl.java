/*
 * Converts a Station2 into the form that the public Station wraps, reading the position from the
 * station's address. unwrap goes through the static factory that setWrapperFactory installs and
 * maps null to null.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import app.trip.Station2;
import com.here.android.mpa.common.GeoCoordinate;
/**
 * A station as the public API shows it: name, id (empty when none), position and whether it has a board.
 */
public class StationImpl {
    private static WrapperFactory<Station, StationImpl> wrapperFactory;
    private final String name;
    private final String id;
    private final GeoCoordinate coordinate;
    private final boolean hasBoard;

    static {
        ClassInitializer.ensureInitialized(Station.class);
    }

    public StationImpl(Station2 station) {
        this.name = station.name;
        // An absent id becomes "", so stations without an id compare only on their other fields.
        this.id = station.id.or("");
        this.coordinate = GeoCoordinateConverter.toGeoCoordinate(station.address.coordinate);
        this.hasBoard = station.hasBoard;
    }

    public static Station unwrap(StationImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<Station, StationImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || StationImpl.class != o.getClass()) return false;
        StationImpl that = (StationImpl) o;
        return name.equals(that.name) && id.equals(that.id) && !GeoCoordinateConverter.differs(coordinate, that.coordinate)
                && hasBoard == that.hasBoard;
    }

    @Override
    public int hashCode() {
        // coordinate is compared through differs in equals and is left out of the hash, so
        // stations that are equal under that comparison still share a hash.
        return Objects.hash(name, id, hasBoard);
    }
}

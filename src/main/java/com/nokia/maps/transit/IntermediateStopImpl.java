package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.Accessor;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;
import app.trip.StopTime;

import java.util.Date;

/**
 * IntermediateStop interface provides the station, departure time, and arrival
 * related to the transport mode represented by IntermediateStop instance.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class IntermediateStopImpl {
    static {
        ClassPreloader.load(IntermediateStop.class);
    }

    private static Creator<IntermediateStop, IntermediateStopImpl> creator;

    // creator is null until setCreator runs; a non-null impl unwrapped before that throws
    // NullPointerException.
    public static IntermediateStop unwrap(IntermediateStopImpl impl) {
        if (impl == null) {
            return null;
        }

        return creator.create(impl);
    }

    public static void setCreator(Accessor<IntermediateStop, IntermediateStopImpl> factory, Creator<IntermediateStop, IntermediateStopImpl> creator) {
        IntermediateStopImpl.creator = creator;
    }


    private Station station;
    private Date departureTime;
    private Date arrivalTime;
    private RealTimeInfo realTimeInfo;

    // The station is always wrapped; absent departure, arrival or real-time values are stored as
    // null, and callers must expect null from the getters.
    public IntermediateStopImpl(StopTime stopTime) {
        this.station = StationImpl.unwrap(new StationImpl(stopTime.station));
        this.departureTime = stopTime.departureTime.orElse(null);
        this.arrivalTime = stopTime.arrivalTime.orElse(null);
        this.realTimeInfo = stopTime.realTimeInfo.isPresent()
                ? RealTimeInfoImpl.unwrap(new RealTimeInfoImpl(stopTime.realTimeInfo.get()))
                : null;
    }

    /**
     * Returns expected arrival time by value.
     *
     * @return {@link java.util.Date}
     */
    public Date getArrivalTime() {
        // Returns a copy so callers cannot change the stored time through the returned Date.
        return arrivalTime != null ? new Date(arrivalTime.getTime()) : null;
    }

    /**
     * Returns departure time at the station by value.
     *
     * @return {@link java.util.Date}
     */
    public Date getDepartureTime() {
        return departureTime != null ? new Date(departureTime.getTime()) : null;
    }

    /**
     * Returns the RealTimeInfo of this stop.
     *
     * @return The real time information of this stop.
     */
    public RealTimeInfo getRealTimeInfo() {
        return realTimeInfo;
    }

    /**
     * Returns the station of this transit stop. Station object contains a set
     * of attributes such as station name, geographical coordinates, street
     * address, etc.
     *
     * @return The station of this transit stop.
     */
    public Station getStation() {
        return station;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || IntermediateStopImpl.class != o.getClass()) {
            return false;
        }

        IntermediateStopImpl that = (IntermediateStopImpl) o;

        // station is dereferenced directly and must be non-null; the other three fields may be
        // null, and two nulls count as equal.
        return station.equals(that.station)
                && (departureTime != null ? departureTime.equals(that.departureTime) : that.departureTime == null)
                && (arrivalTime != null ? arrivalTime.equals(that.arrivalTime) : that.arrivalTime == null)
                && (realTimeInfo != null ? realTimeInfo.equals(that.realTimeInfo) : that.realTimeInfo == null);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so instances that are equal under equals get equal hashes.
        int result = station.hashCode();
        result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
        result = 31 * result + (arrivalTime != null ? arrivalTime.hashCode() : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        return result;
    }
}

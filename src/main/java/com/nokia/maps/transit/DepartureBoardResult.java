/*
 * Converts a MultiBoardResponse into collections of public StationWithDepartureBoard and Transport
 * objects. Each one is built by wrapping a backend Station or TripTransport in its Impl class and
 * passing the result to that class's unwrap. The constructor does all the conversion, the getters
 * hand out read-only views, and equals and hashCode compare the two converted collections. As with
 * the other wrappers here, the static wrap method needs setWrapperCache to have run first.
 */
package com.nokia.maps.transit;

import app.trip.model.MultiBoardResponse;
import app.trip.model.Station;
import app.trip.model.TripTransport;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.s2;
import com.nokia.maps.u0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static java.util.Collections.emptyList;
import static java.util.Collections.unmodifiableCollection;
import static java.util.Collections.unmodifiableList;

public class DepartureBoardResult {

    private List<StationWithDepartureBoard> stations;
    private Collection<Transport> transports;

    static {
        s2.a(MultiBoardResult.class);
    }

    private static u0<MultiBoardResult, DepartureBoardResult> wrapperCache;

    public static MultiBoardResult wrap(DepartureBoardResult departureBoardResult) {
        return departureBoardResult != null ? wrapperCache.a(departureBoardResult) : null;
    }

    public static void setWrapperCache(u0<MultiBoardResult, DepartureBoardResult> wrapperCache) {
        DepartureBoardResult.wrapperCache = wrapperCache;
    }

    public DepartureBoardResult(MultiBoardResponse result) {

        // The read-only view is only iterated, and input order is kept, so stations appear in the
        // same order as result.stations.
        final List<Station> ss = unmodifiableList(result.stations);
        if (ss.isEmpty()) {
            // An empty input shares the immutable Collections.emptyList instead of allocating a
            // new list.
            this.stations = emptyList();
        } else {
            // The list is presized to the input count because exactly one station is added per
            // input element.
            this.stations = new ArrayList<StationWithDepartureBoard>(ss.size());
            for (Station s : ss) {
                StationWithDepartureBoard station =
                        StationWithDepartureBoardImpl.unwrap(new StationWithDepartureBoardImpl(s));
                stations.add(station);
            }
        }

        final Collection<TripTransport> ts = unmodifiableCollection(result.transports);
        if (ts.isEmpty()) {
            this.transports = emptyList();
        } else {
            this.transports = new ArrayList<Transport>(ts.size());
            for (TripTransport t : ts) {
                Transport transport = TransportImpl.unwrap(new TransportImpl(t));
                transports.add(transport);
            }
        }
    }

    /**
     * The returned views stop callers from adding or removing items, but they expose the same
     * element objects this instance holds.
     */
    public Collection<StationWithDepartureBoard> getStations() {
        return unmodifiableList(stations);
    }

    public Collection<Transport> getTransports() {
        return unmodifiableCollection(transports);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        DepartureBoardResult that = (DepartureBoardResult) o;

        return stations.equals(that.stations) && transports.equals(that.transports);
    }

    @Override
    public int hashCode() {
        int result = stations.hashCode();
        result = 31 * result + transports.hashCode();
        return result;
    }
}

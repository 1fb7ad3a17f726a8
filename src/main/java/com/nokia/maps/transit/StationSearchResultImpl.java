/*
 * Converts a StationList into a Station list and a Transport collection. Each element is wrapped
 * through StationImpl or TransportImpl and the matching creator. Both getters return read-only
 * views of the converted data.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;
import app.trip.Station2;
import app.trip.StationList;
import transit.client.sdk.api.requests.model.Transport2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused"})
public class StationSearchResultImpl {

    static {
        ClassPreloader.load(StationSearchResult.class);
    }

    private static Creator<StationSearchResult, StationSearchResultImpl> creator;

    public static StationSearchResult unwrap(StationSearchResultImpl impl) {
        if (impl == null) {
            return null;
        }

        return creator.create(impl);
    }

    public static void setCreator(Creator<StationSearchResult, StationSearchResultImpl> cls) {
        creator = cls;
    }

    private List<Station> stations;

    private Collection<Transport> transports;

    public StationSearchResultImpl(StationList list) {
        // An empty station list becomes the shared empty list. Otherwise the stations come from
        // iterating the StationList itself, in its iteration order.
        if (list.stations.isEmpty()) {
            stations = Collections.emptyList();
        }
        else {
            stations = new ArrayList<>();
            for (Station2 station : list) {
                stations.add(StationImpl.unwrap(new StationImpl(station)));
            }
        }
        // This is only a read-only view, used for the emptiness test and iteration. The converted
        // transports are copied into a separate list.
        Collection<Transport2> col = Collections.unmodifiableCollection(list.transports);
        if (col.isEmpty()) {
            transports = Collections.emptyList();
        }
        else {
            transports = new ArrayList<>(col.size());
            for (Transport2 transport : col) {
                transports.add(TransportImpl.unwrap(new TransportImpl(transport)));
            }
        }
    }

    // The view is unmodifiable, so callers cannot change the stored list.
    public List<Station> getStations() {
        return Collections.unmodifiableList(stations);
    }

    public Collection<Transport> getTransports() {
        return Collections.unmodifiableCollection(transports);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || StationSearchResultImpl.class != o.getClass()) {
            return false;
        }

        StationSearchResultImpl that = (StationSearchResultImpl) o;

        // Both comparisons depend on element order: the same stations in a different order are not
        // equal.
        return stations.equals(that.stations)
                && transports.equals(that.transports);
    }

    @Override
    public int hashCode() {
        // It uses the same two fields as equals, weighting stations by 31.
        return 31 * stations.hashCode()
                + transports.hashCode();
    }
}

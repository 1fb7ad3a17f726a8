package app.trip;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import transit.client.sdk.api.requests.model.Transport2;

/** Stations found by a search, with the images they show; a station list names no transports. */
public class StationList implements Iterable<Station2> {
    public final List<Station2> stations;
    public final Set<String> images;
    public final Collection<Transport2> transports = Collections.emptyList();

    public StationList(List<Station2> stations, Set<String> images) {
        this.stations = stations;
        this.images = images;
    }

    @Override
    public Iterator<Station2> iterator() {
        return stations.iterator();
    }
}

package app.trip;

import java.util.List;
import java.util.Set;

/** Stations found by a search, with the images they show. */
public class StationList {
    public final List<Station2> stations;
    public final Set<String> images;

    public StationList(List<Station2> stations, Set<String> images) {
        this.stations = stations;
        this.images = images;
    }
}

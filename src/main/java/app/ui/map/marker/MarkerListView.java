/*
 * Extends the marker map view with list operations over a single Locatable subtype T: adding,
 * clearing, replacing and refreshing markers.
 */
package app.ui.map.marker;

import app.fleet.model.Locatable;

import java.util.List;

public interface MarkerListView<T extends Locatable> extends MarkerMapView {
    void addMarker(T item);

    void clearMarkers();

    void refresh();

    void setMarkers(List<? extends T> list);
}

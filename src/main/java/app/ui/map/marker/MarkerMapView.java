/*
 * Contract for a map view that shows TruckMarkerItem markers. It tracks one selected marker and
 * moves markers with a bearing and a duration. It also switches map type and traffic, zooms to a
 * level or a bounding box, and shows a marker list whole or as a page bounded by start and end.
 * setController connects it to a MarkerMapController.
 */
package app.ui.map.marker;

import app.fleet.model.Locatable;

import com.here.android.mpa.common.GeoBoundingBox;

import java.util.List;

public interface MarkerMapView {
    void clearSelection();

    Locatable getSelectedMarker();

    void moveMarker(Locatable locatable, float bearing, int duration);

    void selectMarker(TruckMarkerItem truckMarkerItem);

    void setMapType(int mapType);

    void setMarkerItems(List<? extends TruckMarkerItem> list);

    void setMarkerSelected(TruckMarkerItem truckMarkerItem, boolean selected);

    void setMarkerType(Class<? extends TruckMarkerItem> markerType);

    void setTrafficEnabled(boolean enabled);

    void setZoom(int zoom);

    void setController(MarkerMapController controller);

    void showMarkers(List<? extends TruckMarkerItem> list, boolean animate);

    void showMarkersPage(List<? extends TruckMarkerItem> list, int start, int end);

    void updateMarkers(List<? extends Locatable> list);

    void zoomToArea(GeoBoundingBox geoBoundingBox);
}

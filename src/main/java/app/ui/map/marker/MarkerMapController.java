/*
 * Contract for code that changes the map itself: it adds and removes markers for Locatable items,
 * zooms to a level or to a HERE GeoBoundingBox, and resets the view.
 */
package app.ui.map.marker;

import app.fleet.model.Locatable;

import com.here.android.mpa.common.GeoBoundingBox;

public interface MarkerMapController {
    void addMarker(Locatable locatable);

    void clearMarkers();

    void removeMarker(Locatable locatable);

    void resetView();

    void setZoomLevel(int zoomLevel);

    void zoomToBounds(GeoBoundingBox geoBoundingBox);
}

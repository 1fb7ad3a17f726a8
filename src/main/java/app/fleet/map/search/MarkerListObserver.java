/*
 * Shows each emitted list on the map as DealerMarker items, setting the marker type before the
 * list is passed to showMarkers.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import app.ui.map.marker.MarkerMapView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import mapmarker.DealerMarker;

public final class MarkerListObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public MarkerListObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        List t = (List) o;
        (this.this$0).getMapManager().setMarkerType(DealerMarker.class);
        MarkerMapView mapManager = (this.this$0).getMapManager();
        // A null list throws here; false is passed to showMarkers unchanged.
        Intrinsics.checkNotNullExpressionValue(t, "it");
        mapManager.showMarkers(t, false);
    }
}

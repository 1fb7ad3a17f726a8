/*
 * Applies each emitted Integer as the map type on the fragment's map manager.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import app.ui.map.marker.MarkerMapView;

import kotlin.jvm.internal.Intrinsics;

public final class IntegerObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public IntegerObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer mapType = (Integer) o;
        MarkerMapView mapManager = (this.this$0).getMapManager();
        // A null value fails this check and throws, so setMapType never receives null.
        Intrinsics.checkNotNullExpressionValue(mapType, "it");
        mapManager.setMapType(mapType);
    }
}

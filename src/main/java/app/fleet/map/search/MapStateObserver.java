/*
 * Sets the map markers from each emitted pair's list and then, when the pair's Boolean is true,
 * calls clearMarkers.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import kotlin.Pair;

import java.util.List;

public final class MapStateObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public MapStateObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        Pair t = (Pair) o;
        (this.this$0).getMapManager().setMarkers((List) t.getFirst());
        // Unboxing a null Boolean throws, so the second value of the pair must always be set.
        if ((Boolean) t.getSecond()) {
            (this.this$0).getMapManager().clearMarkers();
        }
    }
}

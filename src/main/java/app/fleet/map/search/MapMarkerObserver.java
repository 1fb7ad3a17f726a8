/*
 * Moves one map marker for each SingleEvent whose consumed payload is a pair of a location and a
 * nested pair of two numbers.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import app.event2.SingleEvent;
import app.fleet.model.Locatable;

import kotlin.Pair;

public final class MapMarkerObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public MapMarkerObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        Pair consumed = (Pair) ((SingleEvent) o).consume();
        // Only a non-null result of consume is used; for a payload (point, (90.0, 500)) this calls
        // moveMarker(point, 90f, 500).
        if (consumed != null) {
            (this.this$0).getMapManager().moveMarker((Locatable) consumed.getFirst(), ((Number) ((Pair) consumed.getSecond()).getFirst()).floatValue(), ((Number) ((Pair) consumed.getSecond()).getSecond()).intValue());
        }
    }
}

/*
 * Adds a marker for each non-null Truck the observed LiveData emits to the fragment's map manager;
 * null values leave the map unchanged.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import app.fleet.model.Truck;

public final class SelectedTruckObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public SelectedTruckObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        Truck t = (Truck) o;
        if (t != null) {
            (this.this$0).getMapManager().addMarker(t);
        }
    }
}

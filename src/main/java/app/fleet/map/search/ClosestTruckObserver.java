/*
 * When an observed value is a non-null TruckData, dismisses the address search and opens
 * ClosestTruckActivity with that truck under the "KeyDestination" extra; null values do nothing.
 */
package app.fleet.map.search;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.fleet.model.TruckData;

import com.daldator.optifleet.ui.my_fleet_now.closest_truck.ClosestTruckActivity;

public final class ClosestTruckObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public ClosestTruckObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        TruckData t = (TruckData) o;
        if (t != null) {
            (this.this$0).getAddressSearchPlaceFragment().dismissSearch(true);
            Intent intent = new Intent(this.this$0.requireContext(), ClosestTruckActivity.class);
            // The receiving activity has to read the extra with this same key.
            intent.putExtra("KeyDestination", t);
            this.this$0.startActivity(intent);
        }
    }
}

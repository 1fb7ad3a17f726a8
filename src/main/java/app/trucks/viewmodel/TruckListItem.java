package app.trucks.viewmodel;

import app.fleet.model.Truck;

import com.daldator.optifleet.R;

public final class TruckListItem implements o0.a.a.a {
    public Truck truck;

    /**
     * Every truck row uses this one layout, whatever the truck.
     */
    @Override
    public int a() {
        return R.layout.truck_list_item;
    }

    public TruckListItem(final Truck truck) {
        this.truck = truck;
    }
}

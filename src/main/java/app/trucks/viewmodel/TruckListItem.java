/*
 * Tree list item wrapping one Truck; its view type is the truck_list_item layout resource id.
 */
package app.trucks.viewmodel;

import app.fleet.model.Truck;

import com.daldator.optifleet.R;

public final class TruckListItem implements ui.tree.TreeItemType {
    public Truck truck;

    @Override
    public int getViewType() {
        return R.layout.truck_list_item;
    }

    public TruckListItem(final Truck truck) {
        this.truck = truck;
    }
}

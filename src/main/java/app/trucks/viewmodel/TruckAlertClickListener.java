/*
 * Click handler that opens the driver alert list for one truck, starting
 * TruckDriverAlertListActivity from the view holder's context with the truck's uuid under the
 * extra key KeyTruck.
 */
package app.trucks.viewmodel;

import android.content.Intent;
import android.view.View;

import app.fleet.model.Truck;

import com.daldator.optifleet.ui.alerts.list.activities.TruckDriverAlertListActivity;

public final class TruckAlertClickListener implements View.OnClickListener {
    /**
     * Holds a view holder despite its name; only its context is used.
     */
    public final TruckItemDelegate.TruckItemViewHolder activity;
    public final Truck truck;

    public TruckAlertClickListener(TruckItemDelegate.TruckItemViewHolder viewHolder, Truck truck) {
        this.activity = viewHolder;
        this.truck = truck;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, TruckDriverAlertListActivity.class);
        intent.putExtra("KeyTruck", this.truck.uuid);
        this.activity.context.startActivity(intent);
    }
}

/*
 * Opens the alert list screen for one driver when the bound view is clicked. It builds the intent
 * from the view holder's context, puts the driver's uuid under the "KeyDriver" extra and starts
 * the screen from that same context.
 */
package app.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.fleet.model.Driver;

import com.daldator.optifleet.ui.alerts.list.activities.TruckDriverAlertListActivity;

public final class DriverAlertListener implements View.OnClickListener {
    public final DriverItemDelegate.DriverItemViewHolder activity;
    public final Driver driver;

    public DriverAlertListener(DriverItemDelegate.DriverItemViewHolder activity, Driver driver) {
        this.activity = activity;
        this.driver = driver;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, TruckDriverAlertListActivity.class);
        // Only the uuid goes into the intent, not the Driver object itself.
        intent.putExtra("KeyDriver", driver.uuid);
        Context context = activity.context;
        context.startActivity(intent);
    }
}

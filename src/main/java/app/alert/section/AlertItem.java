/*
 * Tree list leaf for a single alert, laid out with the alert item layout. Its title is the full
 * name of the alert's parent driver. Its description is a phone number from that driver or,
 * failing that, from the current driver of the alert's parent truck. Either is null when there is
 * no such driver.
 */
package app.alert.section;

import app.fleet.model.Alert;
import app.fleet.model.Driver;
import app.fleet.model.Truck;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The alert item.
 *
 */

public final class AlertItem implements ui.tree.TreeItemType {

    public Alert alert;

    @Override
    public int getViewType() {
        return R.layout.alert_item;
    }

    public final String getCategoryTitle() {
        if ( alert.parentDriver != null) {
            Driver driver = alert.parentDriver;
            if (driver != null) {
                return driver.fullName();
            }
            Intrinsics.throwNpe();
            throw null;
        }

        return null;
    }

    public final String getDescription() {

        if ( alert.parentDriver != null) {
            Driver driver = alert.parentDriver;
            if (driver != null) {
                return driver.phoneNumber;
            }
            Intrinsics.throwNpe();
            throw null;
        } else if (alert.parentTruck != null && alert.parentTruck.currentDriver != null) {
            Truck truck = alert.parentTruck;
            return truck != null ? truck.currentDriver.phoneNumber : null;
        }

        return null;
    }

    public AlertItem(Alert alert) {
        this.alert = alert;
    }


}

/*
 * Tree list entry for one driver whose view type is the driver row layout id; a null driver throws
 * NullPointerException.
 */
package app.driver.ui;

import app.fleet.model.Driver;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class DriverItem implements ui.tree.TreeItemType {
    public Driver driver;

    public DriverItem(Driver driver) {
        if (driver == null) {
            Intrinsics.checkNotNullParameter(driver, "driver");
            throw null;
        }
        this.driver = driver;
    }

    @Override
    public int getViewType() {
        return R.layout.driver_list_item;
    }
}

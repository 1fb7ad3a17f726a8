/*
 * Search suggestion row for a driver, shown with the driver icon and the driver's full name as its
 * text.
 */
package app.search.suggestion;

import app.fleet.model.Driver;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class DriverSuggestion implements Suggestion {
    public final Driver driver;

    public DriverSuggestion(Driver driver) {
        // A null driver is rejected here with a NullPointerException, so getValue can dereference
        // the field without a check.
        if (driver != null) {
            this.driver = driver;
        } else {
            Intrinsics.checkNotNullParameter(driver, "driver");
            throw null;
        }
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_driver;
    }

    @Override
    public String getValue() {
        return this.driver.fullName();
    }
}

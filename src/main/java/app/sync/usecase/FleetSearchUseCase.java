/*
 * Looks up one driver whose full name contains the given text, ignoring case, in the vehicle
 * repository's driver list.
 */
package app.sync.usecase;

import app.fleet.model.Driver;
import app.repository.VehicleRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class FleetSearchUseCase {
    public final VehicleRepository fleetRepository;

    public FleetSearchUseCase(VehicleRepository vehicleRepository) {
        if (vehicleRepository != null) {
            this.fleetRepository = vehicleRepository;
        } else {
            Intrinsics.checkNotNullParameter(vehicleRepository, "fleetRepository");
            throw null;
        }
    }

    /**
     * Returns the first match in repository order, or null when none match; for example, a query
     * of van matches Van or VAN inside a full name, and an empty query matches every driver, so
     * the first driver is returned. A null query throws.
     */
    public final Driver findFleetByName(String str) {
        if (str != null) {
            Iterable<Driver> drivers = this.fleetRepository.getDrivers();
            ArrayList<Driver> list = new ArrayList<>();
            // Case-insensitive name match
            for (Driver driver : drivers) {
                if (StringsKt.contains(driver.fullName(), str, true)) {
                    list.add(driver);
                }
            }
            return (Driver) CollectionsKt.firstOrNull(list);
        }
        Intrinsics.checkNotNullParameter(str, "name");
        throw null;
    }
}

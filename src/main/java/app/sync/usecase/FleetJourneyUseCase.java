/*
 * Constructs ActiveTruckCounter with the same preferences and vehicle repository, then stores a
 * route loader, rejecting any null argument.
 */
package app.sync.usecase;

import app.repository.VehicleRepository;
import app.repository2.OptifleetPreferences;
import app.repository2.RouteLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a route loader on top of the preference and vehicle state that ActiveTruckCounter keeps.
 */
public final class FleetJourneyUseCase extends ActiveTruckCounter {
    public final RouteLoader geoJourneyRepository;

    public FleetJourneyUseCase(OptifleetPreferences optifleetPreferences, VehicleRepository vehicleRepository, RouteLoader routeLoader) {
        // Java requires the super call first, so ActiveTruckCounter receives the arguments before
        // the null checks below run; a null is reported here only if the parent constructor does
        // not fail first.
        super(optifleetPreferences, vehicleRepository);
        if (optifleetPreferences == null) {
            Intrinsics.checkNotNullParameter(optifleetPreferences, "optifleetPreferences");
            throw null;
        } else if (vehicleRepository == null) {
            Intrinsics.checkNotNullParameter(vehicleRepository, "fleetRepository");
            throw null;
        } else if (routeLoader != null) {
            this.geoJourneyRepository = routeLoader;
        } else {
            Intrinsics.checkNotNullParameter(routeLoader, "geoJourneyRepository");
            throw null;
        }
    }
}

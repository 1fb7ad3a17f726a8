/*
 * Holds a driver repository and a route loader and rejects either one when null; the driver
 * repository is checked first, so its name is the one reported when both are missing.
 */
package app.sync.usecase;

import app.repository.DriverRepository;
import app.repository2.RouteLoader;

import kotlin.jvm.internal.Intrinsics;

public final class DealerJourneyUseCase {
    public final DriverRepository dealerRepository;
    public final RouteLoader geoJourneyRepository;

    public DealerJourneyUseCase(DriverRepository driverRepository, RouteLoader routeLoader) {
        if (driverRepository == null) {
            Intrinsics.checkNotNullParameter(driverRepository, "dealerRepository");
            throw null;
        } else if (routeLoader != null) {
            this.dealerRepository = driverRepository;
            this.geoJourneyRepository = routeLoader;
        } else {
            Intrinsics.checkNotNullParameter(routeLoader, "geoJourneyRepository");
            throw null;
        }
    }
}

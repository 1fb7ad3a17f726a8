/*
 * Keeps a single DriverRepository; a null argument throws an exception naming dealerRepository
 * instead of being stored.
 */
package app.sync.usecase;

import app.repository.DriverRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DealerUseCase {
    public final DriverRepository dealerRepository;

    public DealerUseCase(DriverRepository driverRepository) {
        if (driverRepository != null) {
            this.dealerRepository = driverRepository;
        } else {
            Intrinsics.checkNotNullParameter(driverRepository, "dealerRepository");
            throw null;
        }
    }
}

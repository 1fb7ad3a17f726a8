/*
 * Koin definition whose invoke checks the scope and then the parameters for null, throwing a
 * NullPointerException for the first one missing. Otherwise it resolves one repository and wraps
 * it.
 */
package app.di;

import app.repository.VehicleRepository;
import app.sync.usecase.FleetSearchUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a FleetSearchUseCase over VehicleRepository. DriverListViewModel and FenlanorViewModel
 * both take this use case.
 */
public final class TripSourceDefinition extends Lambda implements Function2 {
    public static final TripSourceDefinition INSTANCE = new TripSourceDefinition();

    public TripSourceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) argument;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // VehicleRepository is resolved by type with no qualifier. It is also an input to
            // ActiveTruckCounter and AllDataSync in the definitions shown.
            VehicleRepository vehicleRepository = (VehicleRepository) scope.get(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null);
            // The parameters are not read; the use case's only input comes from the scope.
            return new FleetSearchUseCase(vehicleRepository);
        } else {
            // checkNotNullParameter throws here, so the throw null after it does not run.
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

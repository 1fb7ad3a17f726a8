/*
 * Builds an ActiveTruckCounter from the preferences and the VehicleRepository in a Koin scope,
 * after null checks on the scope and the parameters.
 */
package app.di;

import app.repository.VehicleRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.ActiveTruckCounter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DriverDefinition extends Lambda implements Function2 {
    public static final DriverDefinition INSTANCE = new DriverDefinition();

    public DriverDefinition() {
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
            // The preferences precede the repository, matching the constructor's parameter order.
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            VehicleRepository vehicleRepository = (VehicleRepository) scope.get(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null);
            // In the definitions shown, ActiveTruckCounter feeds MyFleetNowViewModel,
            // FenlanorViewModel, TruckListViewModel and FleetStatViewModel. A change to this
            // constructor's inputs therefore reaches all four.
            return new ActiveTruckCounter(optifleetPreferences, vehicleRepository);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

/*
 * Builds a FleetStatViewModel from the preferences and an ActiveTruckCounter resolved in the Koin
 * scope. invoke throws a NullPointerException if the scope or the parameters are null.
 */
package app.di;

import melbetro.FleetStatViewModel;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.ActiveTruckCounter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ResponseDefinition extends Lambda implements Function2 {
    public static final ResponseDefinition INSTANCE = new ResponseDefinition();

    public ResponseDefinition() {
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
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            // DriverDefinition builds ActiveTruckCounter from this same preferences type and
            // VehicleRepository.
            ActiveTruckCounter activeTruckCounter = (ActiveTruckCounter) scope.get(Reflection.getOrCreateKotlinClass(ActiveTruckCounter.class), null, null);
            // The definition parameters are not read; both arguments come from the scope by type.
            return new FleetStatViewModel(optifleetPreferences, activeTruckCounter);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

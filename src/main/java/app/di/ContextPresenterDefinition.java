/*
 * Koin definition that builds a DriverListViewModel from the Android Context and a
 * FleetSearchUseCase resolved in the calling scope. A null scope or null parameters throws a
 * NullPointerException first.
 */
package app.di;

import android.content.Context;
import app.driver.ui.DriverListViewModel;
import app.sync.usecase.FleetSearchUseCase;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ContextPresenterDefinition extends Lambda implements Function2 {
    public static final ContextPresenterDefinition INSTANCE = new ContextPresenterDefinition();

    public ContextPresenterDefinition() {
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
            Context context = TruckDataUtilsKt.getAndroidContext(scope);
            // Resolved by type with no qualifier. TripSourceDefinition is one definition that
            // builds this type, over VehicleRepository.
            FleetSearchUseCase fleetSearchUseCase = (FleetSearchUseCase) scope.get(Reflection.getOrCreateKotlinClass(FleetSearchUseCase.class), null, null);
            // No value is taken from the definition parameters; both arguments come from the
            // scope.
            return new DriverListViewModel(context, fleetSearchUseCase);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

/*
 * Builds a ClosestTruckViewModel from the Android Context and a FleetJourneyUseCase resolved in
 * the Koin scope. A null argument to invoke throws a NullPointerException first.
 */
package app.di;

import android.content.Context;
import app.fleet.closest.ClosestTruckViewModel;
import app.sync.usecase.FleetJourneyUseCase;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ImageLoaderDefinition extends Lambda implements Function2 {
    public static final ImageLoaderDefinition INSTANCE = new ImageLoaderDefinition();

    public ImageLoaderDefinition() {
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
            // Resolved by type, with no qualifier and no parameters. If the scope has no
            // definition for it, scope.get throws before the view model is built.
            FleetJourneyUseCase fleetJourneyUseCase = (FleetJourneyUseCase) scope.get(Reflection.getOrCreateKotlinClass(FleetJourneyUseCase.class), null, null);
            // Arguments come only from the scope; the definition parameters are checked for null
            // but not read.
            return new ClosestTruckViewModel(context, fleetJourneyUseCase);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

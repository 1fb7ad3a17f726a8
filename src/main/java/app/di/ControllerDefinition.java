/*
 * invoke rejects a null scope, then null parameters, each with a NullPointerException naming the
 * parameter. Otherwise every argument comes from the scope and none from the parameters. Among the
 * collaborators, FleetSearchUseCase is built by TripSourceDefinition and ActiveTruckCounter by
 * DriverDefinition. So a change to either of those constructors' inputs also affects this view
 * model.
 */
package app.di;

import android.content.Context;
import app.fenlanor.FenlanorViewModel;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.ActiveTruckCounter;
import app.sync.usecase.FenlaNorPreferences;
import app.sync.usecase.FenlaNorSynchronizer;
import app.sync.usecase.FleetSearchUseCase;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds FenlanorViewModel from the context, the preferences and four collaborators.
 */
public final class ControllerDefinition extends Lambda implements Function2 {
    /**
     * Shared instance. The class has no fields, so each invoke depends only on its arguments.
     */
    public static final ControllerDefinition INSTANCE = new ControllerDefinition();

    public ControllerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) argument;
        // The receiver is checked first, so a call with both arguments null reports $receiver
        // rather than it.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The Context comes through TruckDataUtilsKt.getAndroidContext rather than a scope.get
            // by class.
            Context context = TruckDataUtilsKt.getAndroidContext(scope);
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            // FenlaNorSynchronizer and FenlaNorPreferences are each built from the preferences and
            // LocationRepository. They receive them in opposite argument orders.
            FenlaNorSynchronizer fenlaNorSynchronizer = (FenlaNorSynchronizer) scope.get(Reflection.getOrCreateKotlinClass(FenlaNorSynchronizer.class), null, null);
            FleetSearchUseCase fleetSearchUseCase = (FleetSearchUseCase) scope.get(Reflection.getOrCreateKotlinClass(FleetSearchUseCase.class), null, null);
            // If any scope.get finds no definition it throws, and the view model is never
            // constructed.
            ActiveTruckCounter activeTruckCounter = (ActiveTruckCounter) scope.get(Reflection.getOrCreateKotlinClass(ActiveTruckCounter.class), null, null);
            FenlaNorPreferences fenlaNorPreferences = (FenlaNorPreferences) scope.get(Reflection.getOrCreateKotlinClass(FenlaNorPreferences.class), null, null);
            // The argument order must match the FenlanorViewModel constructor. All six
            // dependencies are obtained before it runs.
            return new FenlanorViewModel(context, optifleetPreferences, fenlaNorSynchronizer, fleetSearchUseCase, activeTruckCounter, fenlaNorPreferences);
        } else {
            // checkNotNullParameter throws here, so the throw null line is not reached.
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

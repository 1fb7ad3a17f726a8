/*
 * Builds an AlertViewModel from three collaborators resolved in a Koin scope: the alerts use case,
 * the alert preferences and the address lookup interactor. A null scope or null parameters throws
 * a NullPointerException before any resolution.
 */
package app.di;

import app.alerts.AlertViewModel;
import app.sync.usecase.AlertPreferences;
import app.sync.usecase.AlertsUseCase;
import app.sync.usecase.GetAddressFromLocationInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CoordinatorDefinition extends Lambda implements Function2 {
    public static final CoordinatorDefinition INSTANCE = new CoordinatorDefinition();

    public CoordinatorDefinition() {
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
            // AlertsUseCase and AlertPreferences are each made from OptifleetPreferences and
            // TripRepository, in AlertQueryDefinition and StoreDefinition respectively.
            AlertsUseCase alertsUseCase = (AlertsUseCase) scope.get(Reflection.getOrCreateKotlinClass(AlertsUseCase.class), null, null);
            AlertPreferences alertPreferences = (AlertPreferences) scope.get(Reflection.getOrCreateKotlinClass(AlertPreferences.class), null, null);
            GetAddressFromLocationInteractor getAddressFromLocationInteractor = (GetAddressFromLocationInteractor) scope.get(Reflection.getOrCreateKotlinClass(GetAddressFromLocationInteractor.class), null, null);
            // No definition parameters are read; every argument is resolved by type with no
            // qualifier.
            return new AlertViewModel(alertsUseCase, alertPreferences, getAddressFromLocationInteractor);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

/*
 * Koin definition that builds an AlertsUseCase from the preferences and the TripRepository
 * resolved in the calling scope. It first rejects a null scope or null parameters with a
 * NullPointerException.
 */
package app.di;

import app.repository.TripRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.AlertsUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AlertQueryDefinition extends Lambda implements Function2 {
    public static final AlertQueryDefinition INSTANCE = new AlertQueryDefinition();

    public AlertQueryDefinition() {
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
            // Both dependencies come from the scope by type without qualifiers. If either has no
            // definition, scope.get throws and no use case is built.
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            TripRepository tripRepository = (TripRepository) scope.get(Reflection.getOrCreateKotlinClass(TripRepository.class), null, null);
            // The preferences go first and the repository second. StoreDefinition passes the same
            // pair, in the same order, to AlertPreferences.
            return new AlertsUseCase(optifleetPreferences, tripRepository);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

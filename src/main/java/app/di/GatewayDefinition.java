/*
 * Koin definition producing FenlaNorPreferences, which ControllerDefinition resolves for
 * FenlanorViewModel. invoke checks the scope, then the parameters, and throws a
 * NullPointerException naming whichever is null.
 */
package app.di;

import app.repository.LocationRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.FenlaNorPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds FenlaNorPreferences with the preferences before LocationRepository, the opposite of
 * FenlaNorSynchronizer's order.
 */
public final class GatewayDefinition extends Lambda implements Function2 {
    public static final GatewayDefinition INSTANCE = new GatewayDefinition();

    public GatewayDefinition() {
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
            // Both values are looked up by type with no qualifier. A missing definition makes
            // scope.get throw, and nothing is built.
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            LocationRepository locationRepository = (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
            // The two argument types differ, so swapping them would fail to compile rather than
            // pass the wrong object.
            return new FenlaNorPreferences(optifleetPreferences, locationRepository);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

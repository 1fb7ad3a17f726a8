/*
 * Builds the FenlaNorSynchronizer that ControllerDefinition and ActivityDefinition resolve for
 * their view models. invoke throws a NullPointerException if its scope or parameters are null.
 * Otherwise it takes both constructor inputs from the scope.
 */
package app.di;

import app.repository.LocationRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.FenlaNorSynchronizer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds FenlaNorSynchronizer with LocationRepository first and the preferences second.
 * GatewayDefinition passes the same pair the other way round.
 */
public final class MapperDefinition extends Lambda implements Function2 {
    public static final MapperDefinition INSTANCE = new MapperDefinition();

    public MapperDefinition() {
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
            // Lookups run in argument order. If either type is missing from the scope, scope.get
            // throws before the constructor runs.
            LocationRepository locationRepository = (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            // The two parameter types differ, so putting them in the wrong order fails to compile.
            return new FenlaNorSynchronizer(locationRepository, optifleetPreferences);
        } else {
            // Reached only with a non-null scope and null parameters; checkNotNullParameter
            // throws, so throw null does not run.
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

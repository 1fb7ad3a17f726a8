/*
 * Builds an AllDataSync from five repositories, the SessionRepository and the preferences, all
 * resolved in the Koin scope. invoke first rejects a null scope and then null parameters with a
 * NullPointerException. After that it makes seven scope.get calls in the order of the
 * constructor's parameters and passes the results straight through.
 */
package app.di;

import app.repository.AlertRepository;
import app.repository.ConfigRepository;
import app.repository.LocationRepository;
import app.repository.TripRepository;
import app.repository.VehicleRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.AllDataSync;
import app.auth.repository.SessionRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda implements Function2 {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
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
            // If any of the seven types lacks a definition, scope.get throws and no AllDataSync is
            // created. Lookups earlier in the list have already run by then.
            VehicleRepository vehicleRepository = (VehicleRepository) scope.get(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null);
            LocationRepository locationRepository = (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
            TripRepository tripRepository = (TripRepository) scope.get(Reflection.getOrCreateKotlinClass(TripRepository.class), null, null);
            AlertRepository alertRepository = (AlertRepository) scope.get(Reflection.getOrCreateKotlinClass(AlertRepository.class), null, null);
            SessionRepository sessionRepository = (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
            ConfigRepository configRepository = (ConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            // Every argument has a distinct type, so a changed parameter order in the AllDataSync
            // constructor surfaces here as a compile error.
            return new AllDataSync(vehicleRepository, locationRepository, tripRepository, alertRepository, sessionRepository, configRepository, optifleetPreferences);
        } else {
            // Reached only with a non-null scope and null parameters; checkNotNullParameter
            // throws, so throw null does not run.
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

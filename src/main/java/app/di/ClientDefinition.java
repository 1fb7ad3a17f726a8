/*
 * Picks the alert data implementation from the stored preference flags and returns it as Object.
 * Demo mode builds an AlertGenerator from the Context, the GeocodingRepository and the
 * preferences. Otherwise isNewOptifleet selects AlertSyncRepository or AlertRemoteRepository. Both
 * of those also take a base URL and the SessionRepository, ahead of the geocoding repository and
 * the preferences. A null scope or null parameters ends in a NullPointerException before any flag
 * is read.
 */
package app.di;

import android.content.Context;
import app.alert.address.AlertGenerator;
import app.data.remote.AlertRemoteRepository;
import app.fleet.sync.AlertSyncRepository;
import app.repository2.GeocodingRepository;
import app.repository2.OptifleetPreferences;
import app.fleet.model.TruckDataUtilsKt;
import app.auth.repository.SessionRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ClientDefinition extends Lambda implements Function2 {
    public static final ClientDefinition INSTANCE = new ClientDefinition();

    public ClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) argument;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters == null) {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        } else if (((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isDemoMode()) {
            Context context = TruckDataUtilsKt.getAndroidContext(scope);
            GeocodingRepository geocodingRepository = (GeocodingRepository) scope.get(Reflection.getOrCreateKotlinClass(GeocodingRepository.class), null, null);
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            // The demo implementation takes no SessionRepository and no base URL.
            return new AlertGenerator(context, geocodingRepository, optifleetPreferences);
        } else if (((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isNewOptifleet()) {
            // The remaining implementations differ by class and base URL
            Context context = TruckDataUtilsKt.getAndroidContext(scope);
            SessionRepository sessionRepository = (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
            GeocodingRepository geocodingRepository = (GeocodingRepository) scope.get(Reflection.getOrCreateKotlinClass(GeocodingRepository.class), null, null);
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            // Example: with demo off and the new flag on, this returns an AlertSyncRepository
            // built with the first base URL. The same preferences type is also handed to the
            // implementation as its last argument.
            return new AlertSyncRepository(context, "https://api.vendor-one.example/", sessionRepository, geocodingRepository, optifleetPreferences);
        } else {
            Context context = TruckDataUtilsKt.getAndroidContext(scope);
            SessionRepository sessionRepository = (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
            GeocodingRepository geocodingRepository = (GeocodingRepository) scope.get(Reflection.getOrCreateKotlinClass(GeocodingRepository.class), null, null);
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            // Reached only when both flags are false. The argument list matches the branch above
            // except for the class and the base URL, so keeping the two branches aligned means
            // editing both.
            return new AlertRemoteRepository(context, "https://www.vendor-two.example/rest-api/", sessionRepository, geocodingRepository, optifleetPreferences);
        }
    }
}

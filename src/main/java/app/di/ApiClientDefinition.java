/*
 * Chooses a data source from two preference flags and returns it as Object. Demo mode yields a
 * DemoPoiSource built from the Android Context alone. Otherwise the isNewOptifleet flag picks
 * PoiSync or PoiRepository, each given the Context, its own base URL and the SessionRepository.
 * Callers therefore receive whichever implementation the flags select at the moment the definition
 * runs. A null scope or null parameters throws a NullPointerException before any flag is read.
 */
package app.di;

import android.content.Context;
import app.alert.address.DemoPoiSource;
import app.data.remote.PoiRepository;
import app.fleet.sync.PoiSync;
import app.repository2.OptifleetPreferences;
import app.fleet.model.TruckDataUtilsKt;
import app.auth.repository.SessionRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ApiClientDefinition extends Lambda implements Function2 {
    public static final ApiClientDefinition INSTANCE = new ApiClientDefinition();

    public ApiClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) argument;
        Object dataSource;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters == null) {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        } else if (((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isDemoMode()) {
            return new DemoPoiSource(TruckDataUtilsKt.getAndroidContext(scope));
        } else {
            // The implementation and its base URL depend on the stored preference flags
            if (((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isNewOptifleet()) {
                Context context = TruckDataUtilsKt.getAndroidContext(scope);
                SessionRepository sessionRepository = (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
                // Example: with demo mode off and isNewOptifleet on, the result is a PoiSync with
                // the first base URL. With both flags off, the else branch builds a PoiRepository
                // with the second base URL.
                dataSource = new PoiSync(context, "https://api.vendor-one.example/", sessionRepository);
            } else {
                Context context = TruckDataUtilsKt.getAndroidContext(scope);
                SessionRepository sessionRepository = (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
                dataSource = new PoiRepository(context, "https://www.vendor-two.example/rest-api/", sessionRepository);
            }
            // Both non-demo branches share this return. The demo branch returns early and never
            // resolves SessionRepository.
            return dataSource;
        }
    }
}

/*
 * Decides which authorization client Koin provides, using the demo-mode and isNewOptifleet flags
 * from the OptifleetPreferences resolved in the scope. Demo mode is tested first, so it yields a
 * StubResultProvider even when the other flag is also set. Otherwise isNewOptifleet() true picks
 * OptifleetAuthProvider, and false falls back to TokenApiClient. Both real clients receive the
 * Android context, a fixed base address and the TokenStore from the same scope.
 * OptifleetAuthProvider also gets an authorization header built from the app's package name.
 */
package app.di;

import com.daldator.optifleet.Secrets;

import app.alert.address.StubResultProvider;
import app.auth.authorize.TokenApiClient;
import app.auth.optifleet.OptifleetAuthProvider;
import app.auth.repository.TokenStore;
import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AuthServiceFactory extends Lambda<Object> implements Function2<Scope, DefinitionParameters, Object> {
    public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

    public AuthServiceFactory() {
        super(2);
    }

    /**
     * The return type is Object because the three branches create unrelated classes, so a consumer
     * must cast to the type it expects. The preferences are looked up again for each flag check
     * instead of being kept in a local.
     */
    @Override
    public final Object invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The QA authorization header is used only when the build flavor is "qa"
            return ((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isDemoMode() ? new StubResultProvider() : ((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isNewOptifleet() ? new OptifleetAuthProvider(TruckDataUtilsKt.getAndroidContext(scope), "https://api.vendor.example/", Intrinsics.areEqual("production", "qa") ? new Secrets().getNewOptifleetAuthorizationHeaderQA(TruckDataUtilsKt.getAndroidContext(scope).getPackageName()) : new Secrets().getNewOptifleetAuthorizationHeader(TruckDataUtilsKt.getAndroidContext(scope).getPackageName()), (TokenStore) scope.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null)) : new TokenApiClient(TruckDataUtilsKt.getAndroidContext(scope), "https://www.portal.example/", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "https://www.portal.example/fm/portal/app/authenticate", (TokenStore) scope.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

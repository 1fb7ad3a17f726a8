/*
 * Chooses the user data source Koin provides, reading the demo-mode and isNewOptifleet flags from
 * the OptifleetPreferences in the scope. Demo mode wins first and returns a DemoAuthRepository
 * with no dependencies. Otherwise isNewOptifleet() true builds a UserSync and false builds a
 * UserRepository. Each of those gets the Android context, its own fixed base address and the
 * SessionRepository from the scope.
 */
package app.di;

import app.alert.address.DemoAuthRepository;
import app.auth.repository.SessionRepository;
import app.data.remote.UserRepository;
import app.fleet.model.TruckDataUtilsKt;
import app.fleet.sync.UserSync;
import app.repository2.OptifleetPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteDataSourceFactory extends Lambda<Object> implements Function2<Scope, DefinitionParameters, Object> {
    public static final RemoteDataSourceFactory INSTANCE = new RemoteDataSourceFactory();

    public RemoteDataSourceFactory() {
        super(2);
    }

    /**
     * Declared as Object because the three possible results share no declared type here, so
     * callers must cast. The preferences are fetched again for each of the two checks.
     */
    @Override
    public final Object invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return ((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isDemoMode() ? new DemoAuthRepository() : ((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isNewOptifleet() ? new UserSync(TruckDataUtilsKt.getAndroidContext(scope), "https://api.vendor.example/", (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null)) : new UserRepository(TruckDataUtilsKt.getAndroidContext(scope), "https://www.portal.example/rest-api/", (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

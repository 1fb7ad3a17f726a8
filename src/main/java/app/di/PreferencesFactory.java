/*
 * Koin definition that creates a new SecureTokenStorage from the Android context obtained through
 * the scope. The definition parameters only have to be non-null.
 */
package app.di;

import app.auth2.SecureTokenStorage;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PreferencesFactory extends Lambda<SecureTokenStorage> implements Function2<Scope, DefinitionParameters, SecureTokenStorage> {
    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    public PreferencesFactory() {
        super(2);
    }

    @Override
    public final SecureTokenStorage invoke(Scope scope, DefinitionParameters parameters) {
        // A null argument makes checkNotNullParameter throw, so the throw statement after it is
        // never reached.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return new SecureTokenStorage(TruckDataUtilsKt.getAndroidContext(scope));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

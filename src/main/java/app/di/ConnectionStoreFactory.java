/*
 * Koin definition that creates a new SearchHistoryStore from the Android context reached through
 * the scope. The definition parameters are required to be non-null but are otherwise ignored.
 */
package app.di;

import app.data.mapping.SearchHistoryStore;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ConnectionStoreFactory extends Lambda<SearchHistoryStore> implements Function2<Scope, DefinitionParameters, SearchHistoryStore> {
    public static final ConnectionStoreFactory INSTANCE = new ConnectionStoreFactory();

    public ConnectionStoreFactory() {
        super(2);
    }

    @Override
    public final SearchHistoryStore invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or null parameters ends in the exception from checkNotNullParameter before
        // any store is built.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return new SearchHistoryStore(TruckDataUtilsKt.getAndroidContext(scope));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

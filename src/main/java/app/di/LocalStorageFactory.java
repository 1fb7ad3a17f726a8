/*
 * Koin definition that creates a new DealerFileRepository from the Android context reached through
 * the scope. The definition parameters only have to be non-null.
 */
package app.di;

import app.dealers.DealerFileRepository;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LocalStorageFactory extends Lambda<DealerFileRepository> implements Function2<Scope, DefinitionParameters, DealerFileRepository> {
    public static final LocalStorageFactory INSTANCE = new LocalStorageFactory();

    public LocalStorageFactory() {
        super(2);
    }

    @Override
    public final DealerFileRepository invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or null parameters makes checkNotNullParameter throw, so nothing is
        // constructed.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return new DealerFileRepository(TruckDataUtilsKt.getAndroidContext(scope));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

/*
 * Koin definition that wraps the GeocodingRepository resolved from the scope in a new
 * GeocodingUseCase. The definition parameters must be non-null but are otherwise unused.
 */
package app.di;

import app.repository2.GeocodingRepository;
import app.sync.usecase.GeocodingUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TruckRepositoryFactory extends Lambda<GeocodingUseCase> implements Function2<Scope, DefinitionParameters, GeocodingUseCase> {
    public static final TruckRepositoryFactory INSTANCE = new TruckRepositoryFactory();

    public TruckRepositoryFactory() {
        super(2);
    }

    @Override
    public final GeocodingUseCase invoke(Scope scope, DefinitionParameters parameters) {
        // Passing a null scope or null parameters makes checkNotNullParameter throw before the
        // repository is looked up.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return new GeocodingUseCase((GeocodingRepository) scope.get(Reflection.getOrCreateKotlinClass(GeocodingRepository.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

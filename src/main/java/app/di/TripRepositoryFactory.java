/*
 * Koin definition that assembles a LocationSearchUseCase from three dependencies resolved in the
 * scope: the geocoding, historical search and alert repositories. Each invoke constructs a new use
 * case. The definition parameters are required to be non-null but are not read.
 */
package app.di;

import app.repository.AlertRepository;
import app.repository2.GeocodingRepository;
import app.repository2.HistoricalSearchRepository;
import app.sync.usecase.LocationSearchUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TripRepositoryFactory extends Lambda<LocationSearchUseCase> implements Function2<Scope, DefinitionParameters, LocationSearchUseCase> {
    public static final TripRepositoryFactory INSTANCE = new TripRepositoryFactory();

    public TripRepositoryFactory() {
        super(2);
    }

    @Override
    public final LocationSearchUseCase invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The repositories are resolved in constructor order: geocoding, historical search,
            // then alert. If any of them has no definition in the scope, Koin's lookup throws and
            // the use case is never created.
            return new LocationSearchUseCase((GeocodingRepository) scope.get(Reflection.getOrCreateKotlinClass(GeocodingRepository.class), null, null), (HistoricalSearchRepository) scope.get(Reflection.getOrCreateKotlinClass(HistoricalSearchRepository.class), null, null), (AlertRepository) scope.get(Reflection.getOrCreateKotlinClass(AlertRepository.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

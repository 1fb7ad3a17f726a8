/*
 * Koin definition that builds a new FleetSynchronizer around the VehicleRepository resolved from
 * the scope. The definition parameters must be non-null but are not read.
 */
package app.di;

import app.repository.VehicleRepository;
import app.sync.usecase.FleetSynchronizer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class VehicleRepositoryFactory extends Lambda<FleetSynchronizer> implements Function2<Scope, DefinitionParameters, FleetSynchronizer> {
    public static final VehicleRepositoryFactory INSTANCE = new VehicleRepositoryFactory();

    public VehicleRepositoryFactory() {
        super(2);
    }

    @Override
    public final FleetSynchronizer invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // This VehicleRepository is the app.repository type, not the app.data.remote class
            // that LocalOrRemoteStoreFactory constructs, so it needs its own definition in the
            // scope.
            return new FleetSynchronizer((VehicleRepository) scope.get(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

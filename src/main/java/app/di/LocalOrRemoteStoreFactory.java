/*
 * Picks the FleetStore implementation Koin hands out, based on two flags in the
 * OptifleetPreferences resolved from the scope. Demo mode takes priority and yields a
 * DemoDataLoader built from the Android context and those preferences. If demo mode is off,
 * isNewOptifleet() true builds a FleetRepository and false builds a VehicleRepository. The two
 * remote choices differ only in their fixed base address. Both take their arguments in the same
 * order: context, base address, preferences, then the SessionRepository from the scope.
 */
package app.di;

import app.alert.address.DemoDataLoader;
import app.auth.repository.SessionRepository;
import app.data.mapping.FleetStore;
import app.data.remote.VehicleRepository;
import app.fleet.model.TruckDataUtilsKt;
import app.fleet.sync.FleetRepository;
import app.repository2.OptifleetPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LocalOrRemoteStoreFactory extends Lambda<FleetStore> implements Function2<Scope, DefinitionParameters, FleetStore> {
    public static final LocalOrRemoteStoreFactory INSTANCE = new LocalOrRemoteStoreFactory();

    public LocalOrRemoteStoreFactory() {
        super(2);
    }

    /**
     * Each flag check and each constructor argument looks the preferences up again, so the choice
     * follows whatever flag values the preferences report at the moment Koin runs this definition.
     */
    @Override
    public final FleetStore invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return ((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isDemoMode() ? new DemoDataLoader(TruckDataUtilsKt.getAndroidContext(scope), (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)) : ((OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isNewOptifleet() ? new FleetRepository(TruckDataUtilsKt.getAndroidContext(scope), "https://api.vendor.example/", (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null), (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null)) : new VehicleRepository(TruckDataUtilsKt.getAndroidContext(scope), "https://www.portal.example/rest-api/", (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null), (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

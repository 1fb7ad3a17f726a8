/*
 * Builds a MyFleetNowViewModel for a Koin scope. invoke takes the scope as receiver and the
 * definition parameters as argument, and throws a NullPointerException if either is null.
 * Otherwise it resolves thirteen collaborators from the scope by type, adds the Android Context,
 * and passes all fourteen to the view model constructor in the order that constructor declares. No
 * state is kept between calls, so the one INSTANCE serves every resolution.
 */
package app.di;

import android.content.Context;
import app.fleet.map.search.MyFleetNowViewModel;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.ActiveTruckCounter;
import app.sync.usecase.AlertsUseCase;
import app.sync.usecase.DataSyncManager;
import app.sync.usecase.DealerUseCase;
import app.sync.usecase.FenlaNorSynchronizer;
import app.sync.usecase.FleetSynchronizer;
import app.sync.usecase.GeoJourneyUseCase;
import app.sync.usecase.GeocodingUseCase;
import app.sync.usecase.GetAddressFromLocationInteractor;
import app.sync.usecase.HistoricalSearchHandler;
import app.sync.usecase.LocationSearchUseCase;
import app.sync.usecase.PoiSynchronizer;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ActivityDefinition extends Lambda implements Function2 {
    /**
     * The one shared instance. The class has no fields, so each invoke depends only on its two
     * arguments.
     */
    public static final ActivityDefinition INSTANCE = new ActivityDefinition();

    public ActivityDefinition() {
        // Arity 2 matches Function2: the receiver scope and the definition parameters.
        super(2);
    }

    /**
     * Returns the new view model as Object. It throws from checkNotNullParameter when the scope or
     * the parameters are null.
     */
    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) argument;
        // The receiver is checked before the parameters, so a call with both null reports
        // $receiver. checkNotNullParameter throws a NullPointerException naming the parameter, so
        // the following throw null is not reached.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The Context comes through TruckDataUtilsKt.getAndroidContext, not through a class
            // lookup. Every other collaborator is resolved by type with no qualifier, and none
            // comes from the parameters. If any scope.get finds no definition it throws, and the
            // view model is never built.
            Context context = TruckDataUtilsKt.getAndroidContext(scope);
            OptifleetPreferences optifleetPreferences = (OptifleetPreferences) scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
            DataSyncManager dataSyncManager = (DataSyncManager) scope.get(Reflection.getOrCreateKotlinClass(DataSyncManager.class), null, null);
            GetAddressFromLocationInteractor getAddressFromLocationInteractor = (GetAddressFromLocationInteractor) scope.get(Reflection.getOrCreateKotlinClass(GetAddressFromLocationInteractor.class), null, null);
            GeocodingUseCase geocodingUseCase = (GeocodingUseCase) scope.get(Reflection.getOrCreateKotlinClass(GeocodingUseCase.class), null, null);
            LocationSearchUseCase locationSearchUseCase = (LocationSearchUseCase) scope.get(Reflection.getOrCreateKotlinClass(LocationSearchUseCase.class), null, null);
            ActiveTruckCounter activeTruckCounter = (ActiveTruckCounter) scope.get(Reflection.getOrCreateKotlinClass(ActiveTruckCounter.class), null, null);
            DealerUseCase dealerUseCase = (DealerUseCase) scope.get(Reflection.getOrCreateKotlinClass(DealerUseCase.class), null, null);
            PoiSynchronizer poiSynchronizer = (PoiSynchronizer) scope.get(Reflection.getOrCreateKotlinClass(PoiSynchronizer.class), null, null);
            AlertsUseCase alertsUseCase = (AlertsUseCase) scope.get(Reflection.getOrCreateKotlinClass(AlertsUseCase.class), null, null);
            FenlaNorSynchronizer fenlaNorSynchronizer = (FenlaNorSynchronizer) scope.get(Reflection.getOrCreateKotlinClass(FenlaNorSynchronizer.class), null, null);
            FleetSynchronizer fleetSynchronizer = (FleetSynchronizer) scope.get(Reflection.getOrCreateKotlinClass(FleetSynchronizer.class), null, null);
            HistoricalSearchHandler historicalSearchHandler = (HistoricalSearchHandler) scope.get(Reflection.getOrCreateKotlinClass(HistoricalSearchHandler.class), null, null);
            GeoJourneyUseCase geoJourneyUseCase = (GeoJourneyUseCase) scope.get(Reflection.getOrCreateKotlinClass(GeoJourneyUseCase.class), null, null);
            // Every argument has a distinct type, so a change to the constructor's parameter order
            // surfaces here as a compile error rather than a silent swap.
            return new MyFleetNowViewModel(context, optifleetPreferences, dataSyncManager, getAddressFromLocationInteractor, geocodingUseCase, locationSearchUseCase, activeTruckCounter, dealerUseCase, poiSynchronizer, alertsUseCase, fenlaNorSynchronizer, fleetSynchronizer, historicalSearchHandler, geoJourneyUseCase);
        } else {
            // Reached only with a non-null scope and null parameters. The NullPointerException
            // names the parameter it.
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

/*
 * Syncs vehicles and drivers from two endpoints and downloads a truck's position history.
 * observeChanges enqueues the vehicle list request. VehicleListHandler gets its (list, AuthResult)
 * pair and, only on SUCCESS, enqueues the drivers request; SyncResultHandler then merges that
 * reply with the saved vehicle list and stores both. Failures that have no response end in
 * VehicleErrorCallback or SyncErrorHandler, and both report UNKNOWN_ERROR to onError. getRoute
 * instead blocks the calling thread on execute. toActivityStatus maps an API status and a speed to
 * an ActivityStatus for SyncResultHandler.
 */
package app.data.remote;

import android.content.Context;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.data.mapping.FleetStore;
import app.fleet.model.HistoricalPosition;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;
import app.auth.repository.SessionRepository;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.daldator.optifleet.api.data.old.net.common.OldActivityStatus;
import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto;
import com.daldator.optifleet.api.data.old.net.fleet.OldApiDriverEndpoint;
import com.daldator.optifleet.api.data.old.net.fleet.OldApiDriverResponseDto;
import com.daldator.optifleet.api.data.old.net.fleet.OldApiVehicleEndpoint;
import com.daldator.optifleet.api.data.old.net.fleet.OldApiVehicleResponseDto;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

/**
 * Implementation of the data repository for managing vehicle data using a network data source.
 */
public final class VehicleRepository extends FleetStore implements app.repository.VehicleRepository {
    // the Optifleet endpoint for getting vehicle data
    public final OldApiDriverEndpoint driverEndpoint;
    public final OldApiVehicleEndpoint vehicleEndpoint;

    // region CONSTRUCTOR AND INITIALISER

    public VehicleRepository(
            Context context,
            String baseUrl,
            OptifleetPreferences optifleetPreferences,
            SessionRepository sessionRepository) {
        super(context, optifleetPreferences);
        // super receives the arguments before they are checked. After that, checkNotNullParameter
        // throws for each null parameter, naming it.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (optifleetPreferences == null) {
            Intrinsics.checkNotNullParameter(optifleetPreferences, "optifleetPreferences");
            throw null;
        }
        if (sessionRepository == null) {
            Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
            throw null;
        }

        // One client, with AuthInterceptor, Stetho and 60-second connect and read limits, is
        // shared by both endpoints created below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new AuthInterceptor(sessionRepository));
        builder.addNetworkInterceptor(new StethoInterceptor());
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(baseUrl));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        // Both endpoint proxies come from the same Retrofit instance, so they share the base URL,
        // the Gson converter and the client.
        Object create = retrofit.create(OldApiVehicleEndpoint.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(OldApiVehicleEndpoint::class.java)");
        vehicleEndpoint = (OldApiVehicleEndpoint) create;

        Object driverCreate = retrofit.create(OldApiDriverEndpoint.class);
        Intrinsics.checkNotNullExpressionValue(driverCreate, "retrofit.create(OldApiDriverEndpoint::class.java)");
        driverEndpoint = (OldApiDriverEndpoint) driverCreate;
    }

    // endregion

    // region IMPLEMENTATION OF VEHICLEREPOSITORY

    /**
     * Sync the vehicle data from whatever data source this repository wraps. The result is passed
     * as an AuthResult to onSuccess or onError when done
     */
    @Override
    public void observeChanges(final Function1<? super AuthResult, Unit> onSuccess,
                               final Function1<? super AuthResult, Unit> onError) {

        // The chain is asynchronous: this method returns at once, and the results reach onSuccess
        // or onError later through the handlers.
        this.getAllVehicles(new VehicleListHandler(this, onSuccess, onError), new VehicleErrorCallback(onError));
    }

    // Handles the vehicle list and then requests the drivers
    public static final class VehicleListHandler extends Lambda<Unit> implements Function1<Pair<? extends List<OldApiVehicleResponseDto>, ? extends AuthResult>, Unit> {
        /**
         * The caller's two callbacks travel with the repository, so SyncResultHandler and
         * SyncErrorHandler can reach them through parent.
         */
        public final VehicleRepository repository;
        public final Function1<? super AuthResult, Unit> onSuccess;
        public final Function1<? super AuthResult, Unit> onError;

        VehicleListHandler(VehicleRepository repository,
                           Function1<? super AuthResult, Unit> onSuccess,
                           Function1<? super AuthResult, Unit> onError) {
            super(1);
            this.repository = repository;
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        @Override
        public Unit invoke(Pair<? extends List<OldApiVehicleResponseDto>, ? extends AuthResult> vehicleListResponse) {
            if (vehicleListResponse == null) {
                Intrinsics.checkNotNullParameter(vehicleListResponse, "vehicleListResponse");
                throw null;
            }

            // Any vehicle result other than SUCCESS goes to onError, and the drivers are then
            // never requested. On SUCCESS the whole pair is handed to SyncResultHandler for the
            // merge.
            if ((AuthResult) vehicleListResponse.getSecond() != AuthResult.SUCCESS) {
                //vehicle list failure
                onError.invoke(vehicleListResponse.getSecond());

            } else {

                //vehicle list fetched, now fetch the drivers and link them to the vehicles
                repository.getAllDrivers(
                        new SyncResultHandler(this, vehicleListResponse),
                        new SyncErrorHandler(this));
            }
            return Unit.INSTANCE;
        }
    }

    // endregion

    // region DATA MANAGEMENT

    /**
     * Download the historical positions of the given truck. They are returned newest first together
     * with the result of the request.
     */
    @Override
    public Pair<List<HistoricalPosition>, AuthResult> getRoute(Truck truck) throws IOException {

        AuthResult result = AuthResult.UNKNOWN_ERROR;
        AuthResult success = AuthResult.SUCCESS;

        // execute runs the request on the calling thread and may throw IOException, which getRoute
        // passes on to its caller.
        Response response = this.vehicleEndpoint.getVehicleHistoricalPositions(truck.uuid).execute();
        Intrinsics.checkNotNullExpressionValue(response, "response");
        // A non-2xx reply returns a null list with its status mapped. 409 gives SERVER_CONFLICT,
        // 400 and 401 give UNAUTHORIZED, 1000 gives ACCOUNT_MIGRATED, and any other code, such as
        // 500, keeps UNKNOWN_ERROR.
        if (!response.isSuccessful()) {
            int code = response.code();
            if (200 <= code && 299 >= code) {
                result = success;
            } else if (code == 409) {
                result = AuthResult.SERVER_CONFLICT;
            } else if (code == 400 || code == 401) {
                result = AuthResult.UNAUTHORIZED;
            } else if (code == 1000) {
                result = AuthResult.ACCOUNT_MIGRATED;
            }
            return new Pair<>(null, result);
        }

        List<OldApiPositionDto> positions = (List<OldApiPositionDto>) response.body();
        if (positions != null) {

            Intrinsics.checkNotNullExpressionValue(positions, "it");
            ArrayList<HistoricalPosition> historicalPositions = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(positions, 10));

            for (OldApiPositionDto dto : positions) {
                // Only the latitude, longitude and GMT timestamp are copied from each DTO.
                HistoricalPosition historicalPosition = new HistoricalPosition(
                        null, dto.getLatitude(), dto.getLongitude(), dto.getTimestampInGMT(), 1);
                historicalPositions.add(historicalPosition);
            }

            // sortedWith returns a new list ordered by PositionTimeComparator. An empty body gives
            // an empty list with SUCCESS.
            List<HistoricalPosition> positionList = CollectionsKt.sortedWith(historicalPositions, new app.fleet.sync.PositionTimeComparator<>());
            return new Pair<>(positionList, success);
        }

        // A successful reply with a null body reaches this line and returns a null list with
        // UNKNOWN_ERROR.
        return new Pair<>(null, result);
    }

    // endregion

    // region HELPERS

    public final ActivityStatus toActivityStatus(OldActivityStatus oldActivityStatus, Integer speed) {
        if (oldActivityStatus != null) {
            switch (oldActivityStatus.ordinal()) {
                case 0:
                    // For ordinal 0, a positive speed means DRIVING, and a null, zero or negative
                    // speed gives OFFLINE. This is why SyncResultHandler's speed 0 for listed
                    // drivers yields OFFLINE.
                    if (speed == null || speed <= 0)
                        return ActivityStatus.OFFLINE;

                    return ActivityStatus.DRIVING;

                case 1:
                    return ActivityStatus.WAITING;

                case 2:
                    return ActivityStatus.RESTING;

                case 4:
                    return ActivityStatus.DRIVING;

                case 3:
                    return ActivityStatus.WORKING;

                // Any ordinal outside 0 to 4 throws NoWhenBranchMatchedException, and the
                // exception leaves through the handler that called this method.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Without a status, the speed alone decides. For example, a null status with speed 55
            // gives DRIVING, and a null status with speed 0 or a null speed gives OFFLINE.
            return speed != null && speed > 0 ? ActivityStatus.DRIVING : ActivityStatus.OFFLINE;
        }
    }

    // Get the list of vehicle properties from the API
    private void getAllVehicles(final Function1<? super Pair<? extends List<OldApiVehicleResponseDto>, ? extends AuthResult>, Unit> onComplete, Function0<Unit> onError) {
        // Enqueued asynchronously. The failure action and the completion are handed to
        // ActionResultCallback, failure action first.
        vehicleEndpoint.getVehicles().enqueue((Callback) (new ActionResultCallback(onError, (Function1) onComplete)));
    }

    // Get the list of drivers from the API so that we can augment the vehicle data with the drivers
    private void getAllDrivers(final Function1<? super Pair<? extends List<OldApiDriverResponseDto>, ? extends AuthResult>, Unit> onComplete, Function0<Unit> onError) {

        // Enqueued the same way, through ActionStatusCallback. It is reached only from
        // VehicleListHandler, after the vehicle list has succeeded.
        this.driverEndpoint.getDrivers().enqueue((Callback) (new ActionStatusCallback(onError, (Function1) onComplete)));

    }

    // endregion

}

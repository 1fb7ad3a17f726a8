/*
 * Fetches driver and vehicle ecoscores from the fenlanor endpoint for one date window, and maps
 * score records into OrmLiteFenlanor entities. The constructor builds a Retrofit endpoint on an
 * OkHttp client that carries AuthInterceptor. observe reads the begin and end dates from
 * preferences once and starts the drivers request. FenlanorListHandler receives the (body,
 * AuthResult) pair from DriverFenlanorCallback and starts the vehicles request with the same
 * dates, but only on SUCCESS. A failure that has no response ends the chain through
 * FenlanorErrorCallback, which reports UNKNOWN_ERROR to the caller's callback.
 */
package app.data.remote;

import android.content.Context;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.data.mapping.FenlanorStore;
import app.fleet.model.TruckDataUtilsKt;
import app.repository.LocationRepository;
import app.repository2.OptifleetPreferences;
import app.auth.repository.SessionRepository;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.daldator.optifleet.api.data.old.net.ecoscores.OldApiFenlanorDetailDto;
import com.daldator.optifleet.api.data.old.net.ecoscores.OldApiFenlanorDto;
import com.daldator.optifleet.api.data.old.net.ecoscores.OldApiFenlanorEndpoint;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

/**
 * Implementation of the data repository for managing fenlanor data using a network data source.
 */
public final class FenlanorRepository extends FenlanorStore implements LocationRepository {

    // the Optifleet endpoint for getting ecoscores
    public final OldApiFenlanorEndpoint fenlanorEndpoint;

    /**
     * Kept so that observe reads the fenlanor date window fresh on every call.
     */
    public final OptifleetPreferences preferences;

    /**
     * Constructor for the fenlanor repository.
     */
    public FenlanorRepository(
            Context context,
            String baseUrl,
            SessionRepository sessionRepository,
            OptifleetPreferences optifleetPreferences) {
        super(context, optifleetPreferences);
        // super runs first with the raw arguments. After that, each non-nullable parameter is
        // checked, and checkNotNullParameter throws for a null value, naming that parameter.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (sessionRepository == null) {
            Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
            throw null;
        }
        if (optifleetPreferences == null) {
            Intrinsics.checkNotNullParameter(optifleetPreferences, "optifleetPreferences");
            throw null;
        }

        preferences = optifleetPreferences;

        // One client serves every call of this repository. The 60-second connect and read limits
        // bound each request, and on a timeout Retrofit calls onFailure of the callback, which
        // ends in UNKNOWN_ERROR.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as an application interceptor, it runs once for every fenlanor call made through
        // this client.
        builder.addInterceptor(new AuthInterceptor(sessionRepository));
        // Stetho is registered as a network interceptor, so it sees requests as they go over the
        // wire, after the application interceptors have run.
        builder.addNetworkInterceptor(new StethoInterceptor());
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(baseUrl));
        // Gson turns the JSON replies into the OldApiFenlanorDto bodies that the callbacks
        // receive.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        // retrofit.create builds a proxy that implements the endpoint interface. Each of its
        // methods returns a Call, which the request methods below enqueue.
        Object create = retrofit.create(OldApiFenlanorEndpoint.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(OldApiEc\u2026coreEndpoint::class.java)");
        fenlanorEndpoint = (OldApiFenlanorEndpoint) create;
    }


    // region IMPLEMENTATION OF LOCATIONREPOSITORY

    /**
     * Sync the ecoscores for all vehicles and drivers from whatever data source this repository
     * wraps. The result is passed to the callback.
     *
     */
    @Override
    public void observe(final Function1<? super AuthResult, Unit> callback) {

        //get dates via preferences
        final Date startDate = TruckDataUtilsKt.getFenlanorBeginDate(preferences);
        // Both dates are read once here and captured by FenlanorListHandler. The vehicles request
        // therefore covers exactly the same window as the drivers request, even if the preferences
        // change in between.
        final Date endDate = TruckDataUtilsKt.getFenlanorEndDate(preferences);

        // Starts the chain asynchronously and returns at once. The callback is never invoked from
        // this method itself, only later from the Retrofit callbacks.
        this.getEcoscoresForDrivers(startDate, endDate, new FenlanorListHandler(this, callback, startDate, endDate), new FenlanorErrorCallback(callback));
    }

    // Handles the drivers' ecoscores and then requests the vehicles' ecoscores
    public static final class FenlanorListHandler extends Lambda<Unit> implements Function1<Pair<? extends OldApiFenlanorDto, ? extends AuthResult>, Unit> {
        /**
         * State carried from observe to the second request: the repository to call, the caller's
         * callback and the two window dates.
         */
        public final FenlanorRepository repository;
        public final Function1<? super AuthResult, Unit> callback;
        public final Date startDate;
        public final Date endDate;

        @Override
        public Unit invoke(Pair<? extends OldApiFenlanorDto, ? extends AuthResult> driversFenlanorResponse) {
            // A null pair throws before any callback is invoked.
            if (driversFenlanorResponse == null) {
                Intrinsics.checkNotNullParameter(driversFenlanorResponse, "driversFenlanorResponse");
                throw null;
            }

            // Any result other than SUCCESS, for example UNAUTHORIZED from a 401, goes straight to
            // the callback, and the vehicles are then never requested.
            if ((AuthResult) driversFenlanorResponse.getSecond() != AuthResult.SUCCESS) {
                //driver failure
                callback.invoke(driversFenlanorResponse.getSecond());
            } else {

                //driver success, now request the vehicles
                repository.getEcoscoresForVehicles(startDate, endDate, new VehiclesFenlanorHandler(this, driversFenlanorResponse),
                        new UnknownErrorAction(this));
            }
            return Unit.INSTANCE;
        }

        FenlanorListHandler(FenlanorRepository repository, Function1<? super AuthResult, Unit> callback, Date startDate, Date endDate) {
            super(1);
            this.repository = repository;
            this.callback = callback;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    // endregion


    //region API CALLS

    // Requests the ecoscores of the drivers
    private void getEcoscoresForDrivers(Date start, Date end, final Function1<? super Pair<? extends OldApiFenlanorDto, ? extends AuthResult>, Unit> onComplete, Function0<Unit> onFailed) {
        String format = String.format("Fenlanor drivers request started from %d to %d", Arrays.copyOf(new Object[]{start.getTime(), end.getTime()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");

        // Dates are sent as epoch milliseconds. The call is asynchronous, and
        // DriverFenlanorCallback receives the outcome later.
        fenlanorEndpoint.getEcoscoresForDrivers(start.getTime(), end.getTime()).enqueue(new DriverFenlanorCallback(onFailed, onComplete));
    }

    // Requests the ecoscores of the vehicles
    private void getEcoscoresForVehicles(Date start, Date end, final Function1<? super Pair<? extends OldApiFenlanorDto, ? extends AuthResult>, Unit> onComplete, Function0<Unit> onFailed) {
        String format = String.format("Fenlanor vehicles request started from %d to %d", Arrays.copyOf(new Object[]{start.getTime(), end.getTime()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");

        // Uses the same millisecond window as the drivers request. The outcome goes to
        // VehicleFenlanorCallback.
        fenlanorEndpoint.getEcoscoresForVehicles(start.getTime(), end.getTime()).enqueue(new VehicleFenlanorCallback(onFailed, onComplete));
    }


    //endregion

    public final OrmLiteFenlanor mapToFenlanor(OldApiFenlanorDetailDto fenlanorDto, Date start, Date end) {
        // Copies one detail DTO into a new entity stamped with the given window. The dates are
        // stored as passed in, not taken from the DTO.
        OrmLiteFenlanor fenlanor = new OrmLiteFenlanor();
        fenlanor.setBeginDate(start);
        fenlanor.setEndDate(end);
        fenlanor.setFenlanorTotal(fenlanorDto.getTotalScore());
        fenlanor.setFenlanorAnticipation(fenlanorDto.getAnticipationScore());
        fenlanor.setCoastingScore(fenlanorDto.getCoastingScore());
        fenlanor.setBreakingStopScore(fenlanorDto.getBrakingScore());
        fenlanor.setFenlanorOptimalUse(fenlanorDto.getOptimalUseScore());
        fenlanor.setFuelInEcoZoneScore(fenlanorDto.getFuelInEcoZoneScore());
        fenlanor.setOptidriverInAutoScore(fenlanorDto.getOptidriverInAutoScore());
        fenlanor.setFenlanorStandstill(fenlanorDto.getStandstillScore());
        fenlanor.setEngineIdleScore(fenlanorDto.getEngineIdleScore());
        fenlanor.setFenlanorAbusiveUse(fenlanorDto.getAbusiveUse());
        fenlanor.setOptidriverInPower(fenlanorDto.getOptidriverInPower());
        fenlanor.setEngineOverrev(fenlanorDto.getEngineOverrev());
        fenlanor.setAvgFuelConsumption(fenlanorDto.getAvgFuelConsumptionLiterPer100Km());
        fenlanor.setTotalDistance(fenlanorDto.getTotalDistanceInKm());
        fenlanor.setTotalTime(fenlanorDto.getTotalTime());
        // The average stop count per 100 km goes through roundFloatToInt before it is stored. A
        // null value is stored as null instead of being unboxed.
        Float avgStop = fenlanorDto.getAvgStopCounterPer100Km();
        fenlanor.setAvgStopCounter(avgStop != null ? TruckDataUtilsKt.roundFloatToInt(avgStop.floatValue()) : null);
        fenlanor.setAvgSpeedDriving(fenlanorDto.getAvgSpeedDrivingInKmPerHour());

        // The engine load is multiplied by 100, so a load of 1 is stored as 100. A null load stays
        // null.
        fenlanor.setEngineLoad(fenlanorDto.getEngineLoadInPercent() != null ? fenlanorDto.getEngineLoadInPercent() * 100 : null);
        // The three weight shares are copied without scaling, unlike the engine load above.
        fenlanor.setLowWeight(fenlanorDto.getEngineLoadLowWeightPercentage());
        fenlanor.setMediumWeight(fenlanorDto.getEngineLoadMediumWeightPercentage());
        fenlanor.setFullWeight(fenlanorDto.getEngineLoadFullWeightPercentage());
        return fenlanor;
    }
}

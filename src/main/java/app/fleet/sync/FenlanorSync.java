/*
 * Downloads eco-driving scores for a date range from the server and stores them as OrmLiteFenlanor
 * records for the fleet, its trucks and its drivers. The constructor builds a Retrofit endpoint
 * over an authenticated OkHttp client. observe reads the date range from optifleetPreferences,
 * runs one blocking request and maps the HTTP status to an AuthResult; only on a 2xx response does
 * it clear stored data and rebuild it. Every scoreboard in the response, whether for the fleet, a
 * truck or a driver, goes through createFenlanor, which rescales its values into one entity.
 * Stored trucks and drivers are matched to response entries by turning the numeric server id into
 * a string and looking it up among local uuids.
 */
package app.fleet.sync;

import android.content.Context;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.data.mapping.FenlanorStore;
import app.fleet.model.TruckDataUtilsKt;
import app.repository.LocationRepository;
import app.repository2.OptifleetPreferences;
import app.auth.repository.SessionRepository;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiDriverFenlanorDto;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiFenlanorContentDto;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiFenlanorDto;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiFenlanorEndpoint;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiEngineWeight;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiFleetFenlanorDto;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiScoreBoardDto;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiScoreDto;
import com.daldator.optifleet.api.data.new_.net.ecoscores.NewApiTrucksFenlanorDto;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

public final class FenlanorSync extends FenlanorStore implements LocationRepository {
    /**
     * Supplies the score date range to observe and, after each successful sync, receives the uuid
     * of the fleet-wide record.
     */
    public final OptifleetPreferences optifleetPreferences;
    public final NewApiFenlanorEndpoint fenlanorEndpoint;

    public FenlanorSync(Context context, String str, SessionRepository sessionRepository, OptifleetPreferences optifleetPreferences) {
        super(context, optifleetPreferences);
        this.optifleetPreferences = optifleetPreferences;
        Logger logger = LoggerFactory.getLogger(FenlanorSync.class.getSimpleName());
        // Requests pass the AuthInterceptor first as an application interceptor, then the Stetho
        // network interceptor on the wire side. Connect and read waits are each capped at 60
        // seconds, so a stalled server makes the blocking call in observe fail with an IOException
        // after that time.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new AuthInterceptor(sessionRepository));
        okHttpBuilder.addNetworkInterceptor(new StethoInterceptor());
        TimeUnit timeUnit = TimeUnit.SECONDS;
        okHttpBuilder.connectTimeout(60L, timeUnit);
        okHttpBuilder.readTimeout(60L, timeUnit);
        OkHttpClient client = okHttpBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(str));
        GsonConverterFactory create = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(create);
        retrofitBuilder.client(client);
        Object endpoint = retrofitBuilder.build().create(NewApiFenlanorEndpoint.class);
        this.fenlanorEndpoint = (NewApiFenlanorEndpoint) endpoint;
    }

    // Scores arrive on a 0-100 scale and are stored divided by 10; weights arrive as percentages.
    public final OrmLiteFenlanor createFenlanor(NewApiScoreBoardDto newApiScoreBoardDto, Date date, Date date2) {
        // Each scoreboard yields a new entity whose begin and end dates are the request range, so
        // the fleet, truck and driver records from one sync share the same period. The method
        // never returns null.
        OrmLiteFenlanor ormLiteFenlanor = new OrmLiteFenlanor();
        ormLiteFenlanor.setBeginDate(date);
        ormLiteFenlanor.setEndDate(date2);
        NewApiScoreDto scores = newApiScoreBoardDto.getScores();
        // When the scores object is missing, this field and the eight score fields below are all
        // left null rather than scaled; a total of 85, for example, is stored as 8.5.
        Float total = scores != null ? scores.getTotal() : null;
        ormLiteFenlanor.setFenlanorTotal(total != null ? Float.valueOf(total / 10.0f) : null);
        NewApiScoreDto scores2 = newApiScoreBoardDto.getScores();
        Float anticipation = scores2 != null ? scores2.getAnticipation() : null;
        ormLiteFenlanor.setFenlanorAnticipation(anticipation != null ? Float.valueOf(anticipation / 10.0f) : null);
        NewApiScoreDto scores3 = newApiScoreBoardDto.getScores();
        Float braking = scores3 != null ? scores3.getBraking() : null;
        ormLiteFenlanor.setBreakingStopScore(braking != null ? Float.valueOf(braking / 10.0f) : null);
        NewApiScoreDto scores4 = newApiScoreBoardDto.getScores();
        Float coasting = scores4 != null ? scores4.getCoasting() : null;
        ormLiteFenlanor.setCoastingScore(coasting != null ? Float.valueOf(coasting / 10.0f) : null);
        NewApiScoreDto scores5 = newApiScoreBoardDto.getScores();
        Float engineAndGearUtilization = scores5 != null ? scores5.getEngineAndGearUtilization() : null;
        ormLiteFenlanor.setFenlanorOptimalUse(engineAndGearUtilization != null ? Float.valueOf(engineAndGearUtilization / 10.0f) : null);
        NewApiScoreDto scores6 = newApiScoreBoardDto.getScores();
        Float withinEconomy = scores6 != null ? scores6.getWithinEconomy() : null;
        ormLiteFenlanor.setFuelInEcoZoneScore(withinEconomy != null ? Float.valueOf(withinEconomy / 10.0f) : null);
        NewApiScoreDto scores7 = newApiScoreBoardDto.getScores();
        Float idling = scores7 != null ? scores7.getIdling() : null;
        ormLiteFenlanor.setEngineIdleScore(idling != null ? Float.valueOf(idling / 10.0f) : null);
        NewApiScoreDto scores8 = newApiScoreBoardDto.getScores();
        Float gearboxInAutoMode = scores8 != null ? scores8.getGearboxInAutoMode() : null;
        ormLiteFenlanor.setOptidriverInAutoScore(gearboxInAutoMode != null ? Float.valueOf(gearboxInAutoMode / 10.0f) : null);
        NewApiScoreDto scores9 = newApiScoreBoardDto.getScores();
        Float standstill = scores9 != null ? scores9.getStandstill() : null;
        ormLiteFenlanor.setFenlanorStandstill(standstill != null ? Float.valueOf(standstill / 10.0f) : null);
        // These values are copied as received, with no rescaling.
        ormLiteFenlanor.setFenlanorAbusiveUse(newApiScoreBoardDto.getAbusiveUse());
        ormLiteFenlanor.setOptidriverInPower(newApiScoreBoardDto.getGearboxInPowerMode());
        ormLiteFenlanor.setEngineOverrev(newApiScoreBoardDto.getEngineOverrev());
        ormLiteFenlanor.setAvgFuelConsumption(newApiScoreBoardDto.getAvgFuelConsumptionPer100Km());
        ormLiteFenlanor.setPreciseAvgFuelConsumptionPer100Km(newApiScoreBoardDto.getPreciseAvgFuelConsumptionPer100Km());
        Integer totalDistanceInKm = newApiScoreBoardDto.getTotalDistanceInKm();
        // The integer distance is widened to a float unchanged, so 420 becomes 420.0.
        ormLiteFenlanor.setTotalDistance(totalDistanceInKm != null ? Float.valueOf((float) totalDistanceInKm.intValue()) : null);
        Integer totalTime = newApiScoreBoardDto.getTotalTime();
        // Total time is divided by 3600, so 5400 becomes 1.5; a null time stays null.
        ormLiteFenlanor.setTotalTime(totalTime != null ? Float.valueOf(((float) totalTime.intValue()) / 3600.0f) : null);
        ormLiteFenlanor.setAvgStopCounter(newApiScoreBoardDto.getAvgStopCounterPer100Km());
        ormLiteFenlanor.setAvgSpeedDriving(newApiScoreBoardDto.getAvgSpeedDrivingKmh());
        ormLiteFenlanor.setEngineLoad(newApiScoreBoardDto.getEngineLoad());
        List<NewApiEngineWeight> engineWeightPercentage = newApiScoreBoardDto.getEngineWeightPercentage();
        // Entries with a null or unrecognised weight type are ignored. When the same type appears
        // twice, the later value overwrites the earlier one.
        if (engineWeightPercentage != null) {
            for (NewApiEngineWeight newApiEngineWeight : engineWeightPercentage) {
                String weightType = newApiEngineWeight.getWeightType();
                if (weightType != null) {
                    // Each branch first compares the string's hash code and then confirms with
                    // equals, so only the exact strings FULL, LOW and MEDIUM set a field.
                    int hashCode = weightType.hashCode();
                    if (hashCode != -2024701067) {
                        if (hashCode != 75572) {
                            if (hashCode == 2169487 && weightType.equals("FULL")) {
                                Float value = newApiEngineWeight.getValue();
                                // The percentage is divided by 100, so 35 becomes 0.35; a null
                                // value sets the field to null.
                                ormLiteFenlanor.setFullWeight(value != null ? Float.valueOf(value.floatValue() / 100) : null);
                            }
                        } else if (weightType.equals("LOW")) {
                            Float value2 = newApiEngineWeight.getValue();
                            ormLiteFenlanor.setLowWeight(value2 != null ? Float.valueOf(value2.floatValue() / 100) : null);
                        }
                    } else if (weightType.equals("MEDIUM")) {
                        Float value3 = newApiEngineWeight.getValue();
                        ormLiteFenlanor.setMediumWeight(value3 != null ? Float.valueOf(value3.floatValue() / 100) : null);
                    }
                }
            }
        }
        return ormLiteFenlanor;
    }

    @Override // app.repository.LocationRepository
    public void observe(Function1<? super AuthResult, Unit> function1) throws IOException {
        AuthResult authResult = AuthResult.SUCCESS;
        Date fenlanorBeginDate = TruckDataUtilsKt.getFenlanorBeginDate(this.optifleetPreferences);
        Date fenlanorEndDate = TruckDataUtilsKt.getFenlanorEndDate(this.optifleetPreferences);
        String.format("Fenlanor drivers request started from %d to %d", fenlanorBeginDate.getTime(), fenlanorEndDate.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // execute blocks the calling thread until the response arrives. A network error or timeout
        // throws IOException out of observe, and function1 is then never invoked. Dates are sent
        // as yyyy-MM-dd in the default time zone.
        Response response = this.fenlanorEndpoint.getEcoscores(simpleDateFormat.format(fenlanorBeginDate), simpleDateFormat.format(fenlanorEndDate)).execute();
        // The body is read before the status is checked. On a non-2xx response it is null, so
        // vuScoreResponse is null too, but the early return below means it goes unused in that
        // case.
        NewApiFenlanorDto newApiFenlanorDto = (NewApiFenlanorDto) response.body();
        NewApiFenlanorContentDto vuScoreResponse = newApiFenlanorDto != null ? newApiFenlanorDto.getVuScoreResponse() : null;
        int i = response.raw().code();
        AuthResult authResult2 = AuthResult.UNAUTHORIZED;
        // Any code from 200 to 299 counts as success. Otherwise 409 gives SERVER_CONFLICT, 400 and
        // 401 give UNAUTHORIZED, 1000 gives ACCOUNT_MIGRATED, and anything else, such as 403 or
        // 500, gives UNKNOWN_ERROR.
        if (200 > i || 299 < i) {
            authResult2 = i == 409 ? AuthResult.SERVER_CONFLICT : (i == 400 || i == 401) ? authResult2 : i == 1000 ? AuthResult.ACCOUNT_MIGRATED : AuthResult.UNKNOWN_ERROR;
        } else {
            authResult2 = authResult;
        }
        // On failure the callback gets the mapped result, and the method returns before clearAll,
        // so nothing stored is removed.
        if (authResult2 != authResult) {
            function1.invoke(authResult2);
            return;
        }
        // clearAll runs only after a successful response and before any record from it is written.
        clearAll();
        NewApiFleetFenlanorDto fleet;
        NewApiScoreBoardDto scoreboard;
        OrmLiteFenlanor fleetFenlanor;
        // The fleet record is written only when the response, its fleet and the fleet scoreboard
        // are all present. Its uuid, read after createOrUpdate, is stored as both the drivers and
        // the trucks fleet id.
        if (!(vuScoreResponse == null || (fleet = vuScoreResponse.getFleet()) == null || (scoreboard = fleet.getScoreboard()) == null || (fleetFenlanor = createFenlanor(scoreboard, fenlanorBeginDate, fenlanorEndDate)) == null)) {
            this.fenlanorDao.createOrUpdate(fleetFenlanor);
            this.optifleetPreferences.setFleetDriversFenlanorId(fleetFenlanor.getUuid());
            this.optifleetPreferences.setFleetTrucksFenlanorId(fleetFenlanor.getUuid());
        }
        List<NewApiTrucksFenlanorDto> vehicles = vuScoreResponse != null ? vuScoreResponse.getVehicles() : null;
        if (vehicles != null) {
            // Every stored truck is indexed by uuid; if two trucks shared a uuid, the later one
            // would replace the earlier in the map.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (OrmLiteTruck truck : this.truckDao.getAll()) {
                linkedHashMap.put(truck.getUuid(), truck);
            }
            ArrayList arrayList = new ArrayList();
            for (NewApiTrucksFenlanorDto vehicle : vehicles) {
                // The numeric vehicle id becomes a string to match a truck uuid, so id 1234 finds
                // the truck whose uuid is "1234"; vehicles with no such truck are skipped. If two
                // vehicles share an id, both records are created, but the truck keeps the second.
                OrmLiteTruck ormLiteTruck = (OrmLiteTruck) linkedHashMap.get(String.valueOf(vehicle.getElreDorVehicleId()));
                if (ormLiteTruck != null) {
                    NewApiScoreBoardDto vehicleScoreboard = vehicle.getScoreboard();
                    if (vehicleScoreboard != null) {
                        OrmLiteFenlanor truckFenlanor = createFenlanor(vehicleScoreboard, fenlanorBeginDate, fenlanorEndDate);
                        arrayList.add(truckFenlanor);
                        ormLiteTruck.setLastFenlanor(truckFenlanor);
                    } else {
                        // A matched truck without a scoreboard is skipped, as an unmatched one.
                        continue;
                    }
                }
            }
            // The new records are created in one batch before the trucks that now point at them
            // are written. Every truck in the map goes to updateList, including trucks the
            // response did not mention. With an empty vehicles list, no records are added but all
            // trucks are still updated.
            this.fenlanorDao.createList(arrayList);
            this.truckDao.updateList(linkedHashMap.values());
        }
        List<NewApiDriverFenlanorDto> drivers = vuScoreResponse != null ? vuScoreResponse.getDrivers() : null;
        if (drivers != null) {
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            // Only drivers returned by getAllInMyFleet can be matched; their ids are converted to
            // strings the same way as for trucks.
            for (OrmLiteDriver driver : this.driverDao.getAllInMyFleet()) {
                linkedHashMap2.put(driver.getUuid(), driver);
            }
            ArrayList arrayList2 = new ArrayList();
            for (NewApiDriverFenlanorDto driverDto : drivers) {
                OrmLiteDriver ormLiteDriver = (OrmLiteDriver) linkedHashMap2.get(String.valueOf(driverDto.getElreDorDriverId()));
                if (ormLiteDriver != null) {
                    NewApiScoreBoardDto driverScoreboard = driverDto.getScoreboard();
                    if (driverScoreboard != null) {
                        OrmLiteFenlanor driverFenlanor = createFenlanor(driverScoreboard, fenlanorBeginDate, fenlanorEndDate);
                        arrayList2.add(driverFenlanor);
                        // Unlike trucks, each driver's record and the driver itself are written
                        // one at a time as soon as a match is found.
                        this.fenlanorDao.createOrUpdate(driverFenlanor);
                        ormLiteDriver.setLastFenlanor(driverFenlanor);
                        this.driverDao.createOrUpdate(ormLiteDriver);
                    } else {
                        // Skipped, as for trucks.
                        continue;
                    }
                }
            }
        }
        // SUCCESS is reported only after all writes have finished without throwing.
        function1.invoke(authResult);
    }
}

/*
 * Fetches the fleet's vehicles and drivers from a REST API, rebuilds the locally stored drivers
 * and trucks from them, and fetches one truck's route for the current day. The constructor builds
 * one Retrofit client whose three endpoints every request shares, and all requests run
 * synchronously. observeChanges calls loadVehicles and then loadDrivers, which follow the
 * response's more-data link page by page and merge later pages into the first through the page
 * merger callbacks. Each HTTP code becomes an AuthResult, and only when both are SUCCESS is the
 * store cleared, drivers mapped before vehicles, and both lists written. getRoute maps and sorts
 * one truck's positions and returns them paired with a status.
 */
package app.fleet.sync;
import kotlin.math.MathKt;

import android.content.Context;
import android.net.Uri;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.data.mapping.FleetStore;
import app.fleet.model.HistoricalPosition;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;
import app.repository.VehicleRepository;
import app.repository2.OptifleetPreferences;
import app.auth.repository.SessionRepository;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.j256.ormlite.logger.LoggerFactory;
import com.daldator.optifleet.api.data.new_.net.common.NewActivityStatus;
import com.daldator.optifleet.api.data.new_.net.common.NewApiGnssPositionDTO;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiActivity;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverActivityDto;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverContactInfoDto;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverDto;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverEndpoint;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverResponseContentDto;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverResponseDto;
import com.daldator.optifleet.api.data.new_.net.historicalpositions.NewApiHistoricalPositionsEndpoint;
import com.daldator.optifleet.api.data.new_.net.historicalpositions.NewApiPositionDto;
import com.daldator.optifleet.api.data.new_.net.historicalpositions.NewVehiclePositionDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiDriverActivityTimesDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiLoggedInDriverActivityDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleEndpoint;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleLoggedInDriverDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleResponseContentDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleResponseDto;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class FleetRepository extends FleetStore implements VehicleRepository {

    /**
     * Created once in the constructor; requests use execute(), so every method here blocks the
     * calling thread until its network calls finish.
     */
    public final NewApiVehicleEndpoint vehicleEndpoint;
    public final NewApiDriverEndpoint driverEndpoint;
    public final NewApiHistoricalPositionsEndpoint historicalPositionsEndpoint;

    /**
     * AuthInterceptor is added as an application interceptor and Stetho as a network interceptor,
     * so both apply to requests of all three endpoints.
     */
    public FleetRepository(Context context, String baseUrl, OptifleetPreferences optifleetPreferences, SessionRepository sessionRepository) {
        super(context, optifleetPreferences);
        LoggerFactory.getLogger(FleetRepository.class.getSimpleName());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new AuthInterceptor(sessionRepository));
        clientBuilder.addNetworkInterceptor(new StethoInterceptor());
        TimeUnit unit = TimeUnit.SECONDS;
        // A request exceeding the 60-second connect or read timeout throws an IOException, which
        // the request methods rethrow as RuntimeException.
        clientBuilder.connectTimeout(60L, unit);
        clientBuilder.readTimeout(60L, unit);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is ServerSetting.url applied to baseUrl, and bodies are parsed into the DTO
        // types with Gson.
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(baseUrl));
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();
        vehicleEndpoint = retrofit.create(NewApiVehicleEndpoint.class);
        driverEndpoint = retrofit.create(NewApiDriverEndpoint.class);
        historicalPositionsEndpoint = retrofit.create(NewApiHistoricalPositionsEndpoint.class);
    }

    /**
     * Reports the first non-SUCCESS status through onError and stops, or writes the data and calls
     * onSuccess with SUCCESS; an IOException surfaces as a RuntimeException and calls neither.
     */
    @Override
    public void observeChanges(Function1<? super AuthResult, Unit> onSuccess, Function1<? super AuthResult, Unit> onError) {
        AuthResult accountMigrated = AuthResult.ACCOUNT_MIGRATED;
        AuthResult unknownError = AuthResult.UNKNOWN_ERROR;
        AuthResult serverConflict = AuthResult.SERVER_CONFLICT;
        AuthResult success = AuthResult.SUCCESS;

        // Both callbacks keep the response; its status code is checked afterwards.
        final Ref.ObjectRef<Response<NewApiVehicleResponseDto>> vehicleResponse = new Ref.ObjectRef<>();
        // loadVehicles performs all its requests with execute() before returning, so element holds
        // whatever response the callback that ran stored.
        vehicleResponse.element = null;
        loadVehicles(response -> {
            vehicleResponse.element = response;
            return Unit.INSTANCE;
        }, response -> {
            vehicleResponse.element = response;
            return Unit.INSTANCE;
        }, null);

        vehicleResponse.element.isSuccessful();
        // With several pages this is the first page's body, whose vehicle list the mergers have
        // extended with every later page.
        NewApiVehicleResponseDto porsevehicleResponse = vehicleResponse.element.body();
        NewApiVehicleResponseContentDto loadVehicleresponse;
        List<NewApiVehicleDto> vehicleObject;
        // A successful response without body or content leaves vehicleObject null, so no trucks
        // are written while the status still counts as SUCCESS.
        if (porsevehicleResponse != null && (loadVehicleresponse = porsevehicleResponse.getVehicleResponse()) != null) {
            vehicleObject = loadVehicleresponse.getVehicles();
        } else {
            vehicleObject = null;
        }

        // 200 to 299 gives SUCCESS, 409 SERVER_CONFLICT, 400 or 401 UNAUTHORIZED, 1000
        // ACCOUNT_MIGRATED; any other code, such as 403 or 500, gives UNKNOWN_ERROR. The driver
        // check below uses the same mapping.
        int vehicleCode = vehicleResponse.element.code();
        AuthResult unauthorized = AuthResult.UNAUTHORIZED;
        AuthResult vehicleStatus;
        if (200 > vehicleCode || 299 < vehicleCode) {
            if (vehicleCode == 409) {
                vehicleStatus = serverConflict;
            } else if (vehicleCode == 400 || vehicleCode == 401) {
                vehicleStatus = unauthorized;
            } else if (vehicleCode == 1000) {
                vehicleStatus = accountMigrated;
            } else {
                vehicleStatus = unknownError;
            }
        } else {
            vehicleStatus = success;
        }
        // A failed vehicle fetch returns here, before drivers are requested and before clearAll is
        // reached.
        if (vehicleStatus != success) {
            onError.invoke(vehicleStatus);
            return;
        }

        final Ref.ObjectRef<Response<NewApiDriverResponseDto>> driverResponse = new Ref.ObjectRef<>();
        driverResponse.element = null;
        // Same synchronous pattern as the vehicle fetch; the first page's response carries the
        // drivers of all pages.
        loadDrivers(response -> {
            driverResponse.element = response;
            return Unit.INSTANCE;
        }, response -> {
            driverResponse.element = response;
            return Unit.INSTANCE;
        }, null);

        driverResponse.element.isSuccessful();
        NewApiDriverResponseDto porsedriverResponse = driverResponse.element.body();
        NewApiDriverResponseContentDto loadDriverresponse;
        List<NewApiDriverDto> history;
        // As with vehicles, a missing body or content leaves history null, so no listed drivers
        // are written.
        if (porsedriverResponse != null && (loadDriverresponse = porsedriverResponse.getDriverResponse()) != null) {
            history = loadDriverresponse.getDriver();
        } else {
            history = null;
        }

        int driverCode = driverResponse.element.code();
        AuthResult driverStatus;
        if (200 > driverCode || 299 < driverCode) {
            if (driverCode == 409) {
                driverStatus = serverConflict;
            } else if (driverCode == 400 || driverCode == 401) {
                driverStatus = unauthorized;
            } else if (driverCode == 1000) {
                driverStatus = accountMigrated;
            } else {
                driverStatus = unknownError;
            }
        } else {
            driverStatus = success;
        }
        if (driverStatus != success) {
            onError.invoke(driverStatus);
            return;
        }

        // Runs only once both fetches are SUCCESS and before any mapping; an exception thrown
        // while mapping below stops the method before createList writes anything.
        clearAll();
        // Filled first from the driver list; drivers seen only as logged in on a vehicle are
        // appended while vehicles are mapped, so later vehicle lookups find both kinds.
        final List<OrmLiteDriver> updatedVDriverList = new ArrayList<>();
        final List<OrmLiteTruck> updatedVehicleList = new ArrayList<>();

        // Map payload to DB data.
        if (history != null) {
            final List<OrmLiteDriver> ormLiteDriverDrivers = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(history, 10));
            for (NewApiDriverDto driver : history) {
                final OrmLiteDriver o = new OrmLiteDriver();
                // Stored as a string so the vehicle loop can match it against the logged-in
                // driver's id by string equality.
                o.setUuid(String.valueOf(driver.getElreDorDriverId()));
                NewApiDriverContactInfoDto contactInfoDto;

                contactInfoDto = driver.getContactInfo();
                o.setEmail(contactInfoDto != null ? contactInfoDto.getEmail() : null);

                contactInfoDto = driver.getContactInfo();
                o.setPhoneNumber(contactInfoDto != null ? contactInfoDto.getPhone() : null);

                o.setFirstName(driver.getFirstName());
                o.setLastName(driver.getLastName());

                NewApiDriverActivityDto currentDriverActivity = driver.getCurrentDriverActivity();
                String newDateCreated;
                Long dateTimeInLong;
                // The time is parsed in GMT with a literal Z suffix; text not matching the pattern
                // becomes 0, while a missing activity or time gives null.
                if (currentDriverActivity != null && (newDateCreated = currentDriverActivity.getCreatedDateTime()) != null) {
                    long time;
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        final Date date = sdf.parse(newDateCreated);
                        time = date.getTime();
                    } catch (final ParseException e) {
                        e.printStackTrace();
                        time = 0L;
                    }
                    dateTimeInLong = time;
                } else {
                    dateTimeInLong = null;
                }

                o.setStatusDate(dateTimeInLong);
                o.setRemainingDrivingTime(driver.getRemainingDriveTime());
                o.setGroups(driver.getDriverGroups());

                // The switch uses ordinals, so reordering NewApiActivity's constants changes the
                // result; an ordinal above 5 throws NoWhenBranchMatchedException after clearAll
                // has already run. This order differs from the one in mapActivityStatus.
                NewApiDriverActivityDto currentActivity = driver.getCurrentDriverActivity();
                NewApiActivity workingState;
                ActivityStatus activityStatus;
                if (currentActivity != null && (workingState = currentActivity.getWorkingState()) != null) {
                    switch (workingState.ordinal()) {
                        case 0:
                            activityStatus = ActivityStatus.RESTING;
                            break;
                        case 1:
                            activityStatus = ActivityStatus.WAITING;
                            break;
                        case 2:
                            activityStatus = ActivityStatus.WORKING;
                            break;
                        case 3:
                            activityStatus = ActivityStatus.DRIVING;
                            break;
                        case 4:
                        case 5:
                            activityStatus = ActivityStatus.OFFLINE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    activityStatus = null;
                }
                o.setActivityStatus(activityStatus);
                // Drivers from the driver list are marked in the fleet; drivers known only from a
                // vehicle get false below.
                o.setInMyFleet(true);

                ormLiteDriverDrivers.add(o);
            }

            updatedVDriverList.addAll(ormLiteDriverDrivers);
        }

        if (vehicleObject != null) {
            // only vehicles with a name and a position are kept
            final List<NewApiVehicleDto> vehicleDatas = new ArrayList<>();
            for (NewApiVehicleDto vehicleDto : vehicleObject) {
                if (vehicleDto.getCustomerVehicleName() != null && vehicleDto.getGnssPosition() != null) {
                    vehicleDatas.add(vehicleDto);
                }
            }

            final List<OrmLiteTruck> ormLiteVehicle = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(vehicleDatas, 10));

            for (final NewApiVehicleDto iterableDto : vehicleDatas) {
                final OrmLiteTruck ormLiteVehicleData = new OrmLiteTruck();

                ormLiteVehicleData.setUuid(String.valueOf(iterableDto.getElreDorVehicleId()));

                ormLiteVehicleData.setName(iterableDto.getCustomerVehicleName());

                Double wheelBasedSpeed = iterableDto.getWheelBasedSpeed();
                // roundToInt rounds to the nearest integer, so 12.5 becomes 13 and 0.4 becomes 0;
                // a null speed stays null, and a NaN speed throws.
                ormLiteVehicleData.setSpeed(wheelBasedSpeed != null
                        ? Integer.valueOf(MathKt.roundToInt(wheelBasedSpeed.doubleValue())) : null);
                Double fuelLevel = iterableDto.getFuelLevel1();
                ormLiteVehicleData.setFuel(fuelLevel != null ? Float.valueOf((float) fuelLevel.doubleValue()) : null);
                ormLiteVehicleData.setGroups(iterableDto.getVehicleGroups());
                ormLiteVehicleData.setServicePackages(iterableDto.getConnectedServices());

                // The filter above makes this hold for every vehicle here, so each stored truck
                // takes coordinates, heading and time from its position object.
                if (iterableDto.getGnssPosition() != null) {
                    NewApiGnssPositionDTO gnssOb = iterableDto.getGnssPosition();
                    ormLiteVehicleData.setLatitude(gnssOb != null ? gnssOb.getLatitude() : null);
                    ormLiteVehicleData.setLongitude(gnssOb != null ? gnssOb.getLongitude() : null);

                    Integer orientation;
                    Float orientationValue;
                    // The integer heading is widened to a float, so 270 becomes 270.0.
                    if (gnssOb != null && (orientation = gnssOb.getHeading()) != null) {
                        orientationValue = (float) orientation.intValue();
                    } else {
                        orientationValue = null;
                    }
                    ormLiteVehicleData.setOrientation(orientationValue);

                    String newDateCreated;
                    Long dateTimeInLong;
                    // Same parsing as the driver status date: unparseable text becomes 0, a
                    // missing time gives null.
                    if (gnssOb != null && (newDateCreated = gnssOb.getPositionDateTime()) != null) {
                        long time;
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = simpleDateFormat.parse(newDateCreated);
                            time = date.getTime();
                        } catch (final ParseException parseException) {
                            parseException.printStackTrace();
                            time = 0L;
                        }
                        dateTimeInLong = time;
                    } else {
                        dateTimeInLong = null;
                    }
                    ormLiteVehicleData.setPositionDate(dateTimeInLong);
                }

                final NewApiVehicleLoggedInDriverDto vd = iterableDto.getLoggedInDriver();
                // A logged-in driver object without an id is treated as no driver.
                String loggedInDriverId = vd != null ? vd.getElreDorDriverId() : null;
                // The truck is added before its driver is resolved, so vehicles without a
                // logged-in driver are still written.
                ormLiteVehicle.add(ormLiteVehicleData);
                // Such a vehicle gets no driver entry and no current driver.
                if (loggedInDriverId == null) continue;

                // find the driver entry of the logged-in driver
                OrmLiteDriver o = null;
                // Linear search over all drivers collected so far, matching string ids; the whole
                // loop makes up to vehicles × drivers comparisons.
                Iterator<OrmLiteDriver> descriptorDriverEntity = updatedVDriverList.iterator();
                while (descriptorDriverEntity.hasNext()) {
                    OrmLiteDriver driverEntity = descriptorDriverEntity.next();
                    if (Objects.equals(driverEntity.getUuid(), String.valueOf(loggedInDriverId))) {
                        o = driverEntity;
                        break;
                    }
                }

                // if no entry exists for that vehicle's driver, construct a new entry
                if (o == null) {
                    o = new OrmLiteDriver();

                    NewApiVehicleLoggedInDriverDto loggedInDriver = iterableDto.getLoggedInDriver();
                    o.setUuid(String.valueOf(loggedInDriver != null ? loggedInDriver.getElreDorDriverId() : null));
                    loggedInDriver = iterableDto.getLoggedInDriver();
                    o.setFirstName(loggedInDriver != null ? loggedInDriver.getFirstName() : null);
                    loggedInDriver = iterableDto.getLoggedInDriver();
                    o.setLastName(loggedInDriver != null ? loggedInDriver.getLastName() : null);

                    loggedInDriver = iterableDto.getLoggedInDriver();
                    NewApiLoggedInDriverActivityDto activityDataDto;
                    NewActivityStatus wS;
                    if (loggedInDriver != null && (activityDataDto = loggedInDriver.getActivity()) != null) {
                        wS = activityDataDto.getWorkingState();
                    } else {
                        wS = null;
                    }

                    Double speed = iterableDto.getWheelBasedSpeed();
                    o.setActivityStatus(mapActivityStatus(wS,
                            speed != null ? Integer.valueOf(MathKt.roundToInt(speed.doubleValue())) : null));

                    o.setInMyFleet(false);

                    // Adding it to the shared list lets a second vehicle with the same logged-in
                    // driver find and reuse this entry instead of creating a duplicate.
                    updatedVDriverList.add(o);
                }

                // Runs for found and new entries alike, so a driver from the driver list gets its
                // status replaced by the one derived from the vehicle; a WAITING driver whose
                // vehicle reports NewActivityStatus ordinal 1 becomes DRIVING.
                NewApiVehicleLoggedInDriverDto driverEntity = iterableDto.getLoggedInDriver();
                NewApiLoggedInDriverActivityDto activityDataDto;
                NewActivityStatus wS;
                if (driverEntity != null && (activityDataDto = driverEntity.getActivity()) != null) {
                    wS = activityDataDto.getWorkingState();
                } else {
                    wS = null;
                }
                Double speed = iterableDto.getWheelBasedSpeed();
                o.setActivityStatus(mapActivityStatus(wS,
                        speed != null ? Integer.valueOf(MathKt.roundToInt(speed.doubleValue())) : null));

                driverEntity = iterableDto.getLoggedInDriver();
                NewApiDriverActivityTimesDto dDo;
                Long dps;
                Integer drivingMin;
                // Each minute count is read through loggedInDriver, activity and
                // activitiesInMinutes; a null at any step gives null, and the long is narrowed to
                // int, keeping only the low 32 bits of values beyond Integer.MAX_VALUE.
                if (driverEntity != null && (activityDataDto = driverEntity.getActivity()) != null
                        && (dDo = activityDataDto.getActivitiesInMinutes()) != null
                        && (dps = dDo.getDriving()) != null) {
                    drivingMin = (int) dps.longValue();
                } else {
                    drivingMin = null;
                }
                o.setDrivingMinutes(drivingMin);

                driverEntity = iterableDto.getLoggedInDriver();
                NewApiDriverActivityTimesDto dDO;
                Long waiting;
                Integer waitingMin;
                if (driverEntity != null && (activityDataDto = driverEntity.getActivity()) != null
                        && (dDO = activityDataDto.getActivitiesInMinutes()) != null
                        && (waiting = dDO.getWaiting()) != null) {
                    waitingMin = (int) waiting.longValue();
                } else {
                    waitingMin = null;
                }
                o.setWaitingMinutes(waitingMin);

                driverEntity = iterableDto.getLoggedInDriver();
                NewApiDriverActivityTimesDto dDOData;
                Long dWM;
                Integer workingMin;
                if (driverEntity != null && (activityDataDto = driverEntity.getActivity()) != null
                        && (dDOData = activityDataDto.getActivitiesInMinutes()) != null
                        && (dWM = dDOData.getWorking()) != null) {
                    workingMin = (int) dWM.longValue();
                } else {
                    workingMin = null;
                }
                o.setWorkingMinutes(workingMin);

                driverEntity = iterableDto.getLoggedInDriver();
                NewApiDriverActivityTimesDto dD;
                Long dRM;
                Integer restingMin;
                if (driverEntity != null && (activityDataDto = driverEntity.getActivity()) != null
                        && (dD = activityDataDto.getActivitiesInMinutes()) != null
                        && (dRM = dD.getResting()) != null) {
                    restingMin = (int) dRM.longValue();
                } else {
                    restingMin = null;
                }
                o.setRestingMinutes(restingMin);

                // When two vehicles share a logged-in driver, both trucks reference one
                // OrmLiteDriver, whose status and minutes end as those set for the later vehicle.
                ormLiteVehicleData.setCurrentDriver(o);
            }

            updatedVehicleList.addAll(ormLiteVehicle);
        }

        // Drivers are written before trucks; every driver a truck references is in
        // updatedVDriverList, including those appended while mapping vehicles.
        driverDao.createList(updatedVDriverList);
        truckDao.createList(updatedVehicleList);

        onSuccess.invoke(success);
    }

    /**
     * Returns the truck's positions from local midnight until now, newest first, paired with
     * SUCCESS, or null paired with a failure status.
     */
    @Override
    public Pair<List<HistoricalPosition>, AuthResult> getRoute(Truck truck) {
        AuthResult responseDataStatus = AuthResult.UNKNOWN_ERROR;
        AuthResult success = AuthResult.SUCCESS;

        // midnight of today (hour of day, minute, second)
        final Calendar calendarStartDate = Calendar.getInstance();
        // Milliseconds are not reset, but the output pattern has no millisecond field, so they
        // never reach the request.
        calendarStartDate.set(Calendar.HOUR_OF_DAY, 0);
        calendarStartDate.set(Calendar.MINUTE, 0);
        calendarStartDate.set(Calendar.SECOND, 0);
        final Date dateStartDate = calendarStartDate.getTime();
        final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Local midnight is formatted in UTC; in a zone at UTC+2 it is sent as 22:00:00Z of the
        // previous day, so the range covers the device's own calendar day.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String startOfDay = isoFormat.format(dateStartDate);
        final Calendar calendarEndDate = Calendar.getInstance();
        final Date dateEndDate = calendarEndDate.getTime();
        final SimpleDateFormat isoFormatEndDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        isoFormatEndDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String endOfDay = isoFormatEndDate.format(dateEndDate);

        final Response<NewVehiclePositionDto> response;
        try {
            response = historicalPositionsEndpoint.getVehicleHistoricalPositions(truck.uuid, startOfDay, endOfDay).execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Codes map as in observeChanges, except that a code matching none of 409, 400, 401 or
        // 1000 keeps the UNKNOWN_ERROR set at the top.
        if (!response.isSuccessful()) {
            int code = response.code();
            AuthResult unauthorized = AuthResult.UNAUTHORIZED;
            if (200 > code || 299 < code) {
                if (code == 409) {
                    responseDataStatus = AuthResult.SERVER_CONFLICT;
                } else if (code == 400 || code == 401) {
                    responseDataStatus = unauthorized;
                } else if (code == 1000) {
                    responseDataStatus = AuthResult.ACCOUNT_MIGRATED;
                }
            } else {
                responseDataStatus = success;
            }
            return new Pair<>(null, responseDataStatus);
        }

        final NewVehiclePositionDto body = response.body();
        if (body != null) {
            Iterable<NewApiPositionDto> gnssPositions = body.getGnssPositions();
            if (gnssPositions != null) {
                final ArrayList<HistoricalPosition> historicalPosition =
                        new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(gnssPositions, 10));

                for (NewApiPositionDto position : gnssPositions) {
                    Double latitude = position.getLatitude();
                    Double longitude = position.getLongitude();
                    String newDateCreated = position.getPositionDateTime();

                    // A missing or unparseable time leaves 0, so such positions sort after every
                    // position with a positive timestamp.
                    long positionDate = 0L;
                    try {
                        final SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        simpleDate.setTimeZone(TimeZone.getTimeZone("GMT"));
                        if (newDateCreated != null) {
                            final Date parsedDate = simpleDate.parse(newDateCreated);
                            positionDate = parsedDate.getTime();
                        }
                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                    }
                    // the id is left to its default value
                    historicalPosition.add(new HistoricalPosition(null, latitude, longitude, positionDate, 1));
                }

                // PositionTimeComparator puts the largest positionDate first; sortedWith returns a
                // new list.
                List<HistoricalPosition> sortedPositions = CollectionsKt.sortedWith(historicalPosition, new PositionTimeComparator<>());
                return new Pair<>(sortedPositions, success);
            }
        }

        // Reached when the HTTP call succeeded but the body or its position list is null, giving
        // null with UNKNOWN_ERROR.
        return new Pair<>(null, responseDataStatus);
    }

    /**
     * Requests a page of drivers, with page null on the first call, and recurses while the body
     * carries a moreDataAvailableLink. Each level wraps the callbacks, so a three-page load makes
     * three nested synchronous requests and reports once, through the caller's callbacks, with the
     * first page's response.
     */
    public final void loadDrivers(final Function1<? super Response<NewApiDriverResponseDto>, Unit> onSuccess, final Function1<? super Response<NewApiDriverResponseDto>, Unit> onError, String page) {
        final Response<NewApiDriverResponseDto> response;
        try {
            response = driverEndpoint.getDrivers(400, page).execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (response.isSuccessful()) {
            // Captured before recursing; the DriverPageMerger appends the later pages' drivers to
            // this page's list.
            final NewApiDriverResponseContentDto driverContent = (response.body() != null) ? response.body().getDriverResponse() : null;

            if (((response.body() != null) ? response.body().getMoreDataAvailableLink() : null) != null) {
                final Uri uri = Uri.parse((response.body() != null) ? response.body().getMoreDataAvailableLink() : null);
                // The next token is the link's page query parameter, or null if the link lacks
                // one.
                final String urlGetPage = uri.getQueryParameter("page");

                // load the next page and merge it into this one
                loadDrivers(new DriverPageMerger(driverContent, onSuccess, response), new DriverPageCompletion(onError, response), urlGetPage);

            } else {
                // For a single page this is the caller's callback; otherwise it is the previous
                // level's merger, so results unwind level by level back to the caller.
                onSuccess.invoke(response);
            }
        } else {
            // When a later page fails, the previous level's DriverPageCompletion reports that
            // level's successful response to onError, not this failing one.
            onError.invoke(response);
        }
    }

    /**
     * Same paging and merging scheme as loadDrivers, for vehicles, built on VehiclePageMerger and
     * VehiclePageCompletion.
     */
    public final void loadVehicles(final Function1<? super Response<NewApiVehicleResponseDto>, Unit> onSuccess, final Function1<? super Response<NewApiVehicleResponseDto>, Unit> onError, String page) {
        final Response<NewApiVehicleResponseDto> response;
        try {
            response = vehicleEndpoint.getVehicles(400, page).execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (response.isSuccessful()) {
            final NewApiVehicleResponseContentDto vehicleContent =
                    (response.body() != null) ? response.body().getVehicleResponse() : null;

            if (((response.body() != null) ? response.body().getMoreDataAvailableLink() : null) != null) {
                final Uri parseLink = Uri.parse((response.body() != null) ? response.body().getMoreDataAvailableLink() : null);
                final String urlGetParams = parseLink.getQueryParameter("page");

                // load the next page and merge it into this one
                loadVehicles(new VehiclePageMerger(vehicleContent, onSuccess, response), new VehiclePageCompletion(onError, response), urlGetParams);

            } else {
                onSuccess.invoke(response);
            }

        } else {
            onError.invoke(response);
        }
    }

    /**
     * Maps by NewActivityStatus ordinal; ordinal 5 and a null status fall back to speed, where
     * above 0 gives DRIVING and 0, negative or null gives OFFLINE, so speed 3 gives DRIVING.
     * Ordinals above 5 throw NoWhenBranchMatchedException.
     */
    public final ActivityStatus mapActivityStatus(final NewActivityStatus activityStatus, final Integer speed) {
        if (activityStatus != null) {
            switch (activityStatus.ordinal()) {
                case 0:
                    return ActivityStatus.RESTING;
                case 1:
                    return ActivityStatus.DRIVING;
                case 2:
                    return ActivityStatus.WAITING;
                case 3:
                    return ActivityStatus.OFFLINE;
                case 4:
                    return ActivityStatus.WORKING;
                case 5:
                    return (speed != null && speed.intValue() > 0) ? ActivityStatus.DRIVING : ActivityStatus.OFFLINE;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return (speed != null && speed.intValue() > 0) ? ActivityStatus.DRIVING : ActivityStatus.OFFLINE;
    }
}

/*
 * Downloads alert notifications from a remote alerts endpoint and stores a filtered subset in the
 * local alert table. The constructor builds a Retrofit client with an authenticating interceptor.
 * observe then uses the saved last-sync time to decide whether to wipe stored alerts and which
 * time window to request, and sends the request asynchronously. In the callback, each notification
 * becomes an OrmLiteAlert linked to truck and driver rows, and it is kept only if its
 * type-specific check passes. The alert, truck and driver DAOs come from the AlertStore
 * superclass, and the caller learns the outcome only through the onResult callback.
 */
package app.fleet.sync;

import android.content.Context;

import app.alerts.model.AlertType;
import app.fleet.model.TruckDataUtilsKt;
import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.data.mapping.AlertStore;
import app.repository.TripRepository;
import app.repository2.GeocodingRepository;
import app.repository2.OptifleetPreferences;
import app.auth.repository.SessionRepository;
import app.fleet.model.TruckDataUtilsKt;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.j256.ormlite.logger.LoggerFactory;
import com.daldator.optifleet.api.data.new_.net.alerts.NewApiAlertDto;
import com.daldator.optifleet.api.data.new_.net.alerts.NewApiAlertEndpoint;
import com.daldator.optifleet.api.data.new_.net.alerts.NewApiAlertResponseDto;
import com.daldator.optifleet.api.data.new_.net.alerts.NewApiAlertResponseDtoKt;
import com.daldator.optifleet.api.data.new_.net.alerts.NotificationObjectCargo;
import com.daldator.optifleet.api.data.new_.net.alerts.NotificationObjectCatalystFuelLevel;
import com.daldator.optifleet.api.data.new_.net.alerts.NotificationObjectFuelLevel;
import com.daldator.optifleet.api.data.new_.net.alerts.NotificationObjectTpm;
import com.daldator.optifleet.api.data.new_.net.alerts.NotificationObjectTpmPressure;
import com.daldator.optifleet.api.data.new_.net.common.NewApiGnssPositionDTO;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import kotlin.Unit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Uses the DAOs inherited from AlertStore as the target of the sync, and implements observe from
 * TripRepository to fill them.
 */
public final class AlertSyncRepository extends AlertStore implements TripRepository {

    /**
     * Retrofit proxy built once in the constructor and reused by every observe call.
     */
    public final NewApiAlertEndpoint alertEndpoint;
    /**
     * Used inside the response callback to resolve alert names from string resources.
     */
    public final Context context;
    public final GeocodingRepository geocodingRepository;
    /**
     * Source of the saved last alert sync time, which drives both the clearing of stored alerts
     * and the start of the request window.
     */
    public final OptifleetPreferences preferences;

    /**
     * apiUrl is passed through ServerSetting.url to form the base URL. sessionRepository is only
     * handed to AuthInterceptor, which is added as an application interceptor so it sees each
     * request before the network layer.
     */
    public AlertSyncRepository(Context context, String apiUrl, SessionRepository sessionRepository, GeocodingRepository geocodingRepository, OptifleetPreferences optifleetPreferences) {
        super(context, optifleetPreferences);
        this.context = context;
        this.geocodingRepository = geocodingRepository;
        this.preferences = optifleetPreferences;
        LoggerFactory.getLogger(AlertSyncRepository.class.getSimpleName());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new AuthInterceptor(sessionRepository));
        clientBuilder.addNetworkInterceptor(new StethoInterceptor());
        // Connect and read are each allowed 60 seconds, so a slow server can delay onFailure by up
        // to that long per phase.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(app.di.ServerSetting.url(apiUrl));
        // Gson maps JSON response bodies onto NewApiAlertResponseDto and the nested DTO types read
        // below.
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        Object endpoint = builder.build().create(NewApiAlertEndpoint.class);
        this.alertEndpoint = (NewApiAlertEndpoint) endpoint;
    }

    /**
     * Runs three steps that must stay in this order: optional clearing of stored alerts, choosing
     * the request window from the same saved sync time, and an asynchronous fetch. Its result
     * reaches onResult from the Retrofit callback, not from this method.
     */
    @Override
    public void observe(kotlin.jvm.functions.Function1<? super AuthResult, Unit> onResult) {
        // Captured once up front and later compared with the start of today.
        long currentDateLong = Calendar.getInstance().getTimeInMillis();
        // Stored alerts are cleared when the last update happened before today
        Long lastUpdate = this.preferences.getLastAlertSyncDate();
        // A null saved time counts as outdated, so a first run clears the table.
        boolean lastUpdateOutdated = true;
        if (lastUpdate != null) {
            // The start of today is the calendar from calendarWithFields with hour and minute
            // given as 0, with seconds and milliseconds then zeroed here. A saved time of 23:59
            // yesterday is below it and so is outdated.
            Calendar startOfDay = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
            startOfDay.set(Calendar.SECOND, 0);
            startOfDay.set(Calendar.MILLISECOND, 0);
            lastUpdateOutdated = lastUpdate < startOfDay.getTimeInMillis();
        }
        boolean clearDb = false;
        // Clearing also requires the current time to be at or after that same midnight.
        if (lastUpdateOutdated) {
            Calendar startOfDay = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
            startOfDay.set(Calendar.SECOND, 0);
            startOfDay.set(Calendar.MILLISECOND, 0);
            clearDb = currentDateLong >= startOfDay.getTimeInMillis();
        }
        // Clearing happens before the request is sent, so if the request later fails the old
        // alerts are already gone.
        if (clearDb) {
            this.alertDao.deleteAll();
        }
        // Timestamps are sent in this pattern with a literal Z suffix; setting the GMT zone makes
        // the formatted clock time match that UTC marker.
        SimpleDateFormat dateTimeFormatWithZone = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateTimeFormatWithZone.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Alerts are requested from the last update if it happened today, else from the start of today
        long startTime = this.preferences.getLastAlertSyncDate();
        boolean newDate = true;
        if (startTime != 0L) {
            Long lastUpdateTime = this.preferences.getLastAlertSyncDate();
            boolean lastUpdateToday = false;
            if (lastUpdateTime != null) {
                Calendar startOfDay = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
                startOfDay.set(Calendar.SECOND, 0);
                startOfDay.set(Calendar.MILLISECOND, 0);
                lastUpdateToday = lastUpdateTime >= startOfDay.getTimeInMillis();
            }
            // A sync earlier today keeps the saved time as the start, so only alerts since that
            // sync are requested.
            if (lastUpdateToday) {
                newDate = false;
            } else {
                long now = Calendar.getInstance().getTime().getTime();
                Calendar startOfDay = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
                startOfDay.set(Calendar.SECOND, 0);
                startOfDay.set(Calendar.MILLISECOND, 0);
                // newDate is cleared only if now is before today's midnight; otherwise the start
                // falls back to midnight.
                if (now < startOfDay.getTimeInMillis()) {
                    newDate = false;
                }
            }
        }
        if (newDate) {
            Calendar calendar = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // This midnight zeroes seconds but not milliseconds; the formatter has no millisecond
            // field, so the request text still shows 00:00:00 local time converted to UTC.
            startTime = calendar.getTime().getTime();
        }
        NewApiAlertEndpoint newApiAlertEndpoint = this.alertEndpoint;
        // For a last sync at 09:30:15 local time today, in a zone two hours ahead of UTC, the
        // start text reads 07:30:15 with the Z suffix.
        String startTimeText = dateTimeFormatWithZone.format(new Date(startTime));
        Calendar now = Calendar.getInstance();
        // The end of the window is the time of this call, formatted in UTC the same way.
        String endTimeText = dateTimeFormatWithZone.format(now.getTime());
        // enqueue returns at once; the request and its callback run later.
        newApiAlertEndpoint.getAlerts(startTimeText, endTimeText).enqueue(new retrofit2.Callback<NewApiAlertResponseDto>() {

            @Override
            public void onResponse(retrofit2.Call<NewApiAlertResponseDto> call, Response<NewApiAlertResponseDto> response) {
                AuthResult result;
                // Any unsuccessful status yields UNKNOWN_ERROR without touching the table.
                if (response.isSuccessful()) {
                    NewApiAlertResponseDto body = response.body();
                    // The body and its notification response are dereferenced directly, so the
                    // code relies on both being present on every successful response.
                    NewApiAlertDto[] notifications = body.getNotificationResponse().getNotifications();
                    Collection<OrmLiteAlert> items = new ArrayList<>();
                    // Each notification becomes at most one stored alert; entity stays null unless
                    // the type check below accepts it.
                    for (NewApiAlertDto newApiAlertDto : notifications) {
                        AlertSyncRepository alertSyncRepository = AlertSyncRepository.this;
                        OrmLiteAlert entity = null;
                        OrmLiteAlert ormLiteAlert = new OrmLiteAlert();
                        // A fresh random UUID is assigned on each run; no identifier from the
                        // notification is copied onto the alert.
                        String uuid = UUID.randomUUID().toString();
                        ormLiteAlert.setUuid(uuid);
                        // Latitude and longitude are each read from the optional GNSS position and
                        // set to null when it is absent.
                        NewApiGnssPositionDTO gnssPosition = newApiAlertDto.getGnssPosition();
                        ormLiteAlert.setLatitude(gnssPosition != null ? gnssPosition.getLatitude() : null);
                        NewApiGnssPositionDTO longitudePosition = newApiAlertDto.getGnssPosition();
                        ormLiteAlert.setLongitude(longitudePosition != null ? longitudePosition.getLongitude() : null);
                        String createdDateTime = newApiAlertDto.getCreatedDateTime();
                        Date date;
                        // A separate GMT formatter parses the creation time. A value that fails to
                        // parse is logged and stored as a null date, rather than dropping the
                        // alert.
                        try {
                            SimpleDateFormat createdDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            createdDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            date = createdDateFormat.parse(createdDateTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            date = null;
                        }
                        ormLiteAlert.setDate(date);
                        // When getAlertType yields null, no name is set and the switch below is
                        // skipped, so the alert is not stored.
                        ormLiteAlert.setAlertType(NewApiAlertResponseDtoKt.getAlertType(newApiAlertDto));
                        AlertType alertType = ormLiteAlert.getAlertType();
                        if (alertType != null) {
                            // The display name is the localized description string for the type,
                            // resolved through the context.
                            ormLiteAlert.setName(alertSyncRepository.context.getString(TruckDataUtilsKt.getDescriptionRes(alertType)));
                        }
                        String elreDorVehicleId = newApiAlertDto.getElreDorVehicleId();
                        if (elreDorVehicleId != null) {
                            // Truck and driver are linked by DAO lookup with the vehicle and
                            // driver ids from the notification; a missing id leaves that link
                            // unset.
                            ormLiteAlert.setParentTruck((OrmLiteTruck) alertSyncRepository.truckDao.getById(elreDorVehicleId));
                        }
                        String elreDorDriverId = newApiAlertDto.getElreDorDriverId();
                        if (elreDorDriverId != null) {
                            ormLiteAlert.setParentDriver(alertSyncRepository.driverDao.getById(elreDorDriverId));
                        }
                        AlertType filterAlertType = ormLiteAlert.getAlertType();
                        if (filterAlertType != null) {
                            // The switch keys on the enum ordinal, so reordering the AlertType
                            // constants would change which branch each type takes.
                            switch (filterAlertType.ordinal()) {
                                // Ordinal 0 is kept only for a fuel level drop of at least 10
                                // percent. A change of -12.345 gives the message -12.35% in a
                                // locale with a dot separator, while -9.9 or any rise is dropped.
                                case 0:
                                    NotificationObjectFuelLevel fuelLevel = newApiAlertDto.getFuelLevel();
                                    if (fuelLevel != null) {
                                        Number fuelLevelChange = fuelLevel.getFuelLevel1ChangePercent();
                                        if (fuelLevelChange != null && fuelLevelChange.doubleValue() <= -10) {
                                            Number fuelLevelChangeValue = fuelLevel.getFuelLevel1ChangePercent();
                                            if (fuelLevelChangeValue != null) {
                                                Object[] fuelArgs = {Double.valueOf(fuelLevelChangeValue.doubleValue())};
                                                String fuelMessage = String.format("%.2f%%", Arrays.copyOf(fuelArgs, fuelArgs.length));
                                                ormLiteAlert.setMessage(fuelMessage);
                                                entity = ormLiteAlert;
                                            }
                                        }
                                    }
                                    break;
                                // Ordinal 1 applies the same 10 percent drop rule and message
                                // format to the catalyst fuel level.
                                case 1:
                                    NotificationObjectCatalystFuelLevel catalystFuelLevel = newApiAlertDto.getCatalystFuelLevel();
                                    if (catalystFuelLevel != null) {
                                        Number catalystChange = catalystFuelLevel.getCatalystFuelLevelChangePercent();
                                        if (catalystChange != null && catalystChange.doubleValue() <= -10) {
                                            Number catalystChangeValue = catalystFuelLevel.getCatalystFuelLevelChangePercent();
                                            if (catalystChangeValue != null) {
                                                Object[] catalystArgs = {Double.valueOf(catalystChangeValue.doubleValue())};
                                                String catalystMessage = String.format("%.2f%%", Arrays.copyOf(catalystArgs, catalystArgs.length));
                                                ormLiteAlert.setMessage(catalystMessage);
                                                entity = ormLiteAlert;
                                            }
                                        }
                                    }
                                    break;
                                // Ordinals 2 and 3 are always kept, with the event type taken from
                                // the notification's overspeed or idling data.
                                case 2:
                                    ormLiteAlert.setEventType(NewApiAlertResponseDtoKt.getOverspeedEventType(newApiAlertDto));
                                    entity = ormLiteAlert;
                                    break;
                                case 3:
                                    ormLiteAlert.setEventType(NewApiAlertResponseDtoKt.getIdlingEventType(newApiAlertDto));
                                    entity = ormLiteAlert;
                                    break;
                                // Ordinal 4 is considered only for pressure readings whose source
                                // is the truck; other sources or a missing pressure are dropped.
                                case 4:
                                    NotificationObjectTpm tpm = newApiAlertDto.getTpm();
                                    if (tpm != null) {
                                        if (tpm.getSource() == NotificationObjectTpm.Source.TRUCK) {
                                            NotificationObjectTpmPressure pressure = tpm.getPressure();
                                            if (pressure != null) {
                                                // Deviation from the reference in percent: actual 16
                                                // with reference 8 gives 200 minus 100, that is 100,
                                                // stored as 100.00%. An actual equal to the
                                                // reference gives 0.
                                                double percent = ((pressure.getActual() / pressure.getReference()) * ((double) 100)) - ((double) 100);
                                                // Only deviations beyond 25 percent in either
                                                // direction are kept; exactly 25 is dropped.
                                                if ((Math.abs(percent) > ((double) 25))) {
                                                    Object[] pressureArgs = {Double.valueOf(percent)};
                                                    String pressureMessage = String.format("%.2f%%", Arrays.copyOf(pressureArgs, pressureArgs.length));
                                                    ormLiteAlert.setMessage(pressureMessage);
                                                    entity = ormLiteAlert;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Ordinal 5 is kept only when the cargo door is reported open;
                                // false or missing is dropped.
                                case 5:
                                    NotificationObjectCargo cargo = newApiAlertDto.getCargo();
                                    if (cargo != null) {
                                        Boolean cargoDoorOpen = cargo.getCargoDoorOpen();
                                        if (cargoDoorOpen != null && cargoDoorOpen) {
                                            entity = ormLiteAlert;
                                        }
                                    }
                                    break;
                                // Ordinal 11 is kept unconditionally, with no message set.
                                case 11:
                                    entity = ormLiteAlert;
                                    break;
                                default:
                                    // other alert types are not stored
                                    break;
                            }
                        }
                        if (entity != null) {
                            items.add(entity);
                        }
                    }
                    // All accepted alerts are written in one call after the loop, even when the
                    // list is empty. SUCCESS follows any successful response, however many alerts
                    // were kept.
                    AlertSyncRepository.this.alertDao.createList(items);
                    result = AuthResult.SUCCESS;
                } else {
                    result = AuthResult.UNKNOWN_ERROR;
                }
                // onResult is invoked once per response, from the callback.
                onResult.invoke(result);
            }

            // Network errors and other transport failures are reported as UNKNOWN_ERROR, and no
            // alerts are written.
            @Override
            public void onFailure(retrofit2.Call<NewApiAlertResponseDto> call, Throwable t) {
                AuthResult result = AuthResult.UNKNOWN_ERROR;
                onResult.invoke(result);
            }
        });
    }
}

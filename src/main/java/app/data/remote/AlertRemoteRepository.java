/*
 * Downloads alerts from the backend through Retrofit and stores the new ones in the local alert
 * table inherited from AlertStore. The constructor builds one OkHttp client with the auth
 * interceptor and 60-second timeouts, and creates both endpoint proxies from it. observe may first
 * wipe the stored alerts, depending on the last alert sync date. It then requests alerts from that
 * date asynchronously. The callback maps each DTO to an OrmLiteAlert, filters it, links its driver
 * and truck through the inherited DAOs, and reports SUCCESS or UNKNOWN_ERROR to the observer.
 */
package app.data.remote;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.daldator.optifleet.api.data.old.net.alerts.OldApiAlertDto;
import com.daldator.optifleet.api.data.old.net.alerts.OldApiAlertEndpoint;
import com.daldator.optifleet.api.data.old.net.alerts.OldApiAlertMetadataDto;
import com.daldator.optifleet.api.data.old.net.alerts.OldApiAlertType;
import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto;
import com.daldator.optifleet.api.data.old.net.ecoscores.OldApiFenlanorEndpoint;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.alerts.model.AlertType;
import app.data.mapping.AlertStore;
import app.repository.TripRepository;
import app.repository2.GeocodingRepository;
import app.repository2.OptifleetPreferences;
import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.auth.repository.SessionRepository;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

/**
 * class pulling alerts from the backend
 */
public final class AlertRemoteRepository extends AlertStore implements TripRepository {

    /**
     * Retrofit proxy for alert requests; observe calls its getAlerts with the last alert sync
     * date.
     */
    public final OldApiAlertEndpoint alertEndpoint;
    /**
     * Created from the same Retrofit instance as alertEndpoint, so its requests carry the same
     * interceptors and timeouts.
     */
    public final OldApiFenlanorEndpoint fenlanorEndpoint;
    public final GeocodingRepository geocodingRepository;
    /**
     * Held here and also passed to the superclass; observe reads the last alert sync date from it.
     */
    public final OptifleetPreferences optifleetPreferences;

    /**
     * The super call runs first, so the superclass receives context and preferences before they
     * are checked. Each parameter except backendUrl is then null-checked, and a null one makes
     * Intrinsics throw, so the throw null after it is never reached.
     */
    public AlertRemoteRepository(Context context, String backendUrl, SessionRepository sessionRepository, GeocodingRepository geocodingRepository, OptifleetPreferences optifleetPreferences) {
        super(context, optifleetPreferences);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (sessionRepository == null) {
            Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
            throw null;
        }
        if (geocodingRepository == null) {
            Intrinsics.checkNotNullParameter(geocodingRepository, "geocodingRepository");
            throw null;
        }
        if (optifleetPreferences == null) {
            Intrinsics.checkNotNullParameter(optifleetPreferences, "optifleetPreferences");
            throw null;
        }
        this.geocodingRepository = geocodingRepository;
        this.optifleetPreferences = optifleetPreferences;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // AuthInterceptor is added as an application interceptor, so it runs once per call. The
        // StethoInterceptor sits at network level and sees each request actually sent.
        builder.addInterceptor(new AuthInterceptor(sessionRepository));
        builder.addNetworkInterceptor(new StethoInterceptor());
        // A connect or read that takes longer than 60 seconds ends in onFailure, which observe
        // reports as UNKNOWN_ERROR.
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL comes from backendUrl through ServerSetting.url. Retrofit rejects a base
        // URL with a path that does not end in a slash.
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(backendUrl));
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();
        // Both proxies share the client built above; the checkNotNull call guards the
        // platform-typed result of create.
        Object create = retrofit.create(OldApiAlertEndpoint.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(OldApiAlertEndpoint::class.java)");
        this.alertEndpoint = (OldApiAlertEndpoint) create;
        Object create2 = retrofit.create(OldApiFenlanorEndpoint.class);
        Intrinsics.checkNotNullExpressionValue(create2, "retrofit.create(OldApiEc\u2026coreEndpoint::class.java)");
        this.fenlanorEndpoint = (OldApiFenlanorEndpoint) create2;
    }

    /**
     * Returns at once, and the result reaches observer later from the Retrofit callback. Before
     * queuing the request it may delete all stored alerts.
     */
    @Override
    public void observe(final Function1<? super AuthResult, Unit> observer) {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
        // The current time is read once and tested against midnight below.
        long timeInMillis = instance.getTimeInMillis();
        Long l = optifleetPreferences.getLastAlertSyncDate();
        boolean clearAlerts = false;
        boolean before;
        if (l != null) {
            // This is today's midnight. A null stored value counts as before midnight.
            Calendar c = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Intrinsics.checkNotNullExpressionValue(c, "c");
            // Example: a stored value from yesterday at 23:00 is less than today's 00:00, so
            // before is true.
            before = l < c.getTimeInMillis();
        } else {
            before = true;
        }
        // stored alerts are dropped once the stored value lies before today's midnight
        if (before) {
            // The current time is compared with the same midnight. When it is not before midnight,
            // clearAlerts is set, so stored alerts are deleted whenever before was true.
            Long timeOfLastCompleteSync = Long.valueOf(timeInMillis);
            boolean before2;
            if (timeOfLastCompleteSync != null) {
                Calendar c2 = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
                c2.set(Calendar.SECOND, 0);
                c2.set(Calendar.MILLISECOND, 0);
                Intrinsics.checkNotNullExpressionValue(c2, "c");
                before2 = timeOfLastCompleteSync < c2.getTimeInMillis();
            } else {
                before2 = true;
            }
            if (!before2) {
                clearAlerts = true;
            }
        }
        if (clearAlerts) {
            // This runs before the request is queued, so it can never remove rows written from
            // this response.
            alertDao.deleteAll();
        }
        // The last alert sync date is the lower bound of the alerts asked for.
        final long fromTime = optifleetPreferences.getLastAlertSyncDate();
        // enqueue runs the call asynchronously, and Retrofit invokes either onResponse or
        // onFailure for it.
        alertEndpoint.getAlerts(fromTime).enqueue(new Callback<List<OldApiAlertDto>>() {
            @Override
            public void onResponse(Call<List<OldApiAlertDto>> call, Response<List<OldApiAlertDto>> response) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }
                if (response == null) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    throw null;
                }
                Function1 function1 = observer;
                AuthResult authResult = AuthResult.UNKNOWN_ERROR;
                // Any HTTP status outside 2xx is reported as UNKNOWN_ERROR, and nothing is
                // written.
                if (!response.isSuccessful()) {
                    function1.invoke(authResult);
                    return;
                }
                ArrayList<OrmLiteAlert> alertList = new ArrayList<>();
                // A null body skips the loop; an empty list is then passed to createList and
                // SUCCESS is still reported.
                List<OldApiAlertDto> entityList = response.body();
                if (entityList != null) {
                    for (OldApiAlertDto entity : entityList) {
                        // The stringified vehicle event id is the alert uuid. Entries already
                        // stored under that uuid, or without an alert type, are skipped. Example:
                        // event id 1234 is looked up as "1234".
                        if (alertDao.getById(String.valueOf(entity.getVehicleEventId())) != null
                                || entity.getAlertType() == null) {
                            continue;
                        }
                        OrmLiteAlert existing = null;
                        // Also skips a later entry with the same event id within this response, so
                        // the first occurrence wins. The linear scan makes this quadratic in the
                        // response size.
                        Iterator<OrmLiteAlert> it = alertList.iterator();
                        while (it.hasNext()) {
                            OrmLiteAlert candidate = it.next();
                            if (Intrinsics.areEqual(candidate.getUuid(), String.valueOf(entity.getVehicleEventId()))) {
                                existing = candidate;
                                break;
                            }
                        }
                        if (existing != null) {
                            continue;
                        }
                        OrmLiteAlert alert = new OrmLiteAlert();
                        alert.setUuid(String.valueOf(entity.getVehicleEventId()));
                        OldApiAlertType apiAlertType = entity.getAlertType();
                        AlertType mappedType;
                        if (apiAlertType != null) {
                            // Mapping goes by the API enum's ordinal, so it depends on the
                            // declaration order of OldApiAlertType. Ordinals 5 and 12, and any
                            // above 13, yield null, and those alerts are dropped before
                            // alertList.add. Example: ordinal 2 becomes OVERSPEED.
                            switch (apiAlertType.ordinal()) {
                                case 0:
                                    mappedType = AlertType.FUELLEVEL_CHANGED_WHILE_OFF;
                                    break;
                                case 1:
                                    mappedType = AlertType.ADBLUELEVEL_CHANGED_WHILE_OFF;
                                    break;
                                case 2:
                                    mappedType = AlertType.OVERSPEED;
                                    break;
                                case 3:
                                    mappedType = AlertType.IDLING;
                                    break;
                                case 4:
                                    mappedType = AlertType.TPM;
                                    break;
                                case 6:
                                    mappedType = AlertType.DOORSTATUS_CHANGE;
                                    break;
                                case 7:
                                    mappedType = AlertType.GEOFENCE_APPROACHING;
                                    break;
                                case 8:
                                    mappedType = AlertType.GEOFENCE_LEAVING;
                                    break;
                                case 9:
                                    mappedType = AlertType.GEOFENCE_ARRIVED;
                                    break;
                                case 10:
                                    mappedType = AlertType.GG_ENTERING;
                                    break;
                                case 11:
                                    mappedType = AlertType.GG_LEAVING;
                                    break;
                                case 13:
                                    mappedType = AlertType.DRIVING_NOT_LOGGED_IN;
                                    break;
                                default:
                                    mappedType = null;
                                    break;
                            }
                        } else {
                            mappedType = null;
                        }
                        alert.setAlertType(mappedType);
                        Long timestamp = entity.getTimestamp();
                        // A missing timestamp throws a NullPointerException out of onResponse. For
                        // the whole response, neither createList nor the observer is then reached.
                        if (timestamp == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        alert.setDate(new Date(timestamp.longValue()));
                        // Coordinates are set only when a position is present; otherwise latitude
                        // and longitude keep their OrmLiteAlert defaults.
                        if (entity.getPosition() != null) {
                            OldApiPositionDto position = entity.getPosition();
                            alert.setLatitude(position != null ? position.getLatitude() : null);
                            OldApiPositionDto position2 = entity.getPosition();
                            alert.setLongitude(position2 != null ? position2.getLongitude() : null);
                        }
                        // Name and message come from the translated fields. For fuel and AdBlue
                        // alerts the message is replaced further down.
                        alert.setName(entity.getTranslatedName());
                        alert.setMessage(entity.getTranslatedTriggerName());
                        // AdBlue alerts are only kept for a known, negative level change
                        if (alert.getAlertType() == AlertType.ADBLUELEVEL_CHANGED_WHILE_OFF) {
                            // For AdBlue alerts, missing metadata throws and a missing change
                            // value skips the alert. Example: -35 per mille is kept, while 0 or 12
                            // is skipped.
                            OldApiAlertMetadataDto metaData = entity.getMetaData();
                            if (metaData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (metaData.getAdBlueLevelChangePerMille() == null) {
                                continue;
                            }
                            OldApiAlertMetadataDto metaData2 = entity.getMetaData();
                            if (metaData2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Long adBlueLevelChangePerMille = metaData2.getAdBlueLevelChangePerMille();
                            if (adBlueLevelChangePerMille == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (adBlueLevelChangePerMille >= 0L) {
                                continue;
                            }
                        }
                        // fuel alerts are only kept when the message shows a negative percentage
                        if (alert.getAlertType() == AlertType.FUELLEVEL_CHANGED_WHILE_OFF) {
                            OldApiAlertMetadataDto metaData3 = entity.getMetaData();
                            if (metaData3 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (metaData3.getMessageText() == null) {
                                continue;
                            }
                            OldApiAlertMetadataDto metaData4 = entity.getMetaData();
                            if (metaData4 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String messageText = metaData4.getMessageText();
                            if (messageText == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The pattern needs a minus sign followed by any number of digits,
                            // including none, and a percent sign. Example: "Fuel -12% since stop"
                            // is kept, "Fuel 12%" is skipped, and "-%" also matches. Missing
                            // metadata throws, and a missing message text skips the alert.
                            Pattern pattern = Pattern.compile("(-[0-9]{0,}%)");
                            Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(pattern)");
                            if (!pattern.matcher(messageText).find()) {
                                continue;
                            }
                        }
                        // For both level-change types, the metadata message text replaces the
                        // translated trigger name set above.
                        if (alert.getAlertType() == AlertType.ADBLUELEVEL_CHANGED_WHILE_OFF || alert.getAlertType() == AlertType.FUELLEVEL_CHANGED_WHILE_OFF) {
                            OldApiAlertMetadataDto metaData5 = entity.getMetaData();
                            if (metaData5 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            alert.setMessage(metaData5.getMessageText());
                        }
                        // Driver and truck are looked up by their stringified ids in the inherited
                        // DAOs. No lookup happens when an id is absent.
                        Number driverId = entity.getDriverId();
                        if (driverId != null) {
                            long driverIdValue = driverId.longValue();
                            alert.setParentDriver(driverDao.getById(String.valueOf(driverIdValue)));
                        }
                        Number vehicleId = entity.getVehicleId();
                        if (vehicleId != null) {
                            long vehicleIdValue = vehicleId.longValue();
                            alert.setParentTruck((OrmLiteTruck) truckDao.getById(String.valueOf(vehicleIdValue)));
                        }
                        // Alerts whose type mapped to null are dropped here, after the lookups
                        // have run.
                        if (alert.getAlertType() != null) {
                            alertList.add(alert);
                        }
                    }
                }
                // All new alerts are written in one createList call after the loop, and only then
                // is SUCCESS reported.
                alertDao.createList(alertList);
                function1.invoke(AuthResult.SUCCESS);
            }

            @Override
            public void onFailure(Call<List<OldApiAlertDto>> call, Throwable t) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }
                if (t == null) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    throw null;
                }
                // Transport failures such as timeouts or a lost connection map to the same
                // UNKNOWN_ERROR as an HTTP error status.
                observer.invoke(AuthResult.UNKNOWN_ERROR);
            }
        });
    }

}

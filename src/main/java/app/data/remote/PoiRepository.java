/*
 * Fetches the fleet's points of interest over a Retrofit client and mirrors them into the local
 * POI store inherited from PoiStore. The constructor builds one OkHttp client with an auth
 * interceptor fed by the session repository, a Stetho network interceptor and 60-second timeouts.
 * observe enqueues an asynchronous request on that client. A successful reply first clears every
 * stored POI, then inserts the mapped entities and reports SUCCESS; a failure or unsuccessful
 * status reports UNKNOWN_ERROR and leaves the store untouched.
 */
package app.data.remote;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto;
import com.daldator.optifleet.api.data.old.net.pois.OldApiPoiDto;
import com.daldator.optifleet.api.data.old.net.pois.OldApiPoiEndpoint;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLitePoi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.auth.repository.SessionRepository;
import app.data.mapping.PoiStore;
import app.fleet.model.TruckData;
import app.repository.AlertRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

public final class PoiRepository extends PoiStore implements AlertRepository {
    /**
     * Retrofit proxy created once in the constructor and reused by every observe call.
     */
    public final OldApiPoiEndpoint poiEndpoint;

    public PoiRepository(Context context, String baseUrl, SessionRepository sessionRepository) {
        // Java requires the superclass call first, so PoiStore receives the context before the
        // null check below runs.
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (sessionRepository == null) {
            Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
            throw null;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptor that runs once per call, ahead of the network layer; the Stetho
        // interceptor added next sees each network request, including redirects.
        builder.addInterceptor(new AuthInterceptor(sessionRepository));
        builder.addNetworkInterceptor(new StethoInterceptor());
        // A connect or read that exceeds 60 seconds ends in onFailure, which observe reports as
        // UNKNOWN_ERROR.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(baseUrl));
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(okHttpClient);
        // create returns a proxy that turns each OldApiPoiEndpoint method into an HTTP call
        // against the resolved base URL.
        Object endpoint = retrofitBuilder.build().create(OldApiPoiEndpoint.class);
        Intrinsics.checkNotNullExpressionValue(endpoint, "retrofit.create(OldApiPoiEndpoint::class.java)");
        this.poiEndpoint = (OldApiPoiEndpoint) endpoint;
    }

    @Override
    public void observe(Function1<? super AuthResult, Unit> callback) {
        // Returns at once; on Android, Retrofit delivers the result on the main thread by default,
        // so the DAO work below runs there.
        this.poiEndpoint.getPoisForFleet().enqueue((Callback<List<OldApiPoiDto>>) (Callback) new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }
                if (t == null) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    throw null;
                }
                callback.invoke(AuthResult.UNKNOWN_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }
                if (response == null) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    throw null;
                }
                if (!response.isSuccessful()) {
                    callback.invoke(AuthResult.UNKNOWN_ERROR);
                    return;
                }
                // The delete happens before the body is read, so a successful reply with a null
                // body leaves the store empty yet still reports SUCCESS.
                PoiRepository.this.poiDao.deleteAll();
                List<OldApiPoiDto> list = (List) response.body();
                if (list != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    ArrayList arrayList = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(list, 10));
                    for (OldApiPoiDto oldApiPoiDto : list) {
                        OrmLitePoi ormLitePoi = new OrmLitePoi();
                        // A POI without a position is stored with both latitude and longitude
                        // null.
                        OldApiPositionDto position = oldApiPoiDto.getPosition();
                        Double latitude = null;
                        ormLitePoi.setLongitude(position != null ? position.getLongitude() : null);
                        OldApiPositionDto position2 = oldApiPoiDto.getPosition();
                        if (position2 != null) {
                            latitude = position2.getLatitude();
                        }
                        ormLitePoi.setLatitude(latitude);
                        ormLitePoi.setName(oldApiPoiDto.getName());
                        ormLitePoi.setDescription(oldApiPoiDto.getDescription());
                        arrayList.add(ormLitePoi);
                    }
                    // All mapped entities go to the DAO in a single call after the loop, replacing
                    // the rows just deleted.
                    PoiRepository.this.poiDao.createList(arrayList);
                }
                callback.invoke(AuthResult.SUCCESS);
            }
        });
    }
}

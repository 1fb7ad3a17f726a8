/*
 * Replaces the locally stored points of interest with the list the server returns for the fleet.
 * The constructor builds a Retrofit endpoint over an authenticated OkHttp client. observe sends
 * one asynchronous request with a fixed bounds string and the "FLEET" argument; its callback
 * converts each returned item into an OrmLitePoi and reports an AuthResult to function1.
 */
package app.fleet.sync;

import android.content.Context;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.data.mapping.PoiStore;
import app.fleet.model.TruckDataUtilsKt;
import app.repository.AlertRepository;
import app.auth.repository.SessionRepository;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.daldator.optifleet.api.data.new_.net.pois.NewApiPoiDto;
import com.daldator.optifleet.api.data.new_.net.pois.NewApiPoiEndpoint;
import com.daldator.optifleet.api.data.new_.net.pois.NewApiPoiListDto;
import com.daldator.optifleet.api.data.new_.net.pois.NewApiPoiResponseDto;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLitePoi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

public final class PoiSync extends PoiStore implements AlertRepository {
    /**
     * Set once in the constructor and sent unchanged with every request.
     */
    public final String bounds;
    public final NewApiPoiEndpoint poiEndpoint;

    public PoiSync(Context context, String str, SessionRepository sessionRepository) {
        super(context);
        Logger logger = LoggerFactory.getLogger(PoiSync.class.getSimpleName());
        this.bounds = "57.70,-10.0,38.7,40.0";
        // Same client setup as the fenlanor sync: auth interceptor, Stetho network interceptor,
        // and 60-second connect and read timeouts.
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
        Object endpoint = retrofitBuilder.build().create(NewApiPoiEndpoint.class);
        this.poiEndpoint = (NewApiPoiEndpoint) endpoint;
    }

    @Override // app.repository.AlertRepository
    public void observe(final Function1<? super AuthResult, Unit> function1) {
        // enqueue returns immediately, so observe finishes before the request does; function1 is
        // called later, from onResponse or onFailure.
        this.poiEndpoint.poisForFleet(this.bounds, "FLEET").enqueue(new Callback<NewApiPoiResponseDto>() {
            @Override
            public void onResponse(Call<NewApiPoiResponseDto> call, Response<NewApiPoiResponseDto> response) {
                AuthResult authResult;
                // A non-2xx status leaves stored POIs untouched and reports UNKNOWN_ERROR; no
                // finer status mapping is done here.
                if (!response.isSuccessful()) {
                    authResult = AuthResult.UNKNOWN_ERROR;
                } else {
                    // Stored POIs are replaced by the ones returned for the fleet
                    PoiSync.this.poiDao.deleteAll();
                    // The delete has already happened, so a null body, a missing poiResponse or a
                    // null list leaves the table empty while SUCCESS is still reported.
                    NewApiPoiResponseDto body = response.body();
                    if (body != null) {
                        NewApiPoiListDto poiResponse = body.getPoiResponse();
                        if (poiResponse != null) {
                            Iterable<NewApiPoiDto> poi = poiResponse.getPoi();
                            if (poi != null) {
                                // The helper's result serves only as the list's starting capacity;
                                // the list still grows to fit every item.
                                Collection collection = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(poi, 10));
                                for (NewApiPoiDto poiDto : poi) {
                                    // Only position, name and description are copied from each
                                    // item; an empty list stores nothing.
                                    OrmLitePoi ormLitePoi = new OrmLitePoi();
                                    ormLitePoi.setLongitude(poiDto.getLongitude());
                                    ormLitePoi.setLatitude(poiDto.getLatitude());
                                    ormLitePoi.setName(poiDto.getName());
                                    ormLitePoi.setDescription(poiDto.getDescription());
                                    collection.add(ormLitePoi);
                                }
                                PoiSync.this.poiDao.createList(collection);
                            }
                        }
                    }
                    authResult = AuthResult.SUCCESS;
                }
                function1.invoke(authResult);
            }

            @Override
            public void onFailure(Call<NewApiPoiResponseDto> call, Throwable t) {
                // Reached on network errors, timeouts or a body that cannot be converted, with
                // nothing deleted.
                function1.invoke(AuthResult.UNKNOWN_ERROR);
            }
        });
    }
}

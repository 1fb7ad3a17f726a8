/*
 * Computes travel time and distance from a list of origins to one anchor through a Retrofit
 * distance-matrix endpoint. load formats the anchor, then fetchInChunks splits the origins into
 * requests of at most maxOriginsPerRequest, starting each later request from the previous chunk's
 * success callback. requestMatrix runs each request synchronously with execute(), so every
 * callback fires on the calling thread before load returns. Chunk responses are merged into the
 * first one in origin order, and MatrixEntryMapper turns the entries into sorted Journey results;
 * a failed chunk ends in the caller's onFailure.
 */
package data.distance;

import android.content.Context;

import app.fleet.model.Locatable;

import app.repository2.RouteLoader;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.j256.ormlite.logger.LoggerFactory;
import com.daldator.optifleet.R;
import com.daldator.optifleet.data.distance.dtos.DistanceMatrixEndpoint;
import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceResponseDto;

import kotlin.Unit;

import app.model.Journey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class DistanceMatrixClient implements RouteLoader {
    public final Context context;
    public final DistanceMatrixEndpoint distanceMatrixEndpoint;
    public Lock lock;
    /**
     * Upper bound on origins per request, set to 100 in the constructor; fetchInChunks splits on
     * it.
     */
    public int maxOriginsPerRequest;
    /**
     * Latitude, then longitude, each with six decimals, formatted with Locale.US so the decimal
     * separator is a dot; for example 1.5 and 2.25 become 1.500000,2.250000.
     */
    public final String coordinateFormat = "%.6f,%.6f";

    public static final class Lock {
    }

    public String appId;
    public String appCode;

    public DistanceMatrixClient(final Context context) {
        this.context = context;
        LoggerFactory.getLogger(DistanceMatrixClient.class.getSimpleName());

        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addNetworkInterceptor(new StethoInterceptor());
        final TimeUnit unit = TimeUnit.SECONDS;
        // Connect and read both time out after 60 seconds; a timeout surfaces as an IOException
        // from execute and so as onFailure.
        okHttpBuilder.connectTimeout(60L, unit);
        okHttpBuilder.readTimeout(60L, unit);
        final OkHttpClient okHttpClient = okHttpBuilder.build();
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(app.di.ServerSetting.url("https://matrix.route.api.here.com/"));
        final retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(okHttpClient);

        final Object create = retrofitBuilder.build().create(DistanceMatrixEndpoint.class);
        this.distanceMatrixEndpoint = (DistanceMatrixEndpoint)create;
        this.lock = new DistanceMatrixClient.Lock();
        this.maxOriginsPerRequest = 100;
        final String string = this.context.getString(R.string.HERE_APP_ID);
        this.appId = string;
        final String string2 = this.context.getString(R.string.HERE_APP_CODE);
        this.appCode = string2;
    }

    @Override
    public <T extends Locatable,E extends Locatable> void load(final boolean limitRange, final List<? extends T> origins, final E anchor, final kotlin.jvm.functions.Function1<? super List<Journey<T, E>>, Unit> onSuccess, final kotlin.jvm.functions.Function0<Unit> onFailure) {
        final ArrayList<Journey<T, E>> results = new ArrayList<Journey<T, E>>();
        final Locale us = Locale.US;
        final String anchorCoords = String.format(us, this.coordinateFormat, Arrays.copyOf(new Object[]{anchor.getLatitude(), anchor.getLongitude()}, 2));
        // Every chunk failure ends in this FallbackCallback, since later chunks reach it through
        // RetryCallback and the outer handler.
        this.fetchInChunks(limitRange, origins, anchorCoords, new MatrixEntryMapper(origins, anchor, results, onSuccess, onFailure), new FallbackCallback(onFailure));
    }

    public final void requestMatrix(final boolean limitRange, final List<? extends Locatable> origins, final String anchorCoords, final kotlin.jvm.functions.Function1<? super HereMapsDistanceResponseDto, Unit> onSuccess, final kotlin.jvm.functions.Function0<Unit> onFailure) {
        final ArrayList<String> originCoords = new ArrayList<String>();
        for (final Locatable locatable : origins) {
            final Locale us = Locale.US;
            final String pair = String.format(us, this.coordinateFormat, Arrays.copyOf(new Object[]{locatable.getLatitude(), locatable.getLongitude()}, 2));
            originCoords.add(pair);
        }
        // With limitRange a range of 500000 is sent; otherwise null is passed for it.
        Integer range;
        if (limitRange) {
            range = 500000;
        } else {
            range = null;
        }
        final Response execute;
        // execute() blocks until the HTTP exchange completes; only IOException is caught, and
        // other exceptions propagate to the caller.
        try {
            execute = this.distanceMatrixEndpoint.getDistanceMatrix(this.appId, this.appCode, "fastest;truck", "truck", 1, 40.0f, 14, 3.0f, 19.0f, "fast", "traveltime,distance", anchorCoords, originCoords, range).execute();
        } catch (java.io.IOException e) {
            onFailure.invoke();
            return;
        }
        // A non-2xx status or an empty body both count as failure, so onSuccess never receives
        // null from here.
        if (execute.isSuccessful()) {
            final Object body = execute.body();
            if (body != null) {
                ((kotlin.jvm.functions.Function1) onSuccess).invoke(body);
                return;
            }
        }
        onFailure.invoke();
    }

    // Requests at most maxOriginsPerRequest origins at once; the rest follow after the first chunk succeeded.
    public final void fetchInChunks(final boolean limitRange, final List<? extends Locatable> origins, final String anchorCoords, final kotlin.jvm.functions.Function1<? super HereMapsDistanceResponseDto, Unit> onSuccess, final kotlin.jvm.functions.Function0<Unit> onFailure) {
        List<? extends Locatable> chunk;
        kotlin.jvm.functions.Function1 chunkSuccess;
        kotlin.jvm.functions.Function0 chunkFailure;
        // Example with a limit of 100: 100 origins go out in one request; 101 origins send 0..99
        // first and origin 100 in a follow-up after the first succeeds.
        if (origins.size() <= this.maxOriginsPerRequest) {
            chunk = origins;
            chunkSuccess = new ResponseForwarder(onSuccess);
            chunkFailure = new CallbackWrapper(0, onFailure);
        }
        else {
            chunk = origins.subList(0, this.maxOriginsPerRequest);
            final List<? extends Locatable> remaining = origins.subList(this.maxOriginsPerRequest, origins.size());
            chunkSuccess = new ChunkResponseHandler(this, limitRange, remaining, anchorCoords, onSuccess, onFailure);
            // A failure of the first chunk goes straight to onFailure, and the remaining origins
            // are never requested.
            chunkFailure = new CallbackWrapper(1, onFailure);
        }
        this.requestMatrix(limitRange, chunk, anchorCoords, chunkSuccess, chunkFailure);
    }
}

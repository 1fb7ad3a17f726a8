/*
 * Fetches the signed-in user's profile and stores it as the single local user. It falls back to
 * the stored user whenever the device is offline or the request is rejected. getSetting checks
 * connectivity, runs one blocking request and maps failure codes to an AuthResult; on success it
 * replaces the user table before returning the result paired with getCurrentUser().
 */
package app.fleet.sync;

import android.content.Context;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.data.mapping.UserStore;
import app.fleet.model.TruckDataUtilsKt;
import app.fleet.model.User;
import app.repository.ConfigRepository;
import app.auth.repository.SessionRepository;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.daldator.optifleet.api.data.new_.net.user.NewApiUserEndpoint;
import com.daldator.optifleet.api.data.new_.net.user.NewApiUserResponseDto;
import com.daldator.optifleet.api.data.new_.net.user.UserResponseContentDto;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteUser;

import kotlin.Pair;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

public final class UserSync extends UserStore implements ConfigRepository {
    /**
     * Kept for the connectivity check in getSetting.
     */
    public final Context context;
    public final NewApiUserEndpoint userEndpoint;

    public UserSync(Context context2, String str, SessionRepository sessionRepository) {
        super(context2);
        this.context = context2;
        Logger logger = LoggerFactory.getLogger(UserSync.class.getSimpleName());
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
        Object endpoint = retrofitBuilder.build().create(NewApiUserEndpoint.class);
        this.userEndpoint = (NewApiUserEndpoint) endpoint;
    }

    @Override // app.repository.ConfigRepository
    public Pair<AuthResult, User> getSetting(String str) throws IOException {
        AuthResult authResult = AuthResult.NO_INTERNET;
        AuthResult authResult2 = AuthResult.SUCCESS;
        // With no connection, no request is made and the stored user is returned with NO_INTERNET.
        if (!TruckDataUtilsKt.isOnline(this.context)) {
            return new Pair<>(authResult, getCurrentUser());
        }
        // execute blocks the calling thread; a network failure here throws IOException out of
        // getSetting, even after isOnline has passed.
        Response response = this.userEndpoint.getUserInfo().execute();
        if (!response.isSuccessful()) {
            int i = response.raw().code();
            AuthResult authResult3 = AuthResult.UNAUTHORIZED;
            // The request was unsuccessful, so the code is outside 200 to 299 and this test always
            // passes. The status mapping matches the fenlanor sync.
            if (200 > i || 299 < i) {
                authResult2 = i == 409 ? AuthResult.SERVER_CONFLICT : (i == 400 || i == 401) ? authResult3 : i == 1000 ? AuthResult.ACCOUNT_MIGRATED : AuthResult.UNKNOWN_ERROR;
            }
            return new Pair<>(authResult2, getCurrentUser());
        }
        // The table is emptied before the body is checked, so a successful response with a null
        // body throws after the stored user is already gone. A null userResponse likewise throws
        // below.
        this.userDao.deleteAll();
        Object body = response.body();
        if (body == null) {
            throw new NullPointerException();
        }
        UserResponseContentDto userResponse = ((NewApiUserResponseDto) body).getUserResponse();
        OrmLiteUser ormLiteUser = new OrmLiteUser();
        // The caller's string becomes the stored user's uuid, and the user is marked authorized on
        // every successful fetch.
        ormLiteUser.setUuid(str);
        ormLiteUser.setFirstName(userResponse.getFirstName());
        ormLiteUser.setLastName(userResponse.getLastName());
        ormLiteUser.setEmail(userResponse.getEmail());
        ormLiteUser.setAuthorized(true);
        this.userDao.createOrUpdate(ormLiteUser);
        // The returned user comes from getCurrentUser, called after the write, rather than being
        // ormLiteUser itself.
        return new Pair<>(authResult2, getCurrentUser());
    }
}

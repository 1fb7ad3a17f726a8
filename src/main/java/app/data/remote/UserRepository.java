/*
 * Fetches the signed-in user's profile synchronously and caches it as the stored user inherited
 * from UserStore. getSetting first checks connectivity and, when offline, returns NO_INTERNET with
 * the cached user. Otherwise it blocks on the request, then either maps an unsuccessful status to
 * an AuthResult or replaces the stored user with one built from the reply. Every branch pairs its
 * result with whatever getCurrentUser reads from the store at that point.
 */
package app.data.remote;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.daldator.optifleet.api.data.old.net.user.OldApiUserEndpoint;
import com.daldator.optifleet.api.data.old.net.user.OldApiUserInfoDto;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteUser;

import app.auth.AuthResult;
import app.auth2.AuthInterceptor;
import app.auth.repository.SessionRepository;
import app.data.mapping.UserStore;
import app.fleet.model.TruckData;
import app.fleet.model.User;
import app.repository.ConfigRepository;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import net.alsanix.converter.GsonConverterFactory;

public final class UserRepository extends UserStore implements ConfigRepository {
    public final Context context;
    public final OldApiUserEndpoint userEndpoint;

    public UserRepository(Context context, String baseUrl, SessionRepository sessionRepository) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (sessionRepository == null) {
            Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
            throw null;
        }
        this.context = context;
        // No timeouts are set here, so OkHttp's defaults of ten seconds apply.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new AuthInterceptor(sessionRepository));
        builder.addNetworkInterceptor(new StethoInterceptor());
        OkHttpClient okHttpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(baseUrl));
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(okHttpClient);
        Object endpoint = retrofitBuilder.build().create(OldApiUserEndpoint.class);
        Intrinsics.checkNotNullExpressionValue(endpoint, "retrofit.create(OldApiUserEndpoint::class.java)");
        this.userEndpoint = (OldApiUserEndpoint) endpoint;
    }

    @Override
    public Pair<AuthResult, User> getSetting(String username) throws java.io.IOException {
        AuthResult result;
        AuthResult authResult = AuthResult.SUCCESS;
        AuthResult authResult2 = AuthResult.UNAUTHORIZED;
        if (username != null) {
            // Being offline returns before any request and leaves the stored user as it is.
            if (!TruckDataUtilsKt.isOnline(this.context)) {
                return new Pair<AuthResult, User>(AuthResult.NO_INTERNET, getCurrentUser());
            }
            Response<OldApiUserInfoDto> responseUser = this.userEndpoint.getUserInfo().execute();
            Intrinsics.checkNotNullExpressionValue(responseUser, "responseUser");
            if (!responseUser.isSuccessful()) {
                int code = responseUser.raw().code();
                // 409 gives SERVER_CONFLICT, 400 and 401 give UNAUTHORIZED, 1000 gives
                // ACCOUNT_MIGRATED, and anything else gives UNKNOWN_ERROR; a 503, for example,
                // returns UNKNOWN_ERROR alongside the cached user, which is kept.
                if (200 > code || 299 < code) {
                    if (code == 409) {
                        result = AuthResult.SERVER_CONFLICT;
                    } else if (code == 400 || code == 401) {
                        result = authResult2;
                    } else if (code != 1000) {
                        result = AuthResult.UNKNOWN_ERROR;
                    } else {
                        result = AuthResult.ACCOUNT_MIGRATED;
                    }
                } else {
                    result = authResult;
                }
                return new Pair<AuthResult, User>(result, getCurrentUser());
            }
            // The store is cleared before the body is checked, so a successful reply with a null
            // body leaves no stored user and returns UNAUTHORIZED.
            this.userDao.deleteAll();
            OldApiUserInfoDto oldApiUserInfoDto = (OldApiUserInfoDto) responseUser.body();
            if (oldApiUserInfoDto != null) {
                OrmLiteUser ormLiteUser = new OrmLiteUser();
                // The stored user's uuid is the username argument; no identifier from the reply is
                // used.
                ormLiteUser.setUuid(username);
                ormLiteUser.setFirstName(oldApiUserInfoDto.getFirstName());
                ormLiteUser.setLastName(oldApiUserInfoDto.getLastName());
                ormLiteUser.setEmail(oldApiUserInfoDto.getEmail());
                Boolean isAllowedToUseTheApp = oldApiUserInfoDto.isAllowedToUseTheApp();
                // A missing flag counts as allowed, so only an explicit false marks the user
                // unauthorized.
                ormLiteUser.setAuthorized(isAllowedToUseTheApp != null ? isAllowedToUseTheApp.booleanValue() : true);
                this.userDao.createOrUpdate(ormLiteUser);
                return new Pair<AuthResult, User>(authResult, getCurrentUser());
            }
            return new Pair<AuthResult, User>(authResult2, getCurrentUser());
        }
        Intrinsics.checkNotNullParameter(username, "username");
        throw null;
    }
}

package app.auth.optifleet;

import android.content.Context;

import app.auth.AuthResult;
import app.auth.repository.SessionRepository;
import app.auth.repository.TokenStore;
import app.auth.token.AuthToken;
import app.auth.token.TokenProvider;
import app.fleet.model.TruckDataUtilsKt;

import com.google.gson.GsonBuilder;
import com.j256.ormlite.logger.LoggerFactory;
import com.elredor.security.data.optifleet.new_.NewOptifleetErrorDto;
import com.elredor.security.data.optifleet.new_.NewOptifleetTokenDto;
import com.elredor.security.data.optifleet.new_.UserInfoDto;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.Calendar;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;

/**
 * Logs in against the Optifleet token service in two steps and saves each issued token to the
 * TokenStore. When offline, login and refresh return NO_INTERNET without making any request.
 */
public final class OptifleetAuthProvider implements SessionRepository {

    public final Context context;
    public final String authorizationHeader;
    public final TokenStore tokenRepository;

    public TokenEndpoint tokenEndpoint;
    public UserInfoEndpoint userInfoEndpoint;

    public OptifleetAuthProvider(@NotNull Context context, @NotNull String baseUrl, @NotNull String authorizationHeader,
                          @NotNull TokenStore tokenRepository) {
        this.context = context;
        this.authorizationHeader = authorizationHeader;
        this.tokenRepository = tokenRepository;

        LoggerFactory.getLogger(OptifleetAuthProvider.class.getSimpleName());

        OkHttpClient client = new OkHttpClient(new OkHttpClient.b_2());

        // Both endpoints are built from this one builder, so they share baseUrl and the client
        // created above.
        Retrofit.b_2 retrofitBuilder = new Retrofit.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.d.add(retrofit2.h0.a.a.c());
        retrofitBuilder.c(client);
        Retrofit authenticationRetrofit = retrofitBuilder.b();

        tokenEndpoint = authenticationRetrofit.b(TokenEndpoint.class);
        userInfoEndpoint = authenticationRetrofit.b(UserInfoEndpoint.class);
    }

    @NotNull
    @Override
    public Pair<AuthResult, AuthToken> requestToken(@NotNull String username, @NotNull String password) {

        AuthResult requestResult;

        if (TruckDataUtilsKt.isOnline(context)) {
            // A token for the default scope is only used to look up the user's scope
            Response<NewOptifleetTokenDto> httpResponse = tokenEndpoint.requestPasswordToken(
                "password",
                "default",
                username,
                password,
                authorizationHeader
            ).h();

            String scopeId;

            // The default-scope token is only exchanged for the user's scope here. It is never
            // saved or returned.
            if (httpResponse.a()) {
                String ticketDirectLoginToken = httpResponse.b.getAccess_token();
                String userInfoJson = String.format("{\"jwtToken\":\"" + ticketDirectLoginToken + "\"}");

                MediaType mediaType = MediaType.b("application/vnd.com.wirelesscar.identityprovider.jwttoken.v2_3+json");
                Charset charset;
                // An unknown or malformed charset name makes Charset.forName throw an
                // IllegalArgumentException subtype. That case is treated like no charset.
                try {
                    String charsetName = mediaType.e;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    } else {
                        charset = null;
                    }
                } catch (IllegalArgumentException ignored) {
                    charset = null;
                }
                // Without a usable charset the body is sent as UTF-8, which is then added to the media type
                if (charset == null) {
                    charset = okhttp3.i0.c.i_3;
                    mediaType = MediaType.b(mediaType + "; charset=utf-8");
                }
                RequestBody body = RequestBody.c(mediaType, userInfoJson.getBytes(charset));

                Response<UserInfoDto> userInfoResponse = userInfoEndpoint.fetchUserInfo(body).h();
                if (userInfoResponse.a()) {
                    scopeId = kotlin.collections.CollectionsKt.b(userInfoResponse.b.getScopes()).getScopeId();
                    requestResult = AuthResult.SUCCESS;
                } else {
                    // Failures map this way: codes 200-299 give SUCCESS, 409 gives
                    // SERVER_CONFLICT, 400 or 401 give UNAUTHORIZED, 1000 gives ACCOUNT_MIGRATED,
                    // and anything else gives UNKNOWN_ERROR.
                    if (userInfoResponse.a.c >= 200 && userInfoResponse.a.c <= 299) {
                        requestResult = AuthResult.SUCCESS;
                    } else if (userInfoResponse.a.c == 409) {
                        requestResult = AuthResult.SERVER_CONFLICT;
                    } else if (userInfoResponse.a.c == 400 || userInfoResponse.a.c == 401) {
                        requestResult = AuthResult.UNAUTHORIZED;
                    } else if (userInfoResponse.a.c == 1000) {
                        requestResult = AuthResult.ACCOUNT_MIGRATED;
                    } else {
                        requestResult = AuthResult.UNKNOWN_ERROR;
                    }
                    scopeId = null;
                }
            } else {
                // Checked before the generic mapping. A 400 whose error is invalid_grant gives
                // UNAUTHORIZED, and scopeId stays null.
                if (isInvalidGrant(httpResponse)) {
                    requestResult = AuthResult.UNAUTHORIZED;
                    scopeId = null;
                } else {
                    // Same code mapping as for the user-info call.
                    if (httpResponse.a.c >= 200 && httpResponse.a.c <= 299) {
                        requestResult = AuthResult.SUCCESS;
                    } else if (httpResponse.a.c == 409) {
                        requestResult = AuthResult.SERVER_CONFLICT;
                    } else if (httpResponse.a.c == 400 || httpResponse.a.c == 401) {
                        requestResult = AuthResult.UNAUTHORIZED;
                    } else if (httpResponse.a.c == 1000) {
                        requestResult = AuthResult.ACCOUNT_MIGRATED;
                    } else {
                        requestResult = AuthResult.UNKNOWN_ERROR;
                    }
                    scopeId = null;
                }
            }

            // The second password call runs only when the first step mapped to SUCCESS. It sends
            // the scope found by the lookup.
            if (requestResult == AuthResult.SUCCESS) {
                Response<NewOptifleetTokenDto> tokenResponse = tokenEndpoint.requestPasswordToken(
                    "password",
                    scopeId,
                    username,
                    password,
                    authorizationHeader
                )
                    .h();

                if (tokenResponse.a()) {
                    NewOptifleetTokenDto token = tokenResponse.b;

                    // The expiry is absolute epoch millis. With expires_in 3600 at now = 1,000,000
                    // it becomes 1,000,000 + 3,600,000 = 4,600,000. The long cast keeps the
                    // multiplication in long arithmetic.
                    AuthToken authToken = new AuthToken(
                        token.getAccess_token(),
                        token.getRefresh_token(),
                        token.getToken_type(),
                        Calendar.getInstance().getTimeInMillis() + (long) 1000 * token.getExpires_in(),
                        token.getScope(),
                        TokenProvider.OPTIFLEET
                    );

                    // Saved before returning, so the store holds the token the caller receives.
                    tokenRepository.save(authToken);
                    return new Pair<>(AuthResult.SUCCESS, authToken);
                } else {
                    // invalid_grant returns UNAUTHORIZED at once, skipping the code mapping below.
                    if (isInvalidGrant(tokenResponse)) {
                        return new Pair<>(AuthResult.UNAUTHORIZED, null);
                    }
                    if (tokenResponse.a.c >= 200 && tokenResponse.a.c <= 299) {
                        requestResult = AuthResult.SUCCESS;
                    } else if (tokenResponse.a.c == 409) {
                        requestResult = AuthResult.SERVER_CONFLICT;
                    } else if (tokenResponse.a.c == 400 || tokenResponse.a.c == 401) {
                        requestResult = AuthResult.UNAUTHORIZED;
                    } else if (tokenResponse.a.c == 1000) {
                        requestResult = AuthResult.ACCOUNT_MIGRATED;
                    } else {
                        requestResult = AuthResult.UNKNOWN_ERROR;
                    }
                }
            }

        } else {
            return new Pair<>(AuthResult.NO_INTERNET, null);
        }

        // Every path reaching this point returns a null token, whatever the result.
        return new Pair<>(requestResult, null);
    }

    @NotNull
    @Override
    public Pair<AuthResult, AuthToken> refreshToken(@NotNull AuthToken authToken) {

        if (TruckDataUtilsKt.isOnline(context)) {

            // Reuses the stored refresh token and scope; the scope lookup from login is not
            // repeated.
            Response<NewOptifleetTokenDto> httpResponse = tokenEndpoint.requestRefreshToken(
                "refresh_token",
                authToken.refreshToken,
                authToken.scope,
                authorizationHeader
            )
                .h();

            if (httpResponse.a()) {
                NewOptifleetTokenDto token = httpResponse.b;

                // Expiry is computed the same way as in login: now plus expires_in times 1000.
                AuthToken refreshedAuthToken = new AuthToken(
                    token.getAccess_token(),
                    token.getRefresh_token(),
                    token.getToken_type(),
                    Calendar.getInstance().getTimeInMillis() + (long) 1000 * token.getExpires_in(),
                    token.getScope(),
                    TokenProvider.OPTIFLEET
                );

                tokenRepository.save(refreshedAuthToken);
                return new Pair<>(AuthResult.SUCCESS, refreshedAuthToken);
            } else {
                // Unlike login, a 400 is not checked for invalid_grant here; it maps straight to
                // UNAUTHORIZED.
                if (httpResponse.a.c >= 200 && httpResponse.a.c <= 299) {
                    return new Pair<>(AuthResult.SUCCESS, null);
                } else if (httpResponse.a.c == 409) {
                    return new Pair<>(AuthResult.SERVER_CONFLICT, null);
                } else if (httpResponse.a.c == 400 || httpResponse.a.c == 401) {
                    return new Pair<>(AuthResult.UNAUTHORIZED, null);
                } else if (httpResponse.a.c == 1000) {
                    return new Pair<>(AuthResult.ACCOUNT_MIGRATED, null);
                } else {
                    return new Pair<>(AuthResult.UNKNOWN_ERROR, null);
                }
            }

        } else {
            return new Pair<>(AuthResult.NO_INTERNET, null);
        }
    }

    @Override
    public void clearToken() {
        // Only the local store is cleared; no request is sent.
        tokenRepository.clear();
    }

    @NotNull
    @Override
    public AuthToken getToken() {
        return tokenRepository.load();
    }

    /**
     * True only when the code is 400, response.c is non-null, and its JSON has an error field
     * exactly equal to "invalid_grant". Gson returns null for empty input, and that gives false.
     */
    public final boolean isInvalidGrant(Response<NewOptifleetTokenDto> response) {
        if (response.a.c == 400 && response.c != null) {
            NewOptifleetErrorDto errorDtoResponse = new GsonBuilder()
                    .create()
                    .fromJson(
                            response.c.string(),
                            NewOptifleetErrorDto.class
                    );
            return errorDtoResponse != null && Intrinsics.areEqual(errorDtoResponse.getError(), "invalid_grant");
        }

        return false;
    }

}

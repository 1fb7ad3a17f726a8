/*
 * Signs a user in with the OAuth password grant in two rounds, refreshes the resulting token, and
 * keeps it in the injected TokenStore. requestToken first gets a token for the "default" scope,
 * posts it as JSON to the user-info endpoint to learn the user's first scope, then requests the
 * real token for that scope. refreshToken trades the stored refresh token for a new one. Both
 * endpoints come from one Retrofit instance built in the constructor, and both network methods
 * check connectivity first, returning NO_INTERNET without any call. Each result is a Pair of an
 * AuthResult and a token that is non-null only on success.
 */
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

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;

public final class OptifleetAuthProvider implements SessionRepository {

    public final Context context;
    /**
     * Passed unchanged as the Authorization header of every token request, for both the password
     * and the refresh grants.
     */
    public final String authorizationHeader;
    /**
     * Receives each token issued by requestToken or refreshToken; clearToken and getToken delegate
     * to it.
     */
    public final TokenStore tokenRepository;

    /**
     * Both endpoint fields are assigned in the constructor from the same Retrofit instance, so
     * they share the base URL, the HTTP client and the Gson converter.
     */
    public TokenEndpoint tokenEndpoint;
    public UserInfoEndpoint userInfoEndpoint;

    public OptifleetAuthProvider(@NotNull Context context, @NotNull String baseUrl, @NotNull String authorizationHeader,
                          @NotNull TokenStore tokenRepository) {
        this.context = context;
        this.authorizationHeader = authorizationHeader;
        this.tokenRepository = tokenRepository;

        LoggerFactory.getLogger(OptifleetAuthProvider.class.getSimpleName());

        OkHttpClient client = new OkHttpClient.Builder().build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL goes through ServerSetting.url before use; the Gson converter decodes the
        // token and user-info DTOs.
        retrofitBuilder.baseUrl(app.di.ServerSetting.url(baseUrl));
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.client(client);
        Retrofit authenticationRetrofit = retrofitBuilder.build();

        tokenEndpoint = authenticationRetrofit.create(TokenEndpoint.class);
        userInfoEndpoint = authenticationRetrofit.create(UserInfoEndpoint.class);
    }

    @NotNull
    @Override
    public Pair<AuthResult, AuthToken> requestToken(@NotNull String username, @NotNull String password) throws IOException {

        AuthResult requestResult;

        // Connectivity is checked before any request, so offline use never reaches the network.
        if (TruckDataUtilsKt.isOnline(context)) {
            // A token for the default scope is only used to look up the user's scope
            Response<NewOptifleetTokenDto> httpResponse = tokenEndpoint.requestPasswordToken(
                "password",
                "default",
                username,
                password,
                authorizationHeader
            ).execute();

            String scopeId;

            if (httpResponse.isSuccessful()) {
                // This default-scope access token is used only inside the user-info request body
                // and is never stored.
                String ticketDirectLoginToken = httpResponse.body().getAccess_token();
                String userInfoJson = String.format("{\"jwtToken\":\"" + ticketDirectLoginToken + "\"}");

                MediaType mediaType = MediaType.parse("application/vnd.com.wirelesscar.identityprovider.jwttoken.v2_3+json");
                Charset charset;
                try {
                    // The parsed media type carries no charset parameter, so charset() gives null
                    // and the UTF-8 fallback below applies; an IllegalArgumentException from an
                    // unsupported charset name falls back the same way.
                    String charsetName = mediaType.charset() != null ? mediaType.charset().name() : null;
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
                    charset = java.nio.charset.StandardCharsets.UTF_8;
                    mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                }
                RequestBody body = RequestBody.create(mediaType, userInfoJson.getBytes(charset));

                Response<UserInfoDto> userInfoResponse = userInfoEndpoint.fetchUserInfo(body).execute();
                if (userInfoResponse.isSuccessful()) {
                    // Only the first returned scope is used; an empty scope list makes Kotlin's
                    // first throw NoSuchElementException, which propagates out of this method.
                    scopeId = kotlin.collections.CollectionsKt.first(userInfoResponse.body().getScopes()).getScopeId();
                    requestResult = AuthResult.SUCCESS;
                } else {
                    // Non-success codes map as follows: 409 to SERVER_CONFLICT, 400 or 401 to
                    // UNAUTHORIZED, 1000 to ACCOUNT_MIGRATED, and anything else to UNKNOWN_ERROR.
                    // The same table repeats for the other responses below.
                    if (userInfoResponse.code() >= 200 && userInfoResponse.code() <= 299) {
                        requestResult = AuthResult.SUCCESS;
                    } else if (userInfoResponse.code() == 409) {
                        requestResult = AuthResult.SERVER_CONFLICT;
                    } else if (userInfoResponse.code() == 400 || userInfoResponse.code() == 401) {
                        requestResult = AuthResult.UNAUTHORIZED;
                    } else if (userInfoResponse.code() == 1000) {
                        requestResult = AuthResult.ACCOUNT_MIGRATED;
                    } else {
                        requestResult = AuthResult.UNKNOWN_ERROR;
                    }
                    scopeId = null;
                }
            } else {
                // isInvalidGrant reads the error body, so it runs before the code table; a 400
                // ends as UNAUTHORIZED whether or not the error is invalid_grant.
                if (isInvalidGrant(httpResponse)) {
                    requestResult = AuthResult.UNAUTHORIZED;
                    scopeId = null;
                } else {
                    if (httpResponse.code() >= 200 && httpResponse.code() <= 299) {
                        requestResult = AuthResult.SUCCESS;
                    } else if (httpResponse.code() == 409) {
                        requestResult = AuthResult.SERVER_CONFLICT;
                    } else if (httpResponse.code() == 400 || httpResponse.code() == 401) {
                        requestResult = AuthResult.UNAUTHORIZED;
                    } else if (httpResponse.code() == 1000) {
                        requestResult = AuthResult.ACCOUNT_MIGRATED;
                    } else {
                        requestResult = AuthResult.UNKNOWN_ERROR;
                    }
                    scopeId = null;
                }
            }

            if (requestResult == AuthResult.SUCCESS) {
                // A second password grant, now with the looked-up scope instead of "default"; its
                // token is the one returned and stored.
                Response<NewOptifleetTokenDto> tokenResponse = tokenEndpoint.requestPasswordToken(
                    "password",
                    scopeId,
                    username,
                    password,
                    authorizationHeader
                )
                    .execute();

                if (tokenResponse.isSuccessful()) {
                    NewOptifleetTokenDto token = tokenResponse.body();

                    // expires_in is in seconds and becomes an absolute epoch-millisecond deadline:
                    // for example, 3600 gives now plus 3,600,000 ms. The long cast makes the
                    // product long arithmetic, so a large value does not wrap as an int would.
                    AuthToken authToken = new AuthToken(
                        token.getAccess_token(),
                        token.getRefresh_token(),
                        token.getToken_type(),
                        Calendar.getInstance().getTimeInMillis() + (long) 1000 * token.getExpires_in(),
                        token.getScope(),
                        TokenProvider.OPTIFLEET
                    );

                    // The token is stored before returning, so getToken sees it as soon as this
                    // call ends.
                    tokenRepository.save(authToken);
                    return new Pair<>(AuthResult.SUCCESS, authToken);
                } else {
                    // invalid_grant on the scoped request returns UNAUTHORIZED at once; other
                    // failures fall through to the final return with the mapped result.
                    if (isInvalidGrant(tokenResponse)) {
                        return new Pair<>(AuthResult.UNAUTHORIZED, null);
                    }
                    if (tokenResponse.code() >= 200 && tokenResponse.code() <= 299) {
                        requestResult = AuthResult.SUCCESS;
                    } else if (tokenResponse.code() == 409) {
                        requestResult = AuthResult.SERVER_CONFLICT;
                    } else if (tokenResponse.code() == 400 || tokenResponse.code() == 401) {
                        requestResult = AuthResult.UNAUTHORIZED;
                    } else if (tokenResponse.code() == 1000) {
                        requestResult = AuthResult.ACCOUNT_MIGRATED;
                    } else {
                        requestResult = AuthResult.UNKNOWN_ERROR;
                    }
                }
            }

        } else {
            return new Pair<>(AuthResult.NO_INTERNET, null);
        }

        // Reached by each failed path that did not return earlier; the token here is always null.
        return new Pair<>(requestResult, null);
    }

    @NotNull
    @Override
    public Pair<AuthResult, AuthToken> refreshToken(@NotNull AuthToken authToken) throws IOException {

        if (TruckDataUtilsKt.isOnline(context)) {

            Response<NewOptifleetTokenDto> httpResponse = tokenEndpoint.requestRefreshToken(
                "refresh_token",
                authToken.refreshToken,
                authToken.scope,
                authorizationHeader
            )
                .execute();

            if (httpResponse.isSuccessful()) {
                NewOptifleetTokenDto token = httpResponse.body();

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
                if (httpResponse.code() >= 200 && httpResponse.code() <= 299) {
                    return new Pair<>(AuthResult.SUCCESS, null);
                } else if (httpResponse.code() == 409) {
                    return new Pair<>(AuthResult.SERVER_CONFLICT, null);
                } else if (httpResponse.code() == 400 || httpResponse.code() == 401) {
                    return new Pair<>(AuthResult.UNAUTHORIZED, null);
                } else if (httpResponse.code() == 1000) {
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
        tokenRepository.clear();
    }

    @NotNull
    @Override
    public AuthToken getToken() {
        return tokenRepository.load();
    }

    /**
     * True only when the code is 400, response.errorBody() is non-null, and its JSON has an error field
     * exactly equal to "invalid_grant". Gson returns null for empty input, and that gives false.
     */
    public final boolean isInvalidGrant(Response<NewOptifleetTokenDto> response) throws IOException {
        if (response.code() == 400 && response.errorBody() != null) {
            // errorBody().string() reads the body to the end, so the error body can be read only
            // once per response.
            NewOptifleetErrorDto errorDtoResponse = new GsonBuilder()
                    .create()
                    .fromJson(
                            response.errorBody().string(),
                            NewOptifleetErrorDto.class
                    );
            return errorDtoResponse != null && Intrinsics.areEqual(errorDtoResponse.getError(), "invalid_grant");
        }

        return false;
    }

}

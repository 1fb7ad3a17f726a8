/*
 * Attaches a bearer access token to each outgoing OkHttp request, and refreshes the token first
 * when its expiry time has passed. intercept reads the token from the session repository and turns
 * the outcome into one of the local AuthResult values, paired with the token. It then switches on
 * that value: only SUCCESS adds an Authorization header, and every other outcome sends the
 * original request unchanged. A failed refresh also posts a login-state event on the default
 * EventBus for other code to react to.
 */
package app.auth2;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.auth.repository.SessionRepository;
import app.auth.session.OptifleetLoginState;
import app.auth.token.AuthToken;

/**
 * handles Bearer authentication (adds Authorization header to requests with stored/refreshed token)
 */
public final class AuthInterceptor implements Interceptor {

    /**
     * Supplies the stored token and performs refreshes; intercept calls it once per request and
     * once more when a refresh is needed.
     */
    public final SessionRepository tokenStore;

    public AuthInterceptor(SessionRepository tokenStore) {
        this.tokenStore = tokenStore;
    }

    /**
     * Outcome of looking for a usable token; intercept pairs every value except SUCCESS with a
     * null token.
     */
    public enum AuthResult {
        SUCCESS,
        NO_SESSION,
        NO_INTERNET,
        REFRESH_FAILED
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Pair<AuthToken, AuthResult> storedToken;
        AuthToken token = tokenStore.getToken();
        if (token == null) {
            storedToken = new Pair<AuthToken, AuthResult>(null, AuthResult.NO_SESSION);
        } else {
            boolean isExpired;
            // A token with no expiry time is treated as never expiring and is sent as it is.
            if (token.expireDate == null) {
                isExpired = false;
            } else {
                // expireDate is read as epoch milliseconds and compared with the current clock.
                // For example, an expiry of 1000 is before any present time, so the token is
                // refreshed.
                Date expireDate = new Date(token.expireDate);
                Calendar calendar = Calendar.getInstance();
                isExpired = expireDate.before(calendar.getTime());
            }
            if (isExpired) {
                Pair<app.auth.AuthResult, AuthToken> refreshResult = tokenStore.refreshToken(token);
                app.auth.AuthResult resultCode = refreshResult.getFirst();
                // Maps the repository's result onto the local enum: NO_INTERNET stays distinct,
                // and every other code other than SUCCESS becomes REFRESH_FAILED.
                if (resultCode == app.auth.AuthResult.NO_INTERNET) {
                    storedToken = new Pair<AuthToken, AuthResult>(null, AuthResult.NO_INTERNET);
                } else if (resultCode != app.auth.AuthResult.SUCCESS) {
                    storedToken = new Pair<AuthToken, AuthResult>(null, AuthResult.REFRESH_FAILED);
                } else {
                    AuthToken newToken = refreshResult.getSecond();
                    storedToken = new Pair<AuthToken, AuthResult>(newToken, AuthResult.SUCCESS);
                }
            } else {
                storedToken = new Pair<AuthToken, AuthResult>(token, AuthResult.SUCCESS);
            }
        }

        Request request;
        switch (storedToken.getSecond()) {
            case REFRESH_FAILED:
                // Only a failed refresh posts OptifleetLoginState; NO_SESSION and NO_INTERNET post
                // nothing.
                org.greenrobot.eventbus.EventBus.getDefault().post(new OptifleetLoginState());
                // falls through: the request goes out unchanged
            default: // cases: NO_SESSION, NO_INTERNET, REFRESH_FAILED
                request = original;
                break;
            case SUCCESS:
                Request.Builder builder = original.newBuilder();
                Object[] objArr = new Object[1];
                AuthToken returnedToken = storedToken.getFirst();
                objArr[0] = returnedToken.accessToken;
                // For an access token abc the value becomes Bearer abc; header replaces any
                // Authorization value the request already carried.
                String format = String.format("Bearer %s", objArr);
                builder.header("Authorization", format);
                String method = original.method();
                RequestBody body = original.body();
                // Sets the original method and body again, so the rebuilt request differs from the
                // original only in its header.
                builder.method(method, body);
                request = builder.build();
        }

        Response proceed = chain.proceed(request);
        return proceed;
    }
}

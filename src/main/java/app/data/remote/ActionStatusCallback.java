/*
 * Bridges a Retrofit callback to a no-argument error function and a success function. Network
 * failures and responses that Retrofit reports as unsuccessful go to onError. A successful
 * response passes its body, paired with an AuthResult taken from the raw HTTP status, to
 * onSuccess. A null call, throwable or response throws before any function is invoked.
 */
package app.data.remote;

import app.auth.AuthResult;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionStatusCallback implements Callback {
    public final Function0<Unit> onError;
    /**
     * Gets the body, which may be null, together with the AuthResult computed in onResponse.
     */
    public final Function1<? super Pair<?, ? extends AuthResult>, Unit> onSuccess;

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
        onError.invoke();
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
            onError.invoke();
        } else {
            Object body = response.body();
            // Taken from the raw OkHttp response so the status is independent of how the body was
            // converted.
            int code = response.raw().code();
            // Maps the HTTP status code to an auth result
            AuthResult authResult = AuthResult.UNAUTHORIZED;
            // The SUCCESS range is 200 to 299 inclusive; 409 maps to SERVER_CONFLICT, 400 or 401
            // leave UNAUTHORIZED, 1000 maps to ACCOUNT_MIGRATED, and everything else maps to
            // UNKNOWN_ERROR, so a 200 reply produces SUCCESS.
            if (200 > code || 299 < code) {
                if (code == 409) {
                    authResult = AuthResult.SERVER_CONFLICT;
                } else if (code != 400 && code != 401) {
                    authResult = code == 1000 ? AuthResult.ACCOUNT_MIGRATED : AuthResult.UNKNOWN_ERROR;
                }
            } else {
                authResult = AuthResult.SUCCESS;
            }
            onSuccess.invoke(new Pair<Object, AuthResult>(body, authResult));
        }
    }

    public ActionStatusCallback(Function0<Unit> onError, Function1<? super Pair<?, ? extends AuthResult>, Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }
}

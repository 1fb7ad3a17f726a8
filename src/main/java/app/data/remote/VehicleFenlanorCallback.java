package app.data.remote;

import app.auth.AuthResult;

import com.daldator.optifleet.api.data.old.net.ecoscores.OldApiFenlanorDto;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the vehicles fenlanor request. It turns the reply into a (body,
 * AuthResult) pair for onSuccess.
 */
public final class VehicleFenlanorCallback implements Callback<OldApiFenlanorDto> {
    public final Function0 onFailure;

    @Override
    public void onFailure(Call<OldApiFenlanorDto> call, Throwable t) {
        // Retrofit reports I/O errors and body conversion errors here.
        onFailure.invoke();
    }

    @Override
    public void onResponse(Call<OldApiFenlanorDto> call, Response<OldApiFenlanorDto> response) {
        // Non-2xx replies go to onSuccess with a null body, and their status code is mapped to
        // an AuthResult.
        if (!response.isSuccessful()) {
            onSuccess.invoke(new Pair<>(null, valueFromStatusCode(response.code())));
        } else {
            final Function1 onSuccess = this.onSuccess;
            // The body may be null on a 2xx reply such as 204, so consumers must handle a null
            // first value.
            Pair result = new Pair<>(response.body(), valueFromStatusCode(response.code()));
            onSuccess.invoke(result);
        }
    }

    public final Function1 onSuccess;

    public VehicleFenlanorCallback(Function0 onFailure, Function1 onSuccess) {
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    /**
     * Returns a HTTP status code's representative enum value
     *
     * @return the AuthResult enum equivalent to that HTTP status code
     */
    private AuthResult valueFromStatusCode(int code) {
        // The range 200 to 299 is inclusive. For example, 204 maps to SUCCESS and 403 or 500 map
        // to UNKNOWN_ERROR.
        AuthResult result;
        if (200 <= code && 299 >= code)
            result = AuthResult.SUCCESS;
        else if (code == 409)
            result = AuthResult.SERVER_CONFLICT;
        else if (code == 400 || code == 401)
            result = AuthResult.UNAUTHORIZED;
        else if (code == 1000)
            result = AuthResult.ACCOUNT_MIGRATED;
        else
            result = AuthResult.UNKNOWN_ERROR;

        return result;
    }
}

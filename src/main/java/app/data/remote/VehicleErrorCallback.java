package app.data.remote;

import app.auth.AuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a failed vehicle list request as UNKNOWN_ERROR, whatever the status code or exception.
 */
public final class VehicleErrorCallback extends Lambda implements Function0 {
    public final Function1 onError;

    @Override
    public Object invoke() {
        this.onError.invoke(AuthResult.UNKNOWN_ERROR);
        return Unit.INSTANCE;
    }

    public VehicleErrorCallback(Function1 onError) {
        super(0);
        this.onError = onError;
    }
}

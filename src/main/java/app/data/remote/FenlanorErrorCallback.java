package app.data.remote;

import app.auth.AuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Any failed fenlanor request is reported as UNKNOWN_ERROR, because this path carries neither a
 * status code nor an exception.
 */
public final class FenlanorErrorCallback extends Lambda implements Function0 {
    public final Function1 callback;

    @Override
    public Object invoke() {
        this.callback.invoke(AuthResult.UNKNOWN_ERROR);
        return Unit.INSTANCE;
    }

    public FenlanorErrorCallback(Function1 callback) {
        super(0);
        this.callback = callback;
    }
}

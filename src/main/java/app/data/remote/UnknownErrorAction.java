/*
 * Each time it is invoked with no arguments, reports UNKNOWN_ERROR through the callback of the
 * FenlanorListHandler given at construction, then returns Unit.
 */
package app.data.remote;

import app.auth.AuthResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnknownErrorAction extends Lambda implements Function0 {
    public final FenlanorRepository.FenlanorListHandler state;

    @Override
    public Object invoke() {
        state.callback.invoke(AuthResult.UNKNOWN_ERROR);
        return Unit.INSTANCE;
    }

    public UnknownErrorAction(FenlanorRepository.FenlanorListHandler syncCallbackState) {
        super(0);
        this.state = syncCallbackState;
    }
}

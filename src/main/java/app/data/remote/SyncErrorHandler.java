/*
 * Failure action for the drivers request started by VehicleListHandler. It reports UNKNOWN_ERROR
 * through that handler's onError, since this path carries no status code.
 */
package app.data.remote;

import app.auth.AuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncErrorHandler extends Lambda implements Function0 {
    public final VehicleRepository.VehicleListHandler parent;

    @Override
    public Object invoke() {
        this.parent.onError.invoke(AuthResult.UNKNOWN_ERROR);
        return Unit.INSTANCE;
    }

    public SyncErrorHandler(VehicleRepository.VehicleListHandler parent) {
        super(0);
        this.parent = parent;
    }
}

/*
 * Failure callback of a follow-up chunk: it calls the onFailure held by outerHandler, which leads
 * back to the onFailure given to the first fetchInChunks call.
 */
package data.distance;

import kotlin.Unit;

public final class RetryCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ChunkResponseHandler outerHandler;

    @Override
    public Object invoke() {
        this.outerHandler.onFailure.invoke();
        return Unit.INSTANCE;
    }

    public RetryCallback(ChunkResponseHandler outerHandler) {
        super(0);
        this.outerHandler = outerHandler;
    }
}

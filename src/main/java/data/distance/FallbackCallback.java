/*
 * Failure callback that calls the wrapped onFailure and returns Unit; load uses it as the failure
 * end of the whole chunk chain.
 */
package data.distance;

import kotlin.Unit;

public final class FallbackCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 onFailure;

    @Override
    public Object invoke() {
        this.onFailure.invoke();
        return Unit.INSTANCE;
    }

    public FallbackCallback(kotlin.jvm.functions.Function0 onFailure) {
        super(0);
        this.onFailure = onFailure;
    }
}

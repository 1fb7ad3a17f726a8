/*
 * Runs the stored no-argument action on each invoke and returns Unit; any exception from the
 * action propagates to the caller.
 */
package app.sync.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitActionRelay extends Lambda implements Function0 {
    public final Function0 action;
    public UnitActionRelay(Function0 function0) {
        super(0);
        this.action = function0;
    }

    @Override // kotlin.Function0
    public Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}

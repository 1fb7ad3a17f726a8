/*
 * Zero-argument Lambda that runs the wrapped action and returns Unit, discarding whatever the
 * action itself returns.
 */
package app.sync.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitActionForwarder extends Lambda implements Function0 {
    public final Function0 action;
    public UnitActionForwarder(Function0 function0) {
        super(0);
        this.action = function0;
    }

    @Override // kotlin.Function0
    public Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}

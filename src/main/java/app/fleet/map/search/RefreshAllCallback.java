/*
 * Calls loadData(true) on the view model of its owning RefreshAllAction each time it is invoked,
 * then returns Unit.
 */
package app.fleet.map.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAllCallback extends Lambda implements Function0 {
    public final RefreshAllAction this$0;

    public RefreshAllCallback(RefreshAllAction refreshAllAction) {
        super(0);
        this.this$0 = refreshAllAction;
    }

    @Override
    public Object invoke() {
        // Reaches the view model through the owning action's own this$0 field.
        this.this$0.this$0.loadData(true);
        return Unit.INSTANCE;
    }
}

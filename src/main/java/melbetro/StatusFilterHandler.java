/*
 * Legend tap callback that forwards the tapped item's status to the fragment's view model filter;
 * one class serves both legend lists, which are told apart by id.
 */
package melbetro;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusFilterHandler extends Lambda implements Function1 {
    public final int id;
    public final Object receiver;

    @Override
    public final Object invoke(Object o) {
        int handlerId = id;
        // Ids 0 and 1 run the same steps; any other id reaches throw null, which raises
        // NullPointerException.
        if (handlerId != 0) {
            if (handlerId != 1) {
                throw null;
            }
            LegendItem legendItem = (LegendItem) o;
            if (legendItem == null) {
                Intrinsics.checkNotNullParameter(legendItem, "it");
                throw null;
            }
            ((FleetStatFragment) receiver).getViewModel().filterByStatus(legendItem.status);
            return Unit.INSTANCE;
        }
        LegendItem legendItem = (LegendItem) o;
        if (legendItem == null) {
            Intrinsics.checkNotNullParameter(legendItem, "it");
            throw null;
        }
        ((FleetStatFragment) receiver).getViewModel().filterByStatus(legendItem.status);
        return Unit.INSTANCE;
    }

    public StatusFilterHandler(int id, Object receiver) {
        super(1);
        this.id = id;
        this.receiver = receiver;
    }
}

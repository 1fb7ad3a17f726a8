/*
 * Generic one-argument Lambda that forwards a list to the stored callback as it is and returns
 * Unit; the list is neither copied nor trimmed.
 */
package app.sync.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListForwarder<T> extends Lambda<Unit> implements Function1<List<T>, Unit> {
    public final Function1 callback;
    public ListForwarder(Function1<? super List<T>, Unit> function1) {
        super(1);
        this.callback = function1;
    }

    @Override // kotlin.Function1
    public Unit invoke(List<T> obj) {
        List list = (List) obj;
        if (list != null) {
            this.callback.invoke(list);
            return Unit.INSTANCE;
        }
        // Reached only for a null list, which throws an exception naming it before the callback
        // runs.
        Intrinsics.checkNotNullParameter(list, "it");
        throw null;
    }
}

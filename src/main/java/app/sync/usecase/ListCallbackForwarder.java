/*
 * Generic one-argument Lambda that passes a non-null list unchanged to the wrapped callback and
 * returns Unit.
 */
package app.sync.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListCallbackForwarder<T> extends Lambda<Unit> implements Function1<List<T>, Unit> {
    public final Function1 callback;
    public ListCallbackForwarder(Function1<? super List<T>, Unit> function1) {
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
        // A null list throws an exception naming the parameter it, and the callback is never
        // invoked.
        Intrinsics.checkNotNullParameter(list, "it");
        throw null;
    }
}

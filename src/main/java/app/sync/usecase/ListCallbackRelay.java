/*
 * Raw-typed one-argument Lambda that casts its argument to List and forwards it unchanged to the
 * wrapped callback, returning Unit.
 */
package app.sync.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListCallbackRelay extends Lambda implements Function1 {
    public final Function1 callback;
    public ListCallbackRelay(Function1 function1) {
        super(1);
        this.callback = function1;
    }

    @Override // kotlin.Function1
    public Object invoke(Object obj) {
        // A value that is not a List fails at this cast; a null value passes the cast and is
        // rejected below.
        List list = (List) obj;
        if (list != null) {
            this.callback.invoke(list);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(list, "it");
        throw null;
    }
}

/*
 * Function1 wrapper that trims a list to at most its first ten items before handing it to the
 * wrapped callback.
 */
package app.sync.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstTenListForwarder extends Lambda implements Function1 {
    public final Function1 callback;
    public FirstTenListForwarder(Function1 function1) {
        super(1);
        this.callback = function1;
    }

    @Override // kotlin.Function1
    public Object invoke(Object obj) {
        List list = (List) obj;
        if (list != null) {
            Function1 function1 = this.callback;
            // With 25 items the callback gets a subList view of indices 0 to 9; with 10 or fewer
            // items the contents are unchanged, and a null list throws instead.
            if (list.size() >= 10) {
                list = list.subList(0, 10);
            }
            function1.invoke(list);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(list, "it");
        throw null;
    }
}

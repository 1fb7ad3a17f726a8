/*
 * Stores the retrofit2.Response that a Kotlin function call receives into the Ref.ObjectRef in
 * holder, so the code that created the lambda can read holder.element afterwards. Each successful
 * call returns Unit. Indices 0 and 1 behave the same, and any other index throws a
 * NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ResultCaptureLambda extends Lambda implements Function1 {
    public final int index;
    /**
     * Cast to Ref.ObjectRef on each call; its element is overwritten, so only the last response
     * passed in is kept.
     */
    public final Object holder;

    @Override
    public final Object invoke(Object obj) {
        Object result;
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                retrofit2.Response value = (retrofit2.Response) obj;
                // A null argument is refused: kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it") is called, then throw null, and
                // holder keeps its previous element.
                if (value != null) {
                    ((Ref.ObjectRef) this.holder).element = value;
                    result = Unit.INSTANCE;
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                    throw null;
                }
            } else {
                // Reached for any index other than 0 and 1.
                throw null;
            }
        } else {
            retrofit2.Response value = (retrofit2.Response) obj;
            // Index 0 refuses a null argument the same way index 1 does.
            if (value != null) {
                ((Ref.ObjectRef) this.holder).element = value;
                result = Unit.INSTANCE;
            } else {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                throw null;
            }
        }
        return result;
    }

    public ResultCaptureLambda(int index, Object holder) {
        // super(1) gives the Lambda an arity of one, matching Function1.
        super(1);
        this.index = index;
        this.holder = holder;
    }
}

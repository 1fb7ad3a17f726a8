package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds hand a non-null response to target, which must be a b_2; a null response ends in Intrinsics.e
 * and a throw.
 */
public final class ResultForwarder extends Lambda implements Function1 {
    public ResultForwarder(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    public final Object target;

    public final int kind;

    // Passes the response on to the wrapped callback.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                retrofit2.Response response = (retrofit2.Response) obj;
                if (response == null) {
                    Intrinsics.checkNotNullParameter(response, "it");
                    throw null;
                }
                Function1 callback = (Function1) this.target;
                callback.invoke(response);
                return kotlin.Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 throws on every call.
            throw null;
        }
        retrofit2.Response response2 = (retrofit2.Response) obj;
        if (response2 != null) {
            Function1 callback2 = (Function1) this.target;
            callback2.invoke(response2);
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(response2, "it");
        throw null;
    }
}

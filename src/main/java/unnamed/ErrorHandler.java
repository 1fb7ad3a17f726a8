package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 and 1 behave the same: a non-null error is accepted and ignored, while null ends in Intrinsics.e
 * and a throw.
 */
public final class ErrorHandler extends Lambda implements Function1 {
    public static final ErrorHandler FALLBACK_HANDLER = new ErrorHandler(1);
    public static final ErrorHandler DEFAULT_HANDLER = new ErrorHandler(0);

    public ErrorHandler(int i) {
        super(1);
        this.kind = i;
    }

    public final int kind;

    // Both kinds accept the error and ignore it.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                if (((Throwable) obj) == null) {
                    Intrinsics.checkNotNullParameter((Object) null, "it");
                    throw null;
                }
                return null;
            }
            // Any kind other than 0 or 1 throws on every call.
            throw null;
        }
        if (((Throwable) obj) == null) {
            Intrinsics.checkNotNullParameter((Object) null, "it");
            throw null;
        }
        return null;
    }
}

package data.distance;

import kotlin.Unit;

// Forwards to the wrapped callback; kind 0 is used for a single request, kind 1 for the first of several chunks.
public final class CallbackWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object callback;

    @Override
    public final Object invoke() {
        // Both kinds forward exactly once in the same way. The kind only records how the wrapper
        // was created.
        switch (this.kind) {
            case 1: {
                ((kotlin.jvm.functions.Function0)this.callback).invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                ((kotlin.jvm.functions.Function0)this.callback).invoke();
                return Unit.INSTANCE;
            }
            // Only kinds 0 and 1 are created. Any other kind throws a NullPointerException.
            default: {
                throw null;
            }
        }
    }

    public CallbackWrapper(int kind, Object callback) {
        super(0);
        this.kind = kind;
        this.callback = callback;
    }
}

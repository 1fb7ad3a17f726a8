/*
 * Adapts a Function1 held in delegate into a callback for retrofit Responses, discarding the
 * delegate's result in favour of Unit. The delegate must be a Function1 that accepts a Response. A
 * wrong type fails with ClassCastException when the function is invoked, not at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function, matching super(1). It forwards a non-null argument to delegate and
 * returns kotlin.Unit.INSTANCE. Both modes behave the same.
 */
public final class DelegatingFunction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final int mode;
    public final Object delegate;

    public DelegatingFunction(final int mode,
                              final Object delegate) {
        super(1);
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object object) {
        retrofit2.Response p1;
        switch (this.mode) {
            case 0:
                p1 = (retrofit2.Response) object;
                // A null argument reaches checkNotNullParameter, which throws, so the delegate is
                // never called with null.
                if (p1 != null) {
                    ((Function1) this.delegate).invoke(p1);
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "it");
                throw null;
            case 1:
                p1 = (retrofit2.Response) object;
                if (p1 != null) {
                    ((Function1) this.delegate).invoke(p1);
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "it");
                throw null;
            default:
                throw null;
        }
    }
}

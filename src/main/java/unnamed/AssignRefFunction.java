/*
 * One-argument function that stores a non-null retrofit Response into the Ref.ObjectRef given as
 * target and returns Unit. A caller can use it to capture a response from a callback in a shared
 * holder. Modes 0 and 1 behave identically.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AssignRefFunction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final int mode;
    public final Object target;

    public AssignRefFunction(final int mode,
                             final Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        retrofit2.Response p1;
        switch (this.mode) {
            case 0:
                p1 = (retrofit2.Response) object;
                // A null response goes to checkNotNullParameter, which throws, so the holder keeps
                // its previous element.
                if (p1 != null) {
                    ((kotlin.jvm.internal.Ref.ObjectRef) this.target).element = p1;
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "it");
                throw null;
            case 1:
                p1 = (retrofit2.Response) object;
                if (p1 != null) {
                    ((kotlin.jvm.internal.Ref.ObjectRef) this.target).element = p1;
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "it");
                throw null;
            default:
                throw null;
        }
    }
}

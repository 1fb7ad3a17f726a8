package data.distance;

import j0.j;

// Forwards to the wrapped callback; kind 0 is used for a single request, kind 1 for the first of several chunks.
public final class CallbackWrapper extends j0.n.c.i implements j0.n.b.a {
    public final int kind;
    public final Object callback;

    @Override
    public final Object invoke() {
        // Both kinds forward exactly once in the same way. The kind only records how the wrapper
        // was created.
        switch (this.kind) {
            case 1: {
                ((j0.n.b.a)this.callback).invoke();
                return j.a;
            }
            case 0: {
                ((j0.n.b.a)this.callback).invoke();
                return j.a;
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

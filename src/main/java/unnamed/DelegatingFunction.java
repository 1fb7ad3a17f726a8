package unnamed;

import j0.n.b.b_2;

/**
 * One-argument function, matching super(1). It forwards a non-null argument to delegate and
 * returns j0.j.a. Both modes behave the same.
 */
public final class DelegatingFunction extends j0.n.c.i implements b_2 {
    public final int mode;
    public final Object delegate;

    public DelegatingFunction(final int mode,
                              final Object delegate) {
        super(1);
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object i(Object object) {
        n0.b0 p1;
        switch (this.mode) {
            case 0:
                p1 = (n0.b0) object;
                // A null argument throws and never reaches the delegate.
                if (p1 != null) {
                    ((b_2) this.delegate).i(p1);
                    return j0.j.a;
                }
                j0.n.c.h.e("it");
                throw null;
            case 1:
                p1 = (n0.b0) object;
                if (p1 != null) {
                    ((b_2) this.delegate).i(p1);
                    return j0.j.a;
                }
                j0.n.c.h.e("it");
                throw null;
            default:
                throw null;
        }
    }
}

package unnamed;

import j0.n.b.b_2;

/**
 * Stores a non-null argument in target's field a, replacing any earlier value. Both modes behave
 * the same.
 */
public final class AssignRefFunction extends j0.n.c.i implements b_2 {
    public final int mode;
    public final Object target;

    public AssignRefFunction(final int mode,
                             final Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object i(Object object) {
        n0.b0 p1;
        switch (this.mode) {
            case 0:
                p1 = (n0.b0) object;
                // A null argument throws, so this function never writes null into the field.
                if (p1 != null) {
                    ((j0.n.c.m) this.target).a = p1;
                    return j0.j.a;
                }
                j0.n.c.h.e("it");
                throw null;
            case 1:
                p1 = (n0.b0) object;
                if (p1 != null) {
                    ((j0.n.c.m) this.target).a = p1;
                    return j0.j.a;
                }
                j0.n.c.h.e("it");
                throw null;
            default:
                throw null;
        }
    }
}

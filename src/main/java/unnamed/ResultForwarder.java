package unnamed;

import j0.n.b.b_2;
import j0.n.c.h;
import j0.n.c.i;

/**
 * Both kinds hand a non-null response to target, which must be a b_2; a null response ends in h.e
 * and a throw.
 */
public final class ResultForwarder extends i implements b_2 {
    public ResultForwarder(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    public final Object target;

    public final int kind;

    // Passes the response on to the wrapped callback.
    @Override
    public final Object i(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                n0.b0 response = (n0.b0) obj;
                if (response == null) {
                    h.e("it");
                    throw null;
                }
                b_2 callback = (b_2) this.target;
                callback.i(response);
                return j0.j.a;
            }
            // Any kind other than 0 or 1 throws on every call.
            throw null;
        }
        n0.b0 response2 = (n0.b0) obj;
        if (response2 != null) {
            b_2 callback2 = (b_2) this.target;
            callback2.i(response2);
            return j0.j.a;
        }
        h.e("it");
        throw null;
    }
}

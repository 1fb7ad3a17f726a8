package data.distance;

import j0.j;

/**
 * Passes any failure on to the caller's onFailure, unchanged.
 */
public final class FallbackCallback extends j0.n.c.i implements j0.n.b.a {
    public final j0.n.b.a onFailure;

    @Override
    public Object invoke() {
        this.onFailure.invoke();
        return j.a;
    }

    public FallbackCallback(j0.n.b.a onFailure) {
        super(0);
        this.onFailure = onFailure;
    }
}

package data.distance;

import j0.j;

/**
 * Reports a failed later chunk through the first chunk's onFailure. Nothing is retried.
 */
public final class RetryCallback extends j0.n.c.i implements j0.n.b.a {
    public final ChunkResponseHandler outerHandler;

    @Override
    public Object invoke() {
        this.outerHandler.onFailure.invoke();
        return j.a;
    }

    public RetryCallback(ChunkResponseHandler outerHandler) {
        super(0);
        this.outerHandler = outerHandler;
    }
}

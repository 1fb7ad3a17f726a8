package app.concurrent;

import java.util.concurrent.CountDownLatch;

/** Work run on another thread whose result the submitter waits for. */
public abstract class Task<T> implements Runnable {
    private final CountDownLatch done = new CountDownLatch(1);
    private T result;

    protected abstract T call();

    @Override
    public final void run() {
        try {
            result = call();
        } finally {
            done.countDown();
        }
    }

    /** Waits until the task has run; null when the wait is interrupted. */
    public T getResult() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}

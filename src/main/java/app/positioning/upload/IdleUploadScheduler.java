/*
 * Upload scheduler whose close does nothing. UploadDispatcher creates one shared instance on first
 * use, with the volatile instance field and the lock object giving double-checked locking.
 */
package app.positioning.upload;

import java.util.concurrent.TimeUnit;

public class IdleUploadScheduler implements ManagedResource {
    public static volatile IdleUploadScheduler instance;
    public static final Object lock;

    static {
        // Interval values are computed here but not retained
        TimeUnit unit = TimeUnit.MINUTES;
        unit.toMillis(30L);
        unit.toMillis(480L);
        unit.toMillis(960L);
        TimeUnit.DAYS.toMillis(11L);
        lock = new Object();
    }

    public IdleUploadScheduler() {
    }

    @Override
    public void close() {
    }
}

package app.fleet.core.crash;

import android.util.Log;

/**
 * The app's handler of uncaught exceptions: it logs the crash, then hands it on to the handler
 * that was the default before it, so the process ends as it would have.
 */
public final class AppExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final AppExceptionHandler instance = new AppExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());

    private final Thread.UncaughtExceptionHandler previous;

    private AppExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("Optifleet", "Uncaught exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}

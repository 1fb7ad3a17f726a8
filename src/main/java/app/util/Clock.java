package app.util;

import android.os.SystemClock;

/** Times of measurements: monotonic milliseconds since boot, and wall-clock milliseconds. */
public final class Clock {
    private Clock() {}

    public static long timestamp() {
        return SystemClock.elapsedRealtime();
    }

    public static long wallClockMillis() {
        return System.currentTimeMillis();
    }
}

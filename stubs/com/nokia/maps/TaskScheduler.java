/* Stand-in for the HERE SDK internals (not obtainable): runs the SDK's follow-up work; this stand-in runs it at once on the caller's thread. */
package com.nokia.maps;

public class TaskScheduler {
    public static void execute(Runnable task) { task.run(); }
}

/*
 * The volatile flag means a change from any thread is seen by readers such as
 * MonitorDropReportTask without locking.
 */
package perf.apm.core;

/** Process-wide switches of the performance monitor. */
public final class AppGlobals {
    private static volatile boolean debug;

    private AppGlobals() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}

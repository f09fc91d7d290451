package appnav

import android.os.SystemClock

/**
 * The trace of the app's launch: started once per process from the Application, it keeps when
 * and under which label it started and tells its listener.
 */
object LaunchTracer {
    /** Set by the Application before start, so the trace starts at most once per process. */
    @JvmField
    var started = false

    @Volatile
    var startUptimeMillis = 0L
        private set

    var label: String? = null
        private set

    fun start(listener: StartTraceListener, label: String) {
        this.label = label
        startUptimeMillis = SystemClock.uptimeMillis()
        listener.onTraceStarted(label, startUptimeMillis)
    }
}

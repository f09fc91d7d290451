package app.live.sdk.base.util.launch

import android.os.SystemClock
import app.logging.LogUtils

/**
 * Marks the live SDK's launch: the first stream pull of the process (PullStreamTask calls
 * trackLaunch after each pull start). Only the first call records the time and logs it; later
 * calls do nothing.
 */
object SdkLaunchTracker {
    private const val TAG = "SdkLaunchTracker"

    /** When the first pull started (SystemClock.elapsedRealtime()); 0 until then. */
    @JvmStatic
    var launchTime: Long = 0L
        private set

    @JvmStatic
    fun trackLaunch() {
        if (launchTime != 0L) return
        launchTime = SystemClock.elapsedRealtime()
        LogUtils.info(TAG, "live sdk launched at $launchTime")
    }
}

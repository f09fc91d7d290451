package appnav

import com.bytedance.common.utility.Logger

/**
 * Writes the start of the launch trace to the app log.
 */
object StartTraceListener {
    fun onTraceStarted(label: String, uptimeMillis: Long) {
        Logger.d("LaunchUtils", "$label at $uptimeMillis")
    }
}

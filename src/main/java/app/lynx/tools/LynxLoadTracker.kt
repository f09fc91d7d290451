package app.lynx.tools

import android.os.SystemClock
import app.common.util.DebugInfo

/**
 * Tracks the load of the Lynx page shown last: started, then loaded or failed. The outcome and the
 * time since the start go to the debug info.
 */
object LynxLoadTracker {
    private var startTime = 0L

    @JvmStatic
    fun onLoadStart() {
        startTime = SystemClock.uptimeMillis()
    }

    @JvmStatic
    fun onLoadSuccess() {
        DebugInfo.addDebugInfo("lynx_load_result", "success, duration=${SystemClock.uptimeMillis() - startTime}")
    }

    @JvmStatic
    fun onLoadFailed(code: Int, message: String?) {
        DebugInfo.addDebugInfo("lynx_load_result", "failed, code=$code, message=$message, duration=${SystemClock.uptimeMillis() - startTime}")
    }
}

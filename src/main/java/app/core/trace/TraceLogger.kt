package app.core.trace

import app.logging.LogUtils

/**
 * Marks a point in a loading sequence (e.g. "WidgetLoadState prepareP0Widget") in the debug log,
 * so the order and timing of the steps can be followed.
 */
object TraceLogger {
    private const val TAG = "TraceLogger"

    @JvmStatic
    fun trace(event: String) {
        LogUtils.debug(TAG, event)
    }
}

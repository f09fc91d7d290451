/*
 * Handles a bridge call that turns CastStateObserver on or off: an enabled switch starts it and
 * its timer with the requested time, defaulting to 100 when time is null, and anything else clears
 * it.
 */
package app.bridge.handler

import app.bridge.sensor.CastStateObserver
import jsbridge.permission.BridgeContext
import jsbridge.permission.JsBridge

/**
 * Starts the rotation sensor and reports its values to the callback at the given interval.
 */
class MotionSensorModule(var callback: JsBridge?) : OrientationPermissionMethod<SwitchInfo, Any>() {

    override fun handle(data: SwitchInfo?, context: BridgeContext) {
        if (data?.openSwitch == true && data.time?.toLong() ?: 100L >= 0L) {
            CastStateObserver.start(context.context,
                    (data.time?.toLong() ?: 100L).toInt())
            CastStateObserver.startTimer(callback, data.time?.toLong() ?: 100L)
        } else {
            CastStateObserver.clear()
        }
        // Success is reported on both branches, so the caller cannot tell a start from a clear.
        finishWithSuccess()
    }

    override fun onDestroy() {
        CastStateObserver.clear()
        callback = null
    }
}

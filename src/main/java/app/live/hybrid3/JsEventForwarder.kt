package app.live.hybrid3

import android.view.View
import app.lynx.bridge.event.EventCallback
import org.json.JSONObject

/**
 * Passes Lynx events on to the bridge's monitor listener, and does nothing when the bridge or
 * listener is null.
 */
class JsEventForwarder(val bridge: LynxService?) : EventCallback {
    override fun onEvent(
        view: View?,
        type: String?,
        data: String?,
        logMap: JSONObject?,
        metric: JSONObject?,
        extra: JSONObject?,
        record: JSONObject?,
        immediate: Boolean
    ) {
        // Only the type, data, extra payload and flag are forwarded to the monitor
        bridge?.eventReporter
            ?.reportEventFlag(null, type, data, null, null, extra, null, immediate)
    }

}

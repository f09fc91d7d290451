/*
 * Handles three commands named by the "type" field of a JSON argument. They mark the Pix activity
 * page as opened, post a PixStartRandomLinkEvent built from "args", or post EmptyMarker3 on the
 * EventBus. The first and third commands always finish with success. An unknown type, or a
 * start_random_link call without "args", finishes with failure.
 */
package app.live.jsbridge

import app.events.EventBus
import app.chat.event.EmptyMarker3
import app.chat.event.PixStartRandomLinkEvent
import app.prefs.LivePluginProperties
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class PixActivityMethod : jsbridge.permission.BaseHybridHandler<Any?, Any?>() {
    /**
     * {
     * "type":"start_random_link",
     * "args": {
     * "is_pix_activity": true
     * }
     * }
     */
    override fun handle(data: Any?, ctx: jsbridge.permission.BridgeContext) {
        data as JSONObject
        when (data.optString("type")) {
            "open_pix_activity_h5" -> {
                LivePluginProperties.LIVE_PIX_ACTIVITY_H5_OPENED.setValue(true)
                finishWithSuccess()
            }

            "start_random_link" -> {
                startRandomLink(data)
            }

            "take_off_pix_prop" -> {
                EventBus.getInstance().post(EmptyMarker3())
                finishWithSuccess()
            }

            else -> finishWithFailure()
        }
    }

    private fun startRandomLink(data: JSONObject) {
        // getJSONObject throws JSONException when "args" is present but is not an object, and that
        // exception is not caught here.
        if(data.has("args")) {
            val parse = data.getJSONObject("args")
            parse?.let {
                // A missing is_pix_activity key reads as false.
                val isPixAcitity = it.optBoolean("is_pix_activity", false)
                EventBus.getInstance().post(PixStartRandomLinkEvent(isPixAcitity))
                finishWithSuccess()
            } ?: run {
                finishWithFailure()
            }
        }else {
            finishWithFailure()
        }
    }

    override fun release() {
        // DO NOTHING
    }
}

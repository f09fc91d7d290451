/*
 * Reports a playback error as a video_error_info event tagged with the current player type. A
 * JSONException skips the event and is only written to the log.
 */
package app.video.stats

import app.event.EventLogger
import app.player.flow.PlayerController2
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

object ErrorInfoRecorder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun reportError(errNo: Int, errorName: String) {
        if (PatchProxy.proxy(
                arrayOf(errNo, errorName),
                this,
                changeQuickRedirect,
                false,
                137904
            ).isSupported
        ) {
            return
        }
        try {
            val paramsJson = JSONObject()
            paramsJson.put("error_number", errNo)
            paramsJson.put("error_name", errorName)
            // The player type name is read from the controller at the moment of the call.
            paramsJson.put("player_type", PlayerController2.playerTypeName)
            EventLogger.logEvent("video_error_info", paramsJson, null, null)
        } catch (e: JSONException) {
            Logger.e("ErrorInfoRecorder", "error in reportOnError", e)
        }
    }
}

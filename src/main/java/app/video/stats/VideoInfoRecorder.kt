/*
 * Holds buffering and error counts and an H.265 flag set by other code, then uploadStableInfo
 * sends them with the player type as one video_stable_info event and clears them.
 */
package app.video.stats

import app.event.EventLogger
import app.player.flow.PlayerController2
import com.bytedance.common.utility.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * 视频相关稳定信息 上报
 */
object VideoInfoRecorder {
    var bufferingCount = 0
    var errorCount = 0
    var isH265 = false

    fun uploadStableInfo() {
        val oLabel = JSONObject()
        val oValue = JSONObject()
        try {
            oLabel.put("is_h265", isH265)
            oLabel.put("player_type", PlayerController2.playerTypeName)

            oValue.put("buffering_count", bufferingCount)
            oValue.put("error_count", errorCount)
            EventLogger.logEvent("video_stable_info", oLabel, oValue, null)
        } catch (e: JSONException) {
            Logger.e("VideoInfoRecorder", "error in push", e)
        }
        // The reset runs even when building the JSON failed, so each call starts a fresh window.
        bufferingCount = 0
        errorCount = 0
        isH265 = false
    }
}

/*
 * Turns a JSON string into a video model by filling a VideoRef from the parsed object and
 * attaching that ref to a new VideoModel.
 */
@file:JvmName("VideoModelParser")

package app.player.model

import app.monitor.ErrorReporter
import com.bytedance.common.utility.Logger
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoRef
import org.json.JSONObject

fun parseVideoModel(json: String?): VideoModel? {
    // Null or empty input returns null without logging anything.
    if (null == json || json.isEmpty()) return null

    try {
        val jsonObject = JSONObject(json)
        val ref = VideoRef()
        ref.extractFields(jsonObject)
        return VideoModel().apply {
            setVideoRef(ref)
        }
    } catch (t: Throwable) {
        Logger.e("VideoModel", "error on convert", t)

        ErrorReporter.report(t, "videoModel newInstance error")
    }
    return null
}

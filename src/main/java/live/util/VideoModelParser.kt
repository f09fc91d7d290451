/*
 * Builds a VideoModel from a JSON string by filling a VideoRef and attaching it; returns null only
 * for null input.
 */
package live.util

import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoRef
import org.json.JSONObject

object VideoModelParser {
    fun parseVideoModel(json: String?): VideoModel? {
        return if (json != null) {
            val videoRef = VideoRef()
            try {
                // Malformed JSON is only logged, so a model is still returned with a possibly
                // unfilled VideoRef.
                videoRef.extractFields(JSONObject(json))
            } catch (ingore: Throwable) {
                ingore.printStackTrace()
            }

            val model = VideoModel()
            model.setVideoRef(videoRef)
            model
        } else null
    }
}

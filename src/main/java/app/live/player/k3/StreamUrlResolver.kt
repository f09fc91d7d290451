package app.live.player.k3

import app.player.api.PlayerKeyFactory
import org.json.JSONObject

class StreamUrlResolver(private val streamInfo: JSONObject) : PlayerKeyFactory {

    private fun pullUrl(quality: String, format: String, source: String): String? {
        val stream = streamInfo.optJSONObject("data")?.optJSONObject(quality)?.optJSONObject(source) ?: return null
        val url = stream.optString(format)
        return if (url.isEmpty()) null else url
    }

    override fun formatKey(roomId: String, streamType: String): String? {
        return pullUrl(roomId, streamType, "main")
    }

    override fun formatShadowKey(scene: String, ownerId: String, streamType: String): String? {
        return pullUrl(scene, ownerId, streamType)
    }

    override fun formatRoomKey(scene: String, ownerId: String, streamType: String): String? {
        return pullUrl(scene, ownerId, streamType)
    }

    /**
     * Reads "VCodec" from the stream's "sdk_params", which the pull data carries as a JSON string.
     */
    override fun getCodec(quality: String, source: String): String? {
        val stream = streamInfo.optJSONObject("data")?.optJSONObject(quality)?.optJSONObject(source) ?: return null
        val params = try {
            JSONObject(stream.optString("sdk_params"))
        } catch (e: Exception) {
            return null
        }
        val codec = params.optString("VCodec")
        return if (codec.isEmpty()) null else codec
    }
}

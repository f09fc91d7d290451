/*
 * Serializable Gson record of watch progress, holding an episode id, its seq and a msec value.
 */
package app.model.media.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 追剧记录
 */
data class WatchHistory(
    @SerializedName("episode_id")
    private val rawEpisodeId: String? = null,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("msec")
    val msec: Int
) : Serializable {
    /**
     * A missing episode_id maps to an empty string, so callers always get a non-null id.
     */
    val episodeId: String
        get() = rawEpisodeId ?: ""

    override fun toString(): String {
        return "WatchHistory(_episodeId=$rawEpisodeId, seq=$seq, msec=$msec)"
    }
}

/*
 * Serializable highlight span of an episode, with start and end times in milliseconds as Int; a
 * null episode id reads as an empty string.
 */
package app.model.media

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HighlightInfo(
    @SerializedName(value = "start_time_in_millisecond")
    val startTimeInMilliSecond: Int,
    @SerializedName(value = "end_time_in_millisecond")
    val endTimeInMilliSecond: Int,
    @SerializedName(value = "highlight_episode_id")
    val _episodeId: String?
) : Serializable {
    val episodeId: String
        get() = _episodeId ?: ""
}

/*
 * One feed entry pairing an episode's Aweme, read from episode_info, with its highlight span;
 * either may be null.
 */
package app.model.media

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.io.Serializable

data class LongVideoFeedItem(
    @SerializedName(value = "episode_info")
    val aweme: Aweme?,
    @SerializedName(value = "highlight_info")
    val highlightInfo: HighlightInfo?
) : Serializable

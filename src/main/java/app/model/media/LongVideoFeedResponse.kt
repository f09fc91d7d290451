/*
 * One page of the long-video feed, holding its episodes, a has_more paging flag and log_pb data,
 * all in mutable fields.
 */
package app.model.media

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

data class LongVideoFeedResponse(
    @SerializedName("episode_list")
    private var _episodeList: List<LongVideoFeedItem>? = null,

    @SerializedName("has_more")
    var hasMore: Boolean = false,

    @SerializedName("log_pb")
    var logPbBean: LogPbBean? = null
) : BaseResponse() {
    /**
     * A null or absent episode_list reads as an empty list.
     */
    val episodeList: List<LongVideoFeedItem>
        get() = _episodeList ?: emptyList()
}

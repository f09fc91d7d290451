/*
 * Gson-mapped response on top of BaseResponse, carrying album info, episode metadata, related
 * albums, the latest watch history and log data.
 */
package app.model.media.history

import app.theater.album.info.AlbumInfo
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * 剧集元信息响应
 */
data class MetaInfoResponse
    (
    @SerializedName("album_info")
    val albumInfo: AlbumInfo? = null,
    @SerializedName("episode_list")
    private val rawEpisodeList: List<EpisodeMeta>? = null,
    @SerializedName("album_list")
    val albumList: List<AlbumInfo>? = null,
    @SerializedName("latest_history")
    val latestHistory: WatchHistory? = null,
    @SerializedName("log_pb")
    val logPb: LogPbBean? = null,
) : BaseResponse() {

    // A missing episode_list becomes an empty list, so callers can iterate without null checks.
    val episodeList: List<EpisodeMeta>
        get() = rawEpisodeList ?: emptyList()

    override fun toString(): String {
        // The string labels differ from the property names, such as albumInfoStruct for albumInfo.
        return "MetaInfoResponse(albumInfoStruct=$albumInfo, _episodeMetaList=$rawEpisodeList, _albumList=$albumList, latestHistory=$latestHistory, logPb=$logPb)"
    }

}

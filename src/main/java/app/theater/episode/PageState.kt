/*
 * Snapshot of one episode page's state; only the load status is required, and the other fields
 * default to null.
 */
package app.theater.episode

import app.model.media.history.EpisodeItem
import app.model.media.history.EpisodeMeta
import app.theater.album.info.AlbumInfo
import java.io.Serializable

data class PageState(
    val albumInfoStruct: AlbumInfo? = null,
    val episodeMetaList: List<EpisodeMeta>? = null, //剧集信息
    val currentPlaybackSpeed: PlaybackSpeed? = null, //当前播放速度
    val currentEpisodeItem: EpisodeItem? = null, //当前集视频信息
    val statusViewState: LoadState,
) : Serializable

/*
 * Serializable pair of album info and episode metadata, with shortcuts to the episode id and its
 * seq number.
 */
package app.model.media.history

import app.theater.album.info.AlbumInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 长视频的专辑与剧集简要信息
 */
data class VideoBriefStruct(
    @SerializedName("album_info")
    val albumInfo: AlbumInfo? = null,
    @SerializedName("episode_info")
    val episodeInfo: EpisodeMeta? = null,
) : Serializable {
    /**
     * Falls back to an empty string when episodeInfo or its id is absent.
     */
    val episodeId: String
        get() = episodeInfo?.getEpisodeId() ?: ""

    /**
     * Null whenever episodeInfo is missing.
     */
    val seq: Int?
        get() = episodeInfo?.seq

    override fun toString(): String {
        return "LVideoBriefStruct(albumInfo=$albumInfo, episodeInfo=$episodeInfo)"
    }
}

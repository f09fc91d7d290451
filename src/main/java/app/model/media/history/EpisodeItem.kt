package app.model.media.history

import app.theater.album.info.AlbumInfo
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.io.Serializable

/**
 * An episode video together with its watch history.
 */
data class EpisodeItem(
    val aweme: Aweme? = null,
    val watchHistory: WatchHistory? = null
) : Serializable {
    /**
     * Get the episode ID from aweme's lVideoBrief.
     */
    fun getEpisodeId(): String {
        // Empty string, not null, when the video or its brief is missing, so callers must treat ""
        // as no id.
        return aweme?.lVideoBrief?.episodeId ?: ""
    }

    /**
     * Get the episode meta information from aweme's lVideoBrief.
     */
    fun getMeta(): EpisodeMeta? {
        return aweme?.lVideoBrief?.episodeInfo
    }

    /**
     * Get the album info from aweme's lVideoBrief.
     */
    fun getAlbumInfo(): AlbumInfo? {
        return aweme?.lVideoBrief?.albumInfo
    }

    /**
     * Get the episode sequence number from aweme's lVideoBrief.
     */
    fun getSeq(): Int? {
        // Null when any link is missing, which is different from a present seq of 0.
        return aweme?.lVideoBrief?.episodeInfo?.seq
    }

    override fun toString(): String =
        "EpisodeAwemeItem(aweme=$aweme, watchHistory=$watchHistory)"
}

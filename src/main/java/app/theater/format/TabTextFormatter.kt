package app.theater.format

import app.model.media.history.EpisodeMeta
import app.theater.album.info.AlbumInfo
import app.theater.album.info.EpisodeType
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R

/**
 * Texts of the screening page's album cards.
 */
object TabTextFormatter {

    /** The corner of an album card shows either its score or, without one, its tag. */
    object TagHelper {

        /** An album with a score shows the score. */
        @JvmStatic
        fun hasScore(albumInfo: AlbumInfo): Boolean = !albumInfo.score.isNullOrBlank()

        /** The tag: the album's label text, else its first category, else nothing. */
        @JvmStatic
        fun tagText(albumInfo: AlbumInfo): String =
            albumInfo.labelText?.takeIf { it.isNotBlank() }
                ?: albumInfo.categoryStrType.firstOrNull()
                ?: ""
    }

    /**
     * The landscape player's title: the album's title, followed by the playing episode's number
     * ("Episode 3", "Issue 3" for variety shows); a movie, or no known episode, shows the title alone.
     */
    @JvmStatic
    fun formatImmersiveTitle(album: AlbumInfo, meta: EpisodeMeta?): String {
        if (meta == null || album.albumType == EpisodeType.MOVIE) {
            return album.title
        }
        val suffix = if (album.albumType == EpisodeType.VARIETY_SHOW) {
            R.string.variety_show_immersive_title_suffix
        } else R.string.tv_immersive_title_suffix
        return album.title + " " + GlobalContext.getContext().getString(suffix, meta.seq)
    }

    /**
     * The episode picker's title: the album's title for a movie, else how many episodes there are
     * ("12 episodes in all") once the album is finished, or how far it is updated while it runs.
     */
    @JvmStatic
    fun formatTitle(album: AlbumInfo): String {
        if (album.albumType == EpisodeType.MOVIE) {
            return album.title
        }
        val variety = album.albumType == EpisodeType.VARIETY_SHOW
        return if (album.isStatusEnd) {
            GlobalContext.getContext().getString(
                if (variety) R.string.variety_show_episode_select_title else R.string.tv_episode_select_title,
                album.seqsCount
            )
        } else {
            GlobalContext.getContext().getString(
                if (variety) R.string.variety_show_update_cycle_title else R.string.tv_update_cycle_title,
                album.episodeUpdateAt
            )
        }
    }
}

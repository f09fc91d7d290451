/*
 * Formats play times as zero-padded clock strings, and derives a subtitle and a rated-movie flag
 * from an AlbumInfo. Each method checks its redirect first, and the extension functions pass the
 * object as the receiver rather than the album.
 */
package feed.analytics

import app.theater.album.info.AlbumInfo
import app.theater.album.info.EpisodeType
import app.feed.util.formatDuration
import app.feed.util.formatString
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

internal object TabTextFormatter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // patch_dispatcher
    fun formatPlayTime(time: Long): String? {
        val arr = arrayOf<Any>(time as Any)
        val proxy = PatchProxy.proxy(
            arr,
            this,
            changeQuickRedirect,
            false,
            142029
        )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // Under one hour the result is MM:SS, for example 125 gives "02:05". Otherwise the hours
        // are padded and the remainder is formatted recursively, so 3725 gives "01:" plus "02:05".
        return if (time < 3600) {
            padTwoDigits(time / 60) + ":" + padTwoDigits(time % 60)
        } else {
            padTwoDigits((time / 3600)) + ":" + formatPlayTime((time % 3600))
        }
    }

    // patch_dispatcher
    fun padTwoDigits(num: Long): String {
        val arr = arrayOf<Any>(num as Any)
        val proxy = PatchProxy.proxy(
            arr,
            this,
            changeQuickRedirect,
            false,
            142028
        )
        return if (proxy.isSupported) proxy.result as String
        else (if (num < 10) "0$num" else "$num")
    }

    // patch_dispatcher
    fun AlbumInfo.getAlbumSubtitle(): String? {
        val arr = arrayOf<Any>(this as Any)
        val proxy = PatchProxy.proxy(
            arr,
            this@TabTextFormatter,
            changeQuickRedirect,
            false,
            142031
        )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // Movies show their duration multiplied by 1000 and formatted by formatDuration. A
        // non-movie album with one seq or none gets an empty string.
        return if (albumType == EpisodeType.MOVIE) {
            formatDuration((duration * 1000).toInt())
        } else if (seqsCount <= 1) ""
        else if (isStatusEnd) {
            formatString(
                if (albumType?.ordinal == 3) {
                    R.string.variety_show_episode_select_title
                } else R.string.tv_episode_select_title, seqsCount
            )
        } else {
            formatString(
                if (albumType?.ordinal == 3) {
                    R.string.variety_show_update_cycle_title
                } else R.string.tv_update_cycle_title, episodeUpdateAt
            )
        }
    }

    // patch_dispatcher
    fun AlbumInfo.isRatedMovie(): Boolean {
        val arr = arrayOf<Any>(this as Any)
        val proxy = PatchProxy.proxy(
            arr,
            this@TabTextFormatter,
            changeQuickRedirect,
            false,
            142033
        )
        return if (proxy.isSupported) proxy.result as Boolean
        else {
            // A null score, or one whose toFloat throws, counts as 0.
            val score = try {
                this.score?.toFloat() ?: 0f
            } catch (throwable: Throwable) {
                0f
            }
            // Only movies with a score above zero qualify, so "8.5" on a movie gives true and "0"
            // gives false.
            albumType == EpisodeType.MOVIE && score > 0f
        }
    }
}

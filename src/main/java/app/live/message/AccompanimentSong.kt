/*
 * Holds one accompaniment song entry: its SongInfo, the URLs for original vocals, accompaniment
 * and lyrics, and the list and playback flags kept for it. getSupportType works out which tracks
 * can be played from which of originUrl and accompanimentUrl are non-empty. Several setters and
 * two methods first call PatchProxy with the shared changeQuickRedirect. When PatchProxy reports
 * the call as supported, the setter skips the assignment and the method returns PatchProxy's
 * result instead.
 */
package app.live.message

import android.graphics.Rect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 伴奏信息
 */
class AccompanimentSong constructor(
    val music: SongInfo,
    @JvmField var pageSize: Int = 1,
    @JvmField var needCache: Boolean = false,
    fromRequestType: String = "recommend",
    @JvmField var isLocal: Boolean = false,
    @JvmField val source: SourceType = SourceType.PRIVINIX,
    @JvmField val progressRecorder: MutableMap<Int, Int> = mutableMapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0)
) {

    companion object {
        /**
         * Static field passed to every PatchProxy.proxy call in this class, and shared by all
         * instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The initializer writes the backing field directly, so the PatchProxy check in the setter
     * applies only to assignments made after construction.
     */
    var fromRequestType: String = fromRequestType
        set(value) {
            // When PatchProxy reports the call as supported, the new value is dropped and the old
            // one stays; the other guarded setters below follow the same pattern.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                    changeQuickRedirect, false, 80729).isSupported) {
                return
            }
            field = value;
        }
    var songName: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                    changeQuickRedirect, false, 80728).isSupported) {
                return
            }
            field = value;
        };
    var originUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                    changeQuickRedirect, false, 80730).isSupported) {
                return
            }
            field = value;
        }
    var accompanimentUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                    changeQuickRedirect, false, 80727).isSupported) {
                return
            }
            field = value;
        }
    var lyricUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                    changeQuickRedirect, false, 80736).isSupported) {
                return
            }
            field = value;
        }
    /**
     * singerName, coverUrl and isSelected have plain setters with no PatchProxy check.
     */
    var singerName: String = ""
    var coverUrl: String = ""
    var isSelected: Boolean = false
    var clipRect: Rect = Rect(-1, -1, -1, -1)
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                    changeQuickRedirect, false, 80737).isSupported) {
                return
            }
            field = value;
        }
    var isPlaying: Boolean = false

    var playCount: Int = 0

    /** The song's download state in the friend-KTV queue: 0 not downloaded, 1 started, 2 downloading, 3 done. */
    @JvmField
    var downloadState: Int = 0

    /** Hidden from the visible selected-song list (the song stays selected). */
    var hidden: Boolean = false

    /** The song's metadata, read by the panels under this name; the same object as [music]. */
    val songDetail: SongInfo
        get() = music

    /**
     * Appends each artist id of music to one string, in order; when artistIds is null or has no
     * items the loop never runs and nothing is appended.
     */
    fun getSongIdsString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this,
            changeQuickRedirect, false, 80732)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        var str = ""
        music.artistIds?.forEachIndexed { index, l ->
            str += l
            if (index < (music.artistIds?.size ?: 0) - 1) {
                str += ""
            }
        }
        return str
    }

    /**
     * 获取原唱与伴奏的支持情况
     */
    fun getSupportType(): SupportType {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this,
            changeQuickRedirect, false, 80734)
        if (proxy.isSupported) {
            return proxy.result as SupportType
        }
        // Branches are checked in order, so having both URLs wins first; for example, originUrl
        // set with accompanimentUrl empty skips the first branch and gives ORIGIN_ONLY, and both
        // empty falls through to NONE.
        return when {
            originUrl.isNotEmpty() && accompanimentUrl.isNotEmpty() -> SupportType.ALL_SUPPORT
            originUrl.isNotEmpty() -> SupportType.ORIGIN_ONLY
            accompanimentUrl.isNotEmpty() -> SupportType.ACCOMPANIMENT_ONLY
            else -> SupportType.NONE
        }
    }

    enum class SupportType {
        ALL_SUPPORT, // 原唱伴奏都支持
        ORIGIN_ONLY, // 只支持原唱
        ACCOMPANIMENT_ONLY, // 只支持伴奏
        NONE; // 原唱伴奏都不支持

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    enum class SourceType {
        PRIVINIX, // k歌歌曲
        INTERACTIVE_SONG,
        KTV,
        FRIEND_KTV; // 好友房歌曲来源

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * True only for songs built with source INTERACTIVE_SONG; the default source is PRIVINIX.
     */
    fun isInteractiveSong(): Boolean {
        return source == SourceType.INTERACTIVE_SONG
    }
}

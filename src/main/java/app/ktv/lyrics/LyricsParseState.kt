/*
 * Models a lyrics parse outcome as unavailable, empty, or parsed with its lines, lyrics type and a
 * time defaulting to 0; lyricsLines yields the list only for Parsed.
 */
package app.ktv.lyrics

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

sealed class LyricsParseState {
    object Unavailable : LyricsParseState()
    object Empty : LyricsParseState()
    class Parsed(
        val lineInfoList: MutableList<LyricsLine>,
        val lyricsType: Int,
        val timeMs: Long = 0,
    ) : LyricsParseState()

    val lyricsLines: MutableList<LyricsLine>?
        get() {
            val result = PatchProxy.proxy(emptyArray(),
                this,
                changeQuickRedirect,
                false,
                73715)
            /**
             * A supported proxy result is returned as it is, and the Parsed check below is
             * skipped.
             */
            if (result.isSupported) {
                return result.result as MutableList<LyricsLine>?
            }
            return if (this is Parsed) lineInfoList else null
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Style callback that picks the lyric colour index from lineLimit: above 2 gives 2 and anything
 * else gives 1, including zero or negative values. For example, lineLimit 3 gives 2 and lineLimit
 * 2 gives 1.
 */
package app.ktv.anchor

import app.ktv.lyrics.LyricsStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LineLimitConfigurer(val lineLimit: Int) : Function1<LyricsStyle, Unit> {
    override fun invoke(style: LyricsStyle) {
        if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 76281).isSupported) {
            return
        }
        style.colorIndex = if (lineLimit > 2) 2 else 1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

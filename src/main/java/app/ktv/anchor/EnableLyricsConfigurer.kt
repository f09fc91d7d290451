/*
 * Style callback that sets maxLines to 1 on the given LyricsStyle, unless PatchProxy reports the
 * call as supported, in which case the style is left unchanged.
 */
package app.ktv.anchor

import app.ktv.lyrics.LyricsStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EnableLyricsConfigurer : (LyricsStyle) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(style: LyricsStyle) {
        if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 76282).isSupported) {
            return
        }
        style.maxLines = 1
    }
}

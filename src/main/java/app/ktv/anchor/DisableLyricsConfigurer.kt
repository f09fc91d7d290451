/*
 * Style callback that sets maxLines to 0 on the given LyricsStyle, unless PatchProxy reports the
 * call as supported, in which case the style is left unchanged.
 */
package app.ktv.anchor

import app.ktv.lyrics.LyricsStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DisableLyricsConfigurer : (LyricsStyle) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(style: LyricsStyle) {
        if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 76283).isSupported) {
            return
        }
        style.maxLines = 0
    }
}

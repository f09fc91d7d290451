/*
 * Sets a lyrics style's color index from the line count given at construction, unless the patch
 * hook handles the call.
 */
package app.ktv.audience.sei

import app.ktv.lyrics.LyricsStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LineCountStyler(private val lineCount: Int) : (LyricsStyle) -> Unit {

    override fun invoke(style: LyricsStyle) {
        if (PatchProxy.proxy(
                arrayOf(style), this, changeQuickRedirect, false, 77501
            ).isSupported
        ) {
            return
        }
        // Example: counts of 3 or 5 pick 2, while 2, 1, 0 or a negative count pick 1.
        val colorIndex = if (lineCount > 2) 2 else 1
        style.colorIndex = colorIndex
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

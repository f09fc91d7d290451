/*
 * Holds the drawing settings for lyrics lines: text size, alignment, stroke, layout offsets, text
 * effects, optional colours, visibility and a line limit. Every property is a plain field except
 * align, whose setter asks PatchProxy first.
 */
package app.ktv.lyrics

import android.graphics.Paint
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsStyle {
    var textSize: Float = 9f
    var align = Paint.Align.CENTER
        set(value) {
            // When the proxy call reports isSupported, the new alignment is dropped and the old
            // one stays.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 73716)
                    .isSupported
            ) {
                return
            }
            field = value
        }
    var strokeWidth: Float = 2f
    var width = 0f
    var offset = 0f
    var baseline = 0f
    var mode = 0
    var bold = false
    var italic = false
    var underline = false
    var shadow = false
    var outline = false

    var shadowColor: Int? = null
    var outlineColor: Int? = null
    var backgroundColor: Int? = null
    var visible = false
    var maxLines = -1
    /** Which colour set the lines use: 1 by default, 2 for the multi-line layouts. */
    var colorIndex = 1

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

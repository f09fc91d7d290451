/*
 * Fills a LyricsStyle with a fixed look for the audience widget: 15 for baseline and offset, right
 * alignment, bold italic underlined single-line visible text, and colors taken from app resources.
 * Only the width depends on the widget's room, read through PriviNixAudienceWidget.roomOf.
 */
package app.ktv.audience.sei

import android.graphics.Paint
import app.common.util.ScreenUtils2
import app.ktv.lyrics.LyricsStyle
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsStyler(private val widget: PriviNixAudienceWidget) : (LyricsStyle) -> Unit {

    override fun invoke(style: LyricsStyle) {
        if (PatchProxy.proxy(
                arrayOf(style), this, changeQuickRedirect, false, 77500
            ).isSupported
        ) {
            return
        }

        style.baseline = 15f
        style.offset = 15f

        val room = PriviNixAudienceWidget.roomOf(widget)
        // An audio live room gets a width of 240; a non-audio room, or no room at all, gets 205.
        val widthDp = room?.let { if (it.isLiveTypeAudio) 240f else 205f } ?: 205f
        style.width = widthDp
        style.align = Paint.Align.RIGHT

        style.colorIndex = 2
        style.bold = true
        style.italic = true
        style.underline = true

        // Shadow and background both use the lyrics show color resource, while the outline takes
        // its color from a second resource.
        style.shadowColor = ScreenUtils2.getColor3(R.color.garvinia_ktv_lyrics_show_color)
        style.outlineColor = ScreenUtils2.getColor3(R.color.garvinia_color_lyrics_show)

        style.backgroundColor = ScreenUtils2.getColor3(R.color.garvinia_ktv_lyrics_show_color)

        style.visible = true
        style.maxLines = 1
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

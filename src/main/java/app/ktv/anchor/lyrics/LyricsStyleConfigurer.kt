/*
 * Fills a LyricsStyle with the anchor widget's fixed lyric look: right-aligned, bold, italic and
 * underlined text with resource colours, a width that depends on the room type and a line limit
 * that depends on single-line mode. It is a one-argument Kotlin lambda, so it can be passed
 * wherever a (LyricsStyle) -> Unit builder is expected.
 */
package app.ktv.anchor.lyrics

import android.graphics.Paint
import app.common.util.ResUtil
import app.ktv.lyrics.LyricsStyle
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class LyricsStyleConfigurer(@JvmField val widget: PriviNixAnchorWidget) : Lambda<Unit>(1),
    Function1<LyricsStyle, Unit> {
    override fun invoke(config: LyricsStyle) {
        if (PatchProxy.proxy(arrayOf<Any>(config), this, LyricsStyleConfigurer.Companion.changeQuickRedirect, false, 76667).isSupported) {
            return
        }
        config.baseline = 15f
        config.offset = 15f
        // Audio-type rooms get a width of 240 and all other rooms get 205; for example, a video
        // room yields 205f.
        config.width = if (widget.viewModel.room.isLiveTypeAudio()) 240f else 205f
        config.align = Paint.Align.RIGHT
        config.colorIndex = 2
        config.bold = true
        config.italic = true
        config.underline = true
        config.shadowColor = ResUtil.getColor(R.color.garvinia_ktv_lyrics_show_color)
        config.outlineColor = ResUtil.getColor(R.color.garvinia_color_lyrics_show)
        config.backgroundColor = ResUtil.getColor(R.color.garvinia_ktv_lyrics_show_color)
        config.visible = true
        // Single-line mode writes 1 and any other state writes 0; what 0 means is left to
        // LyricsStyle.
        config.maxLines = if (widget.viewModel.isSingleLine()) 1 else 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

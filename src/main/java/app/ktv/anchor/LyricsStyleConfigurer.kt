/*
 * Style callback that fills a LyricsStyle with this widget's fixed settings: text size, baseline
 * and offset, right alignment, colour index 2, bold, italic and underline, colours from resources,
 * visible, and a single line. Only the width depends on the room.
 */
package app.ktv.anchor

import android.graphics.Paint
import app.common.util.ScreenUtils2
import app.ktv.lyrics.LyricsStyle
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.PriviNixAudienceWidgetV1
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 歌词样式配置
 */
class LyricsStyleConfigurer(val widget: PriviNixAudienceWidgetV1) :
    Function1<LyricsStyle, Unit> {
    override fun invoke(style: LyricsStyle) {
        if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 76280).isSupported) {
            return
        }
        style.baseline = 14f
        style.offset = 14f
        style.textSize = 10f

        // The room comes from PatchProxy when the call is supported; otherwise it comes from the
        // widget's lazily loaded room.
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf(widget), null, PriviNixAudienceWidgetV1.changeQuickRedirect, true, 76306)
        val room: Room? = if (result.isSupported) result.result as Room? else widget.roomLazy.value
        // Audio live rooms get width 240; all others get 205, including when the room is null.
        style.width = if (room?.isLiveTypeAudio == true) 240f else 205f
        style.align = Paint.Align.RIGHT
        style.colorIndex = 2
        style.bold = true
        style.italic = true
        style.underline = true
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

/*
 * Looks up the audience lyrics view in a KtvFeedView and configures it, acting as a function
 * object that returns that view or null. Each call first goes through the Robust PatchProxy; if
 * the proxy does not take the call, the view is right-aligned, given a one-line max width of 0 and
 * handed LyricsStyleConfigurer, which fills a LyricsStyle with fixed values.
 */
package app.ktv.audience.sei

import android.graphics.Paint
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R
import app.ktv.lyrics.LyricsStyle
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class LyricsViewProvider(private val host: KtvFeedView) : () -> KtvAudienceLyricsDisplayView? {
    override fun invoke(): KtvAudienceLyricsDisplayView? {
        // When the proxy reports the call as supported, its result is returned as is and none of
        // the lookup or styling below runs.
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77617)
        // findViewById gives null when the host has no ktv_lyrics_view; the safe calls then skip
        // every setter and null is returned.
        if (!patch.isSupported) return host.findViewById<KtvAudienceLyricsDisplayView>(R.id.ktv_lyrics_view).apply {
            this?.setLyricTextAlign(Paint.Align.RIGHT)
            this?.setOneLineMaxWidth(0f)
            this?.setConfigAction(LyricsStyleConfigurer)
        } else return patch.result as KtvAudienceLyricsDisplayView?

    }

    // Right-aligned two-line style used by the audience lyrics view
    object LyricsStyleConfigurer : (LyricsStyle) -> Unit {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shadow and background read the same colour resource, so they always match.
         */
        override fun invoke(style: LyricsStyle) {
            if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 77616).isSupported) return
            style.baseline = 14f
            style.offset = 14f
            style.width = 240f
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
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Builds the anchor-side lyrics display view as a zero-argument function and gives it a style
 * action. invoke creates a KtvAnchorLyricsDisplayView, then picks its config action from
 * lyricView.customSingerConfig. When that is null, the action writes fixed default values into a
 * LyricsStyle. Otherwise the action hands the custom style to lyricView.copyConfig. Every invoke
 * first asks the Robust PatchProxy hook whether to take over the call.
 */
package app.ktv.room.ui

import android.content.Context
import app.ktv.lyrics.LyricsStyle
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAnchorLyricsDisplayView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class AnchorLyricsViewFactory(val lyricView: KtvRoomLyricView, val context: Context) : Lambda<KtvAnchorLyricsDisplayView>(0), Function0<KtvAnchorLyricsDisplayView> {
    /**
     * changeQuickRedirect is the static hook passed to PatchProxy.proxy; each class in these files
     * has its own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): KtvAnchorLyricsDisplayView {
        // When isSupported is true, the hook's result object stands in for the whole method, so no
        // view is built below.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 78814)
        if (result.isSupported) {
            return result.result as KtvAnchorLyricsDisplayView
        }
        val view = KtvAnchorLyricsDisplayView(context)
        // The action is chosen once, when the view is made; the applier keeps the LyricsStyle read
        // here, not a live link to lyricView.
        if (lyricView.customSingerConfig == null) {
            view.setConfigAction(AnchorDefaultConfigurer(this))
        } else {
            // customSingerConfig is read again into a local so the null check can smart-cast; if
            // it became null between the two reads, no action is set.
            val customSingerConfig = lyricView.customSingerConfig
            if (customSingerConfig != null) {
                view.setConfigAction(AnchorConfigApplier(customSingerConfig,
                    view, this))
            }
        }
        return view
    }

    /**
     * Only align comes from lyricView (lyricTextAlign); every other field gets the same constant
     * each time.
     */
    class AnchorDefaultConfigurer(val factory: AnchorLyricsViewFactory) : Lambda<Unit>(1), Function1<LyricsStyle, Unit> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(config: LyricsStyle) {
            if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 78812).isSupported) {
                return
            }
            // textSize is not written here, so it keeps whatever value the passed config already
            // holds.
            config.baseline = 14f
            config.offset = 14f
            config.width = 240f
            config.align = factory.lyricView.lyricTextAlign
            config.colorIndex = 2
            config.strokeWidth = 8f
            config.bold = true
            config.italic = false
            config.underline = true
            // Each color is resolved through ScreenUtils2.getColor3 every time the action runs.
            config.shadowColor = ScreenUtils2.getColor3(R.color.garvinia_ktv_lyrics_show_color)
            config.outlineColor = ScreenUtils2.getColor3(R.color.garvinia_color_lyrics_show)
            config.backgroundColor = ScreenUtils2.getColor3(R.color.garvinia_ktv_room_lyrics_pending_color)
            config.visible = true
            config.maxLines = 2
            config.shadow = false
            config.outline = true
        }
    }

    /**
     * The view field is stored but not read in invoke.
     */
    class AnchorConfigApplier(val customConfig: LyricsStyle, val view: KtvAnchorLyricsDisplayView, val factory: AnchorLyricsViewFactory) : Lambda<Unit>(1), Function1<LyricsStyle, Unit> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(config: LyricsStyle) {
            if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 78813).isSupported) {
                return
            }
            val lyricView = factory.lyricView
            // The passed config and the captured customConfig both go to copyConfig, in that
            // order.
            lyricView.copyConfig(config, customConfig)
        }
    }
}

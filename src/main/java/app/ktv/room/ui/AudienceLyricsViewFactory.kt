/*
 * Builds the audience-side lyrics display view as a zero-argument function. invoke creates a
 * KtvAudienceLyricsDisplayView and always attaches AudienceLyricsConfigurer. When
 * lyricView.customOtherConfig is null, that configurer writes defaults sized by
 * lyricView.smallWindow. Otherwise it replaces the view's config action with
 * AudienceConfigApplier, which passes the captured custom style to lyricView.copyConfig. Every
 * invoke checks the PatchProxy hook first.
 */
package app.ktv.room.ui

import android.content.Context
import app.ktv.lyrics.LyricsStyle
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class AudienceLyricsViewFactory(val lyricView: KtvRoomLyricView, val context: Context) : Lambda<KtvAudienceLyricsDisplayView>(0), Function0<KtvAudienceLyricsDisplayView> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): KtvAudienceLyricsDisplayView {
        // If the hook reports the call handled, its result is cast and returned and no view is
        // created.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 78811)
        if (result.isSupported) {
            return result.result as KtvAudienceLyricsDisplayView
        }
        val view = KtvAudienceLyricsDisplayView(context)
        // Unlike the anchor factory, the custom-config check is deferred into the action itself,
        // so it runs whenever the action runs.
        view.setConfigAction(
            AudienceLyricsConfigurer(view, this))
        return view
    }

    class AudienceLyricsConfigurer(val view: KtvAudienceLyricsDisplayView, val factory: AudienceLyricsViewFactory) : Lambda<Unit>(1), Function1<LyricsStyle, Unit> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(config: LyricsStyle) {
            if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 78810).isSupported) {
                return
            }
            // The null check is made on every call, so a customOtherConfig set later is picked up
            // the next time this action runs.
            if (factory.lyricView.customOtherConfig == null) {
                // With smallWindow true this gives baseline 6, offset 6, textSize 2 and maxLines
                // 3; with it false, 14, 14, 10 and 2.
                config.baseline = if (factory.lyricView.smallWindow) 6.0f else 14.0f
                config.offset = if (factory.lyricView.smallWindow) 6.0f else 14.0f
                config.textSize = if (factory.lyricView.smallWindow) 2.0f else 10.0f
                config.strokeWidth = 8.0f
                config.width = 240.0f
                // Align comes from defaultTextAlign here, not the lyricTextAlign used for the
                // anchor view.
                config.align = factory.lyricView.defaultTextAlign
                config.colorIndex = 2
                config.bold = true
                config.italic = false
                config.underline = true
                config.shadowColor = ScreenUtils2.getColor3(R.color.garvinia_ktv_lyrics_show_color)
                config.outlineColor = ScreenUtils2.getColor3(R.color.garvinia_color_lyrics_show)
                config.backgroundColor = ScreenUtils2.getColor3(R.color.garvinia_ktv_room_lyrics_pending_color)
                config.visible = true
                config.maxLines = if (factory.lyricView.smallWindow) 3 else 2
                config.shadow = false
                config.outline = true
                // Returning here keeps the custom branch below from running after the defaults are
                // written.
                return
            }
            val customOtherConfig = factory.lyricView.customOtherConfig
            if (customOtherConfig != null) {
                // Instead of editing config, this sets a new config action on the view, so this
                // call leaves config as it was passed in.
                view.setConfigAction(AudienceConfigApplier(customOtherConfig, this))
            }
        }

        /**
         * Holds the custom style read when it was created, plus the configurer, which it uses only
         * to reach lyricView.
         */
        class AudienceConfigApplier(val customConfig: LyricsStyle, val configurer: AudienceLyricsConfigurer) : Lambda<Unit>(1), Function1<LyricsStyle, Unit> {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun invoke(config: LyricsStyle) {
                if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 78809).isSupported) {
                    return
                }
                val lyricView = configurer.factory.lyricView
                // The config and the custom style go to copyConfig in that order.
                lyricView.copyConfig(config, customConfig)
            }
        }
    }
}

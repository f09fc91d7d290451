/*
 * Builds the landscape video player layer in two steps. onCreateView inflates the pad landscape
 * layout and caches its containers, and onLoadWidgets then places the playback control, tips,
 * progress bar, thumb progress and lock widgets into five of them. The containers are lateinit, so
 * onCreateView must run its body before onLoadWidgets, or reading them throws
 * UninitializedPropertyAccessException. orientationControlContainer and errorContainer are looked
 * up but receive no widget in this class. Both methods defer to PatchProxy first, and a supported
 * result replaces their normal work.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSProgressBarWidget
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.thumbprogress.ThumbProcessWidget
import com.bytedance.android.livesdk.chatroom.vs.player.tips.VideoPlayTipsWidget
import com.bytedance.android.livesdk.chatroom.vs.player.viewcontrol.VSPlayerViewLockWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.layout.widget.ViewFactory
import app.live.vs.layer.LayerContext
import app.live.feature.LiveFeatureFlags

class LandscapeVideoPlayerTetris : LiveTetris<LayerContext> () {

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }


    /**
     * Each container is assigned only in onCreateView, and only when that method is not patched.
     */
    lateinit var playControlContainer: ViewGroup

    lateinit var orientationControlContainer: ViewGroup

    lateinit var errorContainer: ViewGroup

    lateinit var playerTipContainer: ViewGroup

    lateinit var progressAreaContainer: ViewGroup

    lateinit var thumbProcessContainer: ViewGroup

    lateinit var lockScreenContainer: ViewGroup


    override fun onCreateView(inflater: ViewFactory): View {

        // A supported result returns a patched view and skips the container lookups, leaving every
        // lateinit field unset.
        val result = PatchProxy.proxy(arrayOf(inflater), this, changeQuickRedirect, false, 48772)
        if (result.isSupported) {
            return result.result as View
        }

        val id : Int

        // A supported patch result supplies the layout resource id in place of the default.
        val layoutResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48771)
        if (layoutResult.isSupported) {
            id = layoutResult.result as Int
        } else {

            // The flag is queried, but the same layout is used either way.
            LiveFeatureFlags.isLiveNavEnabled()
            id = R.layout.garvinia_tetris_video_player_land_pad
        }

        // Whichever branch chose the id, that layout is inflated the same way and searched for all
        // seven containers.
        val view = inflater.inflateView(id)

        playControlContainer = view.findViewById(R.id.play_control_container)
        orientationControlContainer = view.findViewById(R.id.orientation_control_container)
        errorContainer = view.findViewById(R.id.error_container)
        playerTipContainer = view.findViewById(R.id.play_tip_container)
        progressAreaContainer = view.findViewById(R.id.progress_area_container)
        thumbProcessContainer = view.findViewById(R.id.thumb_process_container)
        lockScreenContainer = view.findViewById(R.id.player_lock_screen_container)

        return view
    }

    /**
     * Loads widgets in a fixed order, each into a container found in onCreateView; if onCreateView
     * returned early through a patch, the first loadWidget call throws on the unset container.
     */
    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48770).isSupported) {
            return
        }

        loadWidget(VideoPlayControlWidget::class.java, playControlContainer)

        // tips
        loadWidget(VideoPlayTipsWidget::class.java, playerTipContainer)

        // progress bar
        loadWidget(VSProgressBarWidget::class.java, progressAreaContainer)

        // thumb process
        loadWidget(ThumbProcessWidget::class.java, thumbProcessContainer)

        // lock
        loadWidget(VSPlayerViewLockWidget::class.java, lockScreenContainer)
    }

}

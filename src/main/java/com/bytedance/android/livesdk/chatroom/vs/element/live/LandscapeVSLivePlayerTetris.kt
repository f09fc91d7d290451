/*
 * Builds the landscape VS player layer. onCreateView inflates the layout and caches six widget
 * containers, and onLoadWidgets then fills those containers. The tips and lock-screen widgets load
 * whenever onLoadWidgets runs its body. The play control, progress bar and thumb widgets load only
 * if the isVSFirstShow flag is true on the VsPlayerContext found from the layer's data center.
 * Each method first calls PatchProxy.proxy with changeQuickRedirect and returns early when the
 * call reports isSupported.
 */
package com.bytedance.android.livesdk.chatroom.vs.element.live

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
import app.live.room.VsPlayerContext
import app.live.vs.layer.LayerContext
import app.live.feature.LiveFeatureFlags
import ui.layout.widget.ViewFactory
import app.common.util.setVisibilityGone

/**
 * Landscape layer of the VS live player; loads the player widgets into their containers.
 */
class LandscapeVSLivePlayerTetris : LiveTetris<LayerContext>() {

    /**
     * These containers are lateinit and are assigned in onCreateView, so onLoadWidgets must run
     * after it or the first access throws.
     */
    private lateinit var playControlContainer: ViewGroup
    private lateinit var playerTipContainer: ViewGroup
    private lateinit var lockScreenContainer: ViewGroup
    private lateinit var errorContainer: ViewGroup
    private lateinit var progressAreaContainer: ViewGroup
    private lateinit var thumbProcessContainer: ViewGroup

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 49124)
        if (result.isSupported) {
            return result.result as View
        }
        // The layout resource comes from getTopLayoutId, which returns the pad landscape layout.
        val layoutId = getTopLayoutId()
        val rootView = inflater.inflateView(layoutId)
        playControlContainer = rootView.findViewById(R.id.play_control_container)
        errorContainer = rootView.findViewById(R.id.error_container)
        progressAreaContainer = rootView.findViewById(R.id.progress_area_container)
        playerTipContainer = rootView.findViewById(R.id.play_tip_container)
        thumbProcessContainer=rootView.findViewById(R.id.thumb_process_container)
        lockScreenContainer = rootView.findViewById(R.id.player_lock_screen_container)
        return rootView
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49122).isSupported) {
            return
        }
        loadWidget(VideoPlayTipsWidget::class.java, playerTipContainer)
        loadWidget(VSPlayerViewLockWidget::class.java, lockScreenContainer)
        // With no data center neither branch runs, so no control widgets load and the containers
        // keep whatever visibility they already had.
        val dataCenter = layerContext!!.dataCenter
        if (dataCenter != null) {
            val context = VsPlayerContext.findByCenter(dataCenter)
            // The control, progress and thumb widgets load only when the context exists and
            // isVSFirstShow is present and holds true. A null context, a null flag or a false
            // value all go to the else branch.
            if (context != null && context.isVSFirstShow != null && context.isVSFirstShow!!.value) {
                loadWidget(com.bytedance.android.livesdk.chatroom.vs.element.live.VSLivePlayControlWidget::class.java,playControlContainer)
                loadWidget(VSProgressBarWidget::class.java, progressAreaContainer)
                loadWidget(ThumbProcessWidget::class.java,thumbProcessContainer)
            } else {
                // Only the control and progress containers are hidden here; the thumb container
                // stays as inflated.
                playControlContainer.setVisibilityGone()
                progressAreaContainer.setVisibilityGone()
            }
        }
    }

    private fun getTopLayoutId(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49123)
        if (result.isSupported) {
            return result.result as Int
        }
        // the flag is read, but the pad layout is used in either case
        LiveFeatureFlags.isLiveNavEnabled()
        return R.layout.garvinia_tetris_video_player_land_pad
    }
}

/*
 * Builds the video player's overlay layer: it inflates a layout, keeps references to its child
 * containers, then loads player widgets into them based on video orientation, screen orientation,
 * style checks and feature flags. onCreateView must run before onLoadWidgets, because
 * onLoadWidgets reads the lateinit containers that onCreateView assigns and would throw if they
 * were unset. Each method, and the layout choice, first asks PatchProxy and returns its result
 * when it reports the call as supported.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.castscreen.view.CastScreenEntryWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSVideoDanmakuSendWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.VSInteractiveWidget
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSProgressBarWidget
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.thumbprogress.ThumbProcessWidget
import com.bytedance.android.livesdk.chatroom.vs.player.tips.VideoPlayTipsWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSCloseWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.VsPlayerContext
import app.live.vs.VideoStyleChecker
import app.live.vs.layer.LayerContext
import app.live.vs.layer.isPortrait
import app.live.vs.progress.VSUIConfig
import app.live.feature.LiveFeatureFlags
import app.common.util.ScreenUtils2
import ui.layout.widget.ViewFactory
import g.a.a.a.b1.v5.vsstate.isVerticalVideo

class VideoPlayerTetris : LiveTetris<LayerContext>() {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Containers below are assigned in onCreateView and only read by onLoadWidgets.
     */
    lateinit var playControlContainer: ViewGroup
    lateinit var orientationControlContainer: ViewGroup
    lateinit var errorContainer: ViewGroup
    lateinit var interactiveContainer: ViewGroup
    lateinit var playerTipContainer: ViewGroup
    lateinit var progressAreaContainer: ViewGroup
    lateinit var thumbProcessContainer: ViewGroup
    lateinit var castScreenEntryContainer: ViewGroup
    lateinit var sendDanmakuControlContainer: ViewGroup
    lateinit var playBottomArea: ViewGroup
    /**
     * Nullable, so a layout without this id skips the close widget instead of failing.
     */
    var vsCloseContainer: ViewGroup? = null

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf(inflater), this, changeQuickRedirect, false, 49033)
        if (result.isSupported) {
            return result.result as View
        }
        val layoutResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49032)
        // The layout id comes from the patch result when supported; both flag branches otherwise
        // pick the same pad layout.
        val layout = if (layoutResult.isSupported) {
            layoutResult.result as Int
        } else if (LiveFeatureFlags.isLiveNavEnabled()) {
            R.layout.garvinia_tetris_video_player_pad
        } else {
            R.layout.garvinia_tetris_video_player_pad
        }
        val view = inflater.inflateView(layout)
        playControlContainer = view.findViewById(R.id.play_control_container)
        orientationControlContainer = view.findViewById(R.id.orientation_control_container)
        errorContainer = view.findViewById(R.id.error_container)
        interactiveContainer = view.findViewById(R.id.interactive_container)
        // Sizes the interactive panel from the data center's config before any widget is loaded
        // into it; this needs layerContext to be ready during view creation.
        UIUtils.updateLayout(interactiveContainer, VSUIConfig.of(layerContext.dataCenter).getPanelWidth(), VSUIConfig.of(layerContext.dataCenter).getPanelHeight())
        playerTipContainer = view.findViewById(R.id.play_tip_container)
        progressAreaContainer = view.findViewById(R.id.progress_area_container)
        thumbProcessContainer = view.findViewById(R.id.thumb_process_container)
        castScreenEntryContainer = view.findViewById(R.id.cast_screen_entry_container)
        sendDanmakuControlContainer = view.findViewById(R.id.send_danmaku_control_container)
        playBottomArea = view.findViewById(R.id.play_bottom_area)
        vsCloseContainer = view.findViewById(R.id.vs_close_container)
        return view
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49031).isSupported) {
            return
        }
        loadWidget(VideoPlayControlWidget::class.java, playControlContainer)
        // Orientation controls appear only for non-vertical videos, and never when the pad layout
        // flag is on.
        if (!layerContext.isVerticalVideo() && !LiveFeatureFlags.isPadLayoutEnabled()) {
            loadWidget(VideoOrientationControlWidget::class.java, orientationControlContainer)
        }
        if (!layerContext.isVerticalVideo()) {
            loadWidget(VSVideoDanmakuSendWidget::class.java, sendDanmakuControlContainer)
        }
        loadWidget(VideoPlayTipsWidget::class.java, playerTipContainer)
        loadWidget(VSProgressBarWidget::class.java, progressAreaContainer)
        loadWidget(ThumbProcessWidget::class.java, thumbProcessContainer)
        (playBottomArea.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = ScreenUtils2.dpToPxInt(VSUIConfig.of(layerContext.dataCenter).getTopOffset())
        // The interactive widget loads for vertical videos under the phone layout flag, or for
        // style 2 in any orientation.
        if ((layerContext.isVerticalVideo() && LiveFeatureFlags.isPhoneLayoutEnabled()) || VideoStyleChecker.isStyle2()) {
            loadWidget(VSInteractiveWidget::class.java, interactiveContainer)
            // 把互动区域固定到底部区域的底边，间距 8dp
            if (!layerContext.isVerticalVideo() && VideoStyleChecker.isStyle2()) {
                // Constants 4 and 0 are ConstraintSet.BOTTOM and PARENT_ID, so the container's
                // bottom is tied to the parent's bottom; the cast throws if the bottom area is not
                // a ConstraintLayout.
                val cs = ConstraintSet()
                cs.clone(playBottomArea as ConstraintLayout)
                cs.connect(R.id.interactive_container, 4, 0, 4, ScreenUtils2.dpToPxInt(8f))
                cs.applyTo(playBottomArea as ConstraintLayout)
                (playBottomArea as ConstraintLayout).setConstraintSet(null)
            }
        }
        layerContext.dataCenter?.let { dataCenter ->
            if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value != true) {
                VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.roomAuthStatus?.run {
                    // The cast-screen entry needs the episode's auth status to carry castScreen 1
                    // and the pad layout flag to be off; a missing episode or status skips it.
                    if (castScreen == 1 && !LiveFeatureFlags.isPadLayoutEnabled()) {
                        loadWidget(CastScreenEntryWidget::class.java, castScreenEntryContainer)
                    }
                }
            }
        }
        // The close widget is added only in portrait, for non-vertical videos, under style 1 or 2.
        if (layerContext.isPortrait && !layerContext.isVerticalVideo() && VideoStyleChecker.isStyle1Or2()) {
            vsCloseContainer?.let { loadWidget(VSCloseWidget::class.java, it) }
        }
    }
}

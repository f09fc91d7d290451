/*
 * Builds the play-area layer of a live room. It inflates the progress bar layout, keeps references
 * to its containers, and then loads widgets and sets bottom spacing from room state. onCreateView
 * must run before onLoadWidgets, because the lateinit containers are assigned only there.
 * onLoadWidgets loads the progress, player control and thumb widgets only on a VS first show, and
 * adds a linked-room entry for portrait VS live that is not a vertical stream. It then chooses
 * padding and margins from one of three layouts: VS vertical stream, other VS, or non-VS. Every
 * spacing value is a dp constant from the companion, converted to pixels through ScreenUtils2.
 */
package com.bytedance.android.livesdk.chatroom.progressbar

import android.view.View
import android.view.ViewGroup
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.feature.LiveFeatureFlags
import app.live.layer.LiveLayerContext
import app.live.ticketsale.PaidLiveUtils
import app.lifecycle.room.room
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.lifecycle.room.isVSFirstShow
import app.lifecycle.room.isVSLive
import app.lifecycle.room.isVSVerticalStream
import app.common.util.isVsMode
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSProgressBarWidget
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.castscreen.views.GameCastScreenEntryWidget
import com.bytedance.android.livesdk.chatroom.vs.linkedroom.VSLinkedRoomEntryWidget
import com.bytedance.android.livesdk.chatroom.widget.PlayerControlWidget
import com.bytedance.android.livesdk.widget.LiveThumbProcessWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.layout.widget.ViewFactory

class PlayAreaTetris : LiveTetris<LiveLayerContext>() {
    /**
     * All containers are assigned in onCreateView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playBottomArea: ViewGroup

    lateinit var moreEntryContainer: ViewGroup

    lateinit var fullVideoButtonContainer: ViewGroup

    lateinit var castScreenContainer: ViewGroup
    lateinit var thumbProcessContainer: ViewGroup
    lateinit var playControlContainer: ViewGroup
    lateinit var progressAreaContainer: ViewGroup

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(
            arrayOf<Any>(inflater), this, changeQuickRedirect, false, 40059
        )
        if (result.isSupported) {
            return result.result as View
        }
        // Every findViewById below is cast to ViewGroup, so a missing id or a non-group view fails
        // here at creation time.
        val rootView = inflater.inflateView(R.layout.garvinia_tetris_progress_bar_layout)
        castScreenContainer =
            rootView.findViewById<View>(R.id.live_cast_screen_entry_container) as ViewGroup
        playBottomArea = rootView.findViewById<View>(R.id.play_bottom_area) as ViewGroup
        playControlContainer =
            rootView.findViewById<View>(R.id.play_control_container) as ViewGroup
        progressAreaContainer =
            rootView.findViewById<View>(R.id.progress_area_container) as ViewGroup
        fullVideoButtonContainer =
            rootView.findViewById<View>(R.id.full_video_button_container) as ViewGroup
        thumbProcessContainer =
            rootView.findViewById<View>(R.id.thumb_process_container) as ViewGroup
        moreEntryContainer =
            rootView.findViewById<View>(R.id.left_bottom_more_entry) as ViewGroup
        return rootView
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                PlayAreaTetris.Companion.changeQuickRedirect, false, 40058
            ).isSupported
        ) {
            return
        }
        // When this is not the first show, the progress area is gone and none of these three
        // widgets are loaded.
        if (layerContext.isVSFirstShow) {
            progressAreaContainer.setVisibilityVisible()
            loadWidget(VSProgressBarWidget::class.java, progressAreaContainer)
            loadWidget(PlayerControlWidget::class.java, playControlContainer)
            loadWidget(LiveThumbProcessWidget::class.java, thumbProcessContainer)
        } else {
            progressAreaContainer.setVisibilityGone()
        }
        // All three conditions must hold. For example, a portrait VS live room with a vertical
        // stream gets no linked-room entry.
        if (layerContext.isVSLive && layerContext.isPortrait && !layerContext.isVSVerticalStream) {
            loadWidget(VSLinkedRoomEntryWidget::class.java, moreEntryContainer)
        }
        val dataCenter = layerContext.dataCenter
        // A null data center falls through to the non-VS spacing in the else branch.
        if (dataCenter != null && dataCenter.isVsMode()) {
            if (layerContext.isVSVerticalStream) {
                // Vertical-stream live uses 45 dp bottom padding, while vertical-stream playback
                // that is not live uses 70 dp.
                if (layerContext.isVSLive) {
                    playBottomArea.setPadding(
                        0, 0, 0, ScreenUtils2.dpToPxInt(
                            PlayAreaTetris.Companion.V_S_BOTTOM_PADDING.toFloat()
                        )
                    )
                } else {
                    playBottomArea.setPadding(
                        0, 0, 0, ScreenUtils2.dpToPxInt(
                            PlayAreaTetris.Companion.V_S_VERTICAL_BOTTOM_PADDING.toFloat()
                        )
                    )
                }
                // Passes the 6 dp value as the first margin argument and -3 for the other three.
                UIUtils.updateLayoutMargin(
                    playControlContainer, ScreenUtils2.dpToPxInt(
                        PlayAreaTetris.Companion.V_S_VERTICAL_CONTROL_PANEL_MARGIN_BOTTOM.toFloat()
                    ), -3, -3, -3
                )
            } else {
                //cast_screen_explicit控制投屏入口显示
                if (!layerContext.isAnchor) {
                    // Anchors never reach this check. A viewer gets the cast entry only when
                    // castScreenExplicit is exactly 1 and the room is not center paid live.
                    val roomAuthStatus = layerContext.room?.getRoomAuthStatus()
                    if (roomAuthStatus != null && roomAuthStatus.castScreenExplicit == 1 &&
                        !PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)
                    ) {
                        loadWidget(GameCastScreenEntryWidget::class.java, castScreenContainer)
                    }
                }
                LiveFeatureFlags.isLiveNavEnabled()
                // Non-vertical VS mode uses 7 dp bottom padding and an 8 dp control panel margin.
                playBottomArea.setPadding(
                    0, 0, 0, ScreenUtils2.dpToPxInt(
                        PlayAreaTetris.Companion.DEFAULT_BUTTON_BOTTOM_MARGIN_WITH_LIVE_NAV.toFloat()
                    )
                )
                UIUtils.updateLayoutMargin(
                    playControlContainer, ScreenUtils2.dpToPxInt(
                        PlayAreaTetris.Companion.AD_CONTROL_PANEL_MARGIN_BOTTOM.toFloat()
                    ), -3, -3, -3
                )
            }
        } else {
            // Outside VS mode the bottom area gets 63 dp padding and the control panel gets 12 dp.
            // These are the largest padding and margin among the branches.
            playBottomArea.setPadding(
                0, 0, 0, ScreenUtils2.dpToPxInt(
                    PlayAreaTetris.Companion.DEFAULT_BUTTON_BOTTOM_MARGIN.toFloat()
                )
            )
            UIUtils.updateLayoutMargin(
                playControlContainer, ScreenUtils2.dpToPxInt(
                    PlayAreaTetris.Companion.CONTROL_PANEL_MARGIN_BOTTOM.toFloat()
                ), -3, -3, -3
            )
        }
    }

    /**
     * All spacing values here are in dp and are converted to pixels at each use in onLoadWidgets.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val CONTROL_PANEL_MARGIN_BOTTOM = 12
        private val AD_CONTROL_PANEL_MARGIN_BOTTOM = 8
        private val V_S_VERTICAL_CONTROL_PANEL_MARGIN_BOTTOM = 6
        private val DEFAULT_BUTTON_BOTTOM_MARGIN = 63
        private val DEFAULT_BUTTON_BOTTOM_MARGIN_WITH_LIVE_NAV = 7
        private val V_S_VERTICAL_BOTTOM_PADDING = 70
        private val V_S_BOTTOM_PADDING = 45
    }
}

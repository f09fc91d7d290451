/*
 * Builds the video player layer. It inflates one layout, keeps references to its child containers,
 * then loads widgets into them or hides them based on feature flags and the player context's
 * state. onCreateView must run before onLoadWidgets, because every lateinit container is assigned
 * only in onCreateView, and reading one earlier throws UninitializedPropertyAccessException. Most
 * loading decisions read VsPlayerContext, which is looked up from layerContext.dataCenter. The
 * cases they check are vertical video, VS live, VS active, first show and cast permission.
 * VSUIConfig from the same data center sizes the interactive container and sets the bottom margin
 * of the play bottom area.
 */
package com.bytedance.android.livesdk.chatroom.vs.element.live

import android.view.View
import android.view.ViewGroup
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.live.feature.LiveFeatureFlags
import app.live.room.VsPlayerContext
import app.live.vs.layer.LayerContext
import app.live.vs.progress.VSUIConfig
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.castscreen.view.CastScreenEntryWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveOrientationControlWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.banner.VSBottomRightBannerWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.VSInteractiveWidget
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSProgressBarWidget
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.thumbprogress.ThumbProcessWidget
import com.bytedance.android.livesdk.chatroom.vs.player.tips.VideoPlayTipsWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSVerticalVisionContainerWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSVisionWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import ui.layout.widget.ViewFactory

class VSLivePlayerTetris : LiveTetris<LayerContext>() {

    /**
     * Each container below is a child of the inflated root, found by id in onCreateView, and
     * serves as the parent that one widget is loaded into.
     */
    private lateinit var orientationControlContainer: ViewGroup
    private lateinit var errorContainer: ViewGroup
    private lateinit var cameraContainer: ViewGroup
    private lateinit var progressAreaContainer: ViewGroup
    private lateinit var thumbProcessContainer: ViewGroup
    private lateinit var castScreenEntryContainer: ViewGroup
    private lateinit var interactiveContainer: ViewGroup
    private lateinit var playerTipContainer: ViewGroup
    private lateinit var playBottomArea: ViewGroup
    private lateinit var verticalVersionContainer: ViewGroup
    private lateinit var verticalBottomRightBanner: ViewGroup
    private lateinit var playControlContainer: ViewGroup

    override fun onCreateView(viewFactory: ViewFactory): View {
        val rootLayout = if (LiveFeatureFlags.isLiveNavEnabled()) {
            R.layout.garvinia_tetris_video_player_pad
        } else {
            R.layout.garvinia_tetris_video_player_pad
        }
        val rootView = viewFactory.inflateView(rootLayout)

        playControlContainer = rootView.findViewById(R.id.play_control_container)
        orientationControlContainer = rootView.findViewById(R.id.orientation_control_container)
        errorContainer = rootView.findViewById(R.id.error_container)
        cameraContainer = rootView.findViewById(R.id.version_container)
        interactiveContainer = rootView.findViewById(R.id.interactive_container)

        // Sizes the interactive container from the panel config before any widget is attached; the
        // config passes width first, then height.
        UIUtils.updateLayout(
            interactiveContainer,
            VSUIConfig.of(layerContext.dataCenter).getPanelWidth(),
            VSUIConfig.of(layerContext.dataCenter).getPanelHeight()
        )

        playerTipContainer = rootView.findViewById(R.id.play_tip_container)
        progressAreaContainer = rootView.findViewById(R.id.progress_area_container)
        thumbProcessContainer = rootView.findViewById(R.id.thumb_process_container)
        playBottomArea = rootView.findViewById(R.id.play_bottom_area)
        castScreenEntryContainer = rootView.findViewById(R.id.cast_screen_entry_container)
        verticalVersionContainer = rootView.findViewById(R.id.vertical_version_container)
        verticalBottomRightBanner = rootView.findViewById(R.id.bottom_right_banner_container)

        return rootView
    }

    override fun onLoadWidgets() {
        val dataContainer = layerContext.dataCenter
        // The orientation control loads only for non-vertical video with pad layout off. This
        // check reads vertical state through layerContext, while the later checks read it from the
        // player context.
        if (!layerContext.isVerticalVideo() && !LiveFeatureFlags.isPadLayoutEnabled()) {
            loadWidget(VSLiveOrientationControlWidget::class.java, orientationControlContainer)
        }
        loadWidget(
            VideoPlayTipsWidget::class.java,
            playerTipContainer
        )
        // When the data center is null, nothing in this block runs: no cast entry, vision,
        // interactive or banner widget, no margin change and no play controls, and the containers
        // keep their layout defaults.
        dataContainer?.let { dataCenter ->
            val playerContext = VsPlayerContext.findByCenter(dataCenter)
            // A missing player context or value counts as not vertical, but the cast entry still
            // needs a room whose castScreen is exactly 1, which a missing context cannot give.
            if (!(playerContext?.isVerticalVideo?.value ?: false)) {
                if ((playerContext?.room?.value)?.roomAuthStatus?.castScreen == 1 && !LiveFeatureFlags.isPadLayoutEnabled()) {
                    loadWidget(CastScreenEntryWidget::class.java, castScreenEntryContainer)
                }
            }

            // With VS live on, vertical video puts the vertical vision widget in its own
            // container; anything else puts VSVisionWidget in the camera container.
            val isShowLayer = playerContext?.isVSLive?.value ?: false
            if (isShowLayer) {
                if (playerContext?.isVerticalVideo?.value ?: false) {
                    loadWidget(VSVerticalVisionContainerWidget::class.java, verticalVersionContainer)
                } else {
                    loadWidget(VSVisionWidget::class.java, cameraContainer)
                }
            }
            // The interactive widget needs VS active, vertical video and pad layout off.
            playerContext?.let { p ->
                if (p.isVsActive() && p.isVerticalVideo.value && !LiveFeatureFlags.isPadLayoutEnabled()) {
                    loadWidget(VSInteractiveWidget::class.java, interactiveContainer)
                }
            }
            // The banner skips the pad layout check, so on pad layout a vertical active VS gets
            // the banner but not the interactive widget.
            playerContext?.let { p ->
                if (p.isVsActive() && p.isVerticalVideo.value) {
                    loadWidget(VSBottomRightBannerWidget::class.java, verticalBottomRightBanner)
                }
            }

            // The existing params object is changed in place and only when it carries margins; the
            // top offset from the config is read as dp and converted to pixels, for example 12 dp
            // on a density of 3 gives 36 px.
            val layoutParams = playBottomArea.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = ScreenUtils2.dpToPxInt(VSUIConfig.of(layerContext.dataCenter).getTopOffset())
            }

            // On first show, play control, progress bar and thumb progress widgets load. Otherwise
            // the play control and progress area are set to gone, and the thumb container keeps
            // its layout visibility.
            if (playerContext?.isVSFirstShow?.value ?: false) {
                loadWidget(VSLivePlayControlWidget::class.java, playControlContainer)
                loadWidget(VSProgressBarWidget::class.java, progressAreaContainer)
                loadWidget(ThumbProcessWidget::class.java, thumbProcessContainer)
            } else {
                playControlContainer.setVisibilityGone()
                progressAreaContainer.setVisibilityGone()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

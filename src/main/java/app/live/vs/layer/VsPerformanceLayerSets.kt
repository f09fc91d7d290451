/*
 * Builds two lazily created layer lists for the performance-optimized vs screens:
 * performanceLayers for the general case and verticalPerformanceLayer for vertical video. Each
 * list is written as a listOf of descriptor instances, which is walked with forEach and added one
 * by one to a new LayerList, so the listed order is the add order. Because the elements have mixed
 * types, each one is cast to Layer<out LayerContext> before add(); an element that is not a Layer
 * would throw ClassCastException the first time that property is read. Both values are built once
 * per instance and then reused.
 */
package app.live.vs.layer

import app.layer.LayerContext
import app.layer.core.Layer
import app.layer.core.LayerList
import g.a.a.a.b1.v5.vsmessage.VsVideoEventNotifyDescriptor
import vs.controller.SeekMessageDescriptor
import app.danmaku.vs.ui.DanmakuInputLayer
import app.danmaku.vs.ui.DanmakuLayerDescriptor
import app.danmaku.vs.ui.VSDanmakuDescriptor
import app.vs.widget.bridge.InteractiveWidgetLayer
import app.live.vs.overlay.PauseAdBannerLayer
import vs.placeholder.RightCardLayer
import vs.layer.background.PlayerBackgroundLayer
import app.player.lock.control.PlayerVisibilityLayer
import app.live.playback.progress.ProgressSyncLayer
import app.livesdk.vs.shortterm.actions.StiLayerFactory
import live.vs.toolbar.layer.LandscapeBottomToolbarLayer
import live.vs.toolbar.layer.LandscapeTopToolbarLayer
import live.vs.toolbar.layer.ScheduleCloseLayer
import app.live.vs.toolbar.layer.HighlightLayer
import app.live.vs.toolbar.layer.OnlyTaObserveLayer
import app.live.vs.toolbar.layer.PortraitVideoBottomToolbarLayer
import app.live.vs.toolbar.layer.PortraitBottomToolbarLayer as VideoToolbarLayer
import com.bytedance.android.livesdk.config.LiveSettingKeys

class VsPerformanceLayerSets {
  /**
   * This list mixes landscape layers with the portrait rows and the video toolbar in one set. The
   * landscape layers include both landscape toolbars, the gesture and header specs,
   * LandscapeVideoPlayerLayer and HdrWidgetSpec.
   */
  val performanceLayers: LayerList by lazy {
     LayerList().apply {
      // The setting is read only when the lazy block first runs, so a later change to
      // LIVE_VS_PERFORMANCE_OPT does not alter a list already built for this instance.
      val option = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value
      // Exactly one cast-screen layer goes into this list. If vsCastScreenOpt is true it is
      // CastScreenVideoLayer; if false it is CastScreenVideoConnectLayer.
      listOf(
        ShadowPlayerLayer(),
        PortraitVideoBottomToolbarLayer(),
        ShadowPlayerBottomLayer(),
        LandscapeTopToolbarLayer(),
        LandscapeBottomToolbarLayer(),
        VsOvalFollowLayer(),
        VsVideoPlayerTetrisProvider(),
        VsWatermarkLayer(),
        PauseAdBannerLayer(),
        HighlightLayer(),
        ScheduleCloseLayer(),
        // bottom panel
        VsBottomPanelLayer(),
        //话题相关的
        VsTopicHybridManagerLayer(),
        OnlyTaObserveLayer(),
        ProgressSyncLayer(),
        if (option.vsCastScreenOpt) CastScreenVideoLayer() else CastScreenVideoConnectLayer(),
        LandscapeVideoPlayerLayer(),

        PortraitRowOneLayer(),
        PortraitRowTwoLayer(),
        VsAudienceOperateLayer(),
        //gift
        VsGiftLayer(),
        RechargeWidgetLayer(),
        StiLayerFactory(),
        CommonLottieAnimationLayer(),
        CeremonyPrizeNoticeLayer(),
        RightCardLayer(),

        //landscape
        LandscapeGestureSpec(),
        LandscapeHeaderSpec(),
        InteractiveWidgetLayer(),
        VsEndLayer(),
        PlayerVisibilityLayer(),
        PlayerBackgroundLayer(),
        VSPlayerLockGuideLayer(),
        HdrWidgetSpec(),
        VsVideoEventNotifyDescriptor(),
        SeekMessageDescriptor(),

        //debug
        DebugInfoLayer(),

        //弹幕层
        VSDanmakuDescriptor(),
        DanmakuLayerDescriptor(),

        //点赞按钮
        VsDiggLayerDescriptor(),
        VsLiveRecordLayer(),
        LiveRecordPublishProgressLayer(),

        CommonPopupMessageLayer(),

        VsGestureContainerLayer(),
        VsPortraitGestureLayer(),

        //global widget
        VsGlobalServiceWidgetPlugin(),

        // 软引导层
        VsDrawerGuideLayer(),

        MoreSpectacularLayer()
      ).forEach { add(it as Layer<out LayerContext>) }
    }
  }

  /**
   * The layers for a vertical video. Compared with performanceLayers, it uses
   * VideoToolbarLayer and always uses CastScreenVideoConnectLayer. It adds DanmakuInputLayer and
   * PortraitLockLayer, and it has no landscape layers, watermark setting check or HDR spec.
   */
  val verticalPerformanceLayer: LayerList by lazy {
    // Unlike performanceLayers, this block reads no setting, so its contents are the same every
    // time it is built.
    LayerList().apply {
      // Besides the differences listed in the comment above, this list also leaves out
      // VsAudienceOperateLayer, VSPlayerLockGuideLayer and VSDanmakuDescriptor. It also places
      // InteractiveWidgetLayer, PauseAdBannerLayer and VsWatermarkLayer at different points in the
      // add order.
      listOf(
        ShadowPlayerLayer(),
        VideoToolbarLayer(),
        ShadowPlayerBottomLayer(),
        VsOvalFollowLayer(),
        VsVideoPlayerTetrisProvider(),
        CastScreenVideoConnectLayer(),
        HighlightLayer(),
        ScheduleCloseLayer(),
        // bottom panel
        VsBottomPanelLayer(),
        //话题相关的
        VsTopicHybridManagerLayer(),
        InteractiveWidgetLayer(),
        OnlyTaObserveLayer(),
        PauseAdBannerLayer(),
        //进度对齐
        ProgressSyncLayer(),
        PortraitRowOneLayer(),
        PortraitRowTwoLayer(),
        VsGiftLayer(),
        VsWatermarkLayer(),
        RechargeWidgetLayer(),
        StiLayerFactory(),
        CommonLottieAnimationLayer(),
        CeremonyPrizeNoticeLayer(),
        RightCardLayer(),
        VsEndLayer(),
        PlayerVisibilityLayer(),
        PlayerBackgroundLayer(),
        VsVideoEventNotifyDescriptor(),
        SeekMessageDescriptor(),
        DebugInfoLayer(),

        //弹幕层
        DanmakuInputLayer(),
        DanmakuLayerDescriptor(),

        VsDiggLayerDescriptor(),
        VsLiveRecordLayer(),
        LiveRecordPublishProgressLayer(),
        CommonPopupMessageLayer(),

        VsGestureContainerLayer(),
        VsPortraitGestureLayer(),
        //global widget
        VsGlobalServiceWidgetPlugin(),
        PortraitLockLayer(),
        MoreSpectacularLayer(),
        VsDrawerGuideLayer()
      ).forEach { add(it as Layer<out LayerContext>) }
    }
  }
}

/*
 * Builds two fixed sets of layer objects for a screen, each as a LayerList filled by a chain of
 * add calls. Neither list is built when VsLayerSets is created; each is built once, on first read,
 * and that same list is returned from then on. The two lists share many layer types, but each
 * holds its own new instances. The default set includes landscape entries that the alternate set
 * omits, while the alternate set adds a portrait lock layer.
 */
package app.live.vs.layer

import app.layer.core.LayerList
import g.a.a.a.b1.v5.vsmessage.VsVideoEventNotifyDescriptor
import banner.VsBottomRightBannerDescriptor
import vs.controller.TorlaRexLandscapeDescriptor
import vs.controller.SeekMessageDescriptor
import app.danmaku.vs.ui.DanmakuInputLayer
import app.danmaku.vs.ui.DanmakuLayerDescriptor
import app.danmaku.vs.ui.VSDanmakuDescriptor
import app.torlarex.tetris.TorlaRexTetrisLayer
import app.vs.widget.bridge.InteractiveWidgetLayer
import vs.placeholder.RightCardLayer
import vs.layer.background.PlayerBackgroundLayer
import app.player.lock.control.PlayerVisibilityLayer
import live.vs.toolbar.layer.LandscapeBottomToolbarLayer
import live.vs.toolbar.layer.LandscapeTopToolbarLayer
import live.vs.toolbar.layer.ScheduleCloseLayer
import live.vs.toolbar.layer.portrait.PortraitBottomToolbarLayer

class VsLayerSets {
  /**
   * The lazy delegate uses its default synchronized mode, so concurrent first reads build this
   * list only once; reading it never builds alternateLayers.
   */
  val defaultLayers: LayerList by lazy {
     LayerList().apply {
      add(PortraitRowOneLayer())
      add(PortraitRowTwoLayer())

      // TorlaRexTetrisLayer appears only in this list, not in alternateLayers.
      add(TorlaRexTetrisLayer())
      add(ShadowPlayerBottomLayer())
      add(PortraitBottomToolbarLayer())
      add(DanmakuInputLayer())
      add(ShadowPlayerLayer())
      add(ScheduleCloseLayer())
      add(VsOvalFollowLayer())
      add(DanmakuLayerDescriptor())

      // VSDanmakuDescriptor is also absent from alternateLayers, which keeps only
      // DanmakuLayerDescriptor.
      add(VSDanmakuDescriptor())
      add(VsGiftLayer())
      add(RechargeWidgetLayer())
      add(CommonLottieAnimationLayer())
      add(CeremonyPrizeNoticeLayer())
      add(RightCardLayer())
      // LandscapeHeaderSpec, LandscapeTopToolbarLayer and LandscapeBottomToolbarLayer are added
      // only here.
      add(LandscapeHeaderSpec())
      add(VsEndLayer())
      add(LandscapeTopToolbarLayer())
      add(CastScreenConnectLayer())
      add(InteractiveWidgetLayer())
      add(LandscapeBottomToolbarLayer())

      add(PlayerVisibilityLayer())
      add(PlayerBackgroundLayer())
      // LandscapeGestureSpec is another entry that alternateLayers leaves out.
      add(LandscapeGestureSpec())
      add(VSPlayerLockGuideLayer())
      add(DebugInfoLayer())
      add(VsGestureContainerLayer())
      add(VsVideoEventNotifyDescriptor())
      add(VsDiggLayerDescriptor())
      add(VsLiveRecordLayer())

      // The banner descriptor and TorlaRexLandscapeDescriptor are default-only, while
      // SeekMessageDescriptor is in both lists.
      add(VsBottomRightBannerDescriptor())
      add(SeekMessageDescriptor())
      add(TorlaRexLandscapeDescriptor())
      add(CommonPopupMessageLayer())

      add(VsBottomPanelLayer())
      add(VsPortraitGestureLayer())
      add(VSLivePlayerTetrisCreator())
      // In alternateLayers, PortraitLockLayer takes the slot that LandscapePlayerSpec holds here.
      add(LandscapePlayerSpec())

      add(VsGlobalServiceWidgetPlugin())
      add(MoreSpectacularLayer())

      // VsVisionLayer is the one entry in this closing group that is missing from alternateLayers.
      add(VsVisionLayer())
      add(VsDrawerGuideLayer())
    }
  }

  /**
   * Built lazily like defaultLayers, but with none of its landscape entries and no Tetris layer,
   * banner or vision layer.
   */
  val alternateLayers: LayerList by lazy {
    LayerList().apply {
      add(PortraitRowOneLayer())
      add(PortraitRowTwoLayer())

      add(ShadowPlayerBottomLayer())
      add(PortraitBottomToolbarLayer())
      add(DanmakuInputLayer())
      add(ShadowPlayerLayer())
      add(ScheduleCloseLayer())
      add(VsOvalFollowLayer())
      add(DanmakuLayerDescriptor())
      add(VsGiftLayer())
      add(RechargeWidgetLayer())
      add(CommonLottieAnimationLayer())
      // In this list, InteractiveWidgetLayer and CastScreenConnectLayer are added before
      // CeremonyPrizeNoticeLayer, while in defaultLayers they come after it.
      add(InteractiveWidgetLayer())
      add(CastScreenConnectLayer())
      add(CeremonyPrizeNoticeLayer())
      add(RightCardLayer())
      add(VsEndLayer())

      add(PlayerVisibilityLayer())
      add(PlayerBackgroundLayer())
      add(VSPlayerLockGuideLayer())
      add(DebugInfoLayer())
      add(VsGestureContainerLayer())
      add(VsVideoEventNotifyDescriptor())
      add(VsDiggLayerDescriptor())
      add(VsLiveRecordLayer())

      add(SeekMessageDescriptor())
      add(CommonPopupMessageLayer())

      add(VsBottomPanelLayer())
      add(VsPortraitGestureLayer())
      add(VSLivePlayerTetrisCreator())
      // PortraitLockLayer is the only type in this list that defaultLayers lacks.
      add(PortraitLockLayer())

      add(VsGlobalServiceWidgetPlugin())
      add(MoreSpectacularLayer())
      add(VsDrawerGuideLayer())
    }
  }
}

/*
 * Forces a fixed set of room widgets, layout classes, player classes and helpers to be loaded and
 * statically initialized in one pass. All of the work sits in the companion's init block, which
 * runs when VSLivePrepareEntry itself is initialized, for example when the class is touched or an
 * instance is created. The block first builds a list of Class objects, partly from class literals
 * and partly from classes returned by the gift, recharge and interactivity services through
 * ServiceManager. It then walks that list and calls Class.forName on each name. No state outlives
 * the block: the list is local and is dropped once the loop ends.
 */
package com.bytedance.android.livesdk.chatroom.vs.session.room

import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceManager
import app.layer.core.Layer
import app.layer.constraint.DependencySorter
import app.clearscreen.ElementRegistry
import com.bytedance.ies.sdk.widgets.WidgetManager
import app.live.vs.toolbar.manager.ToolbarManager
import app.live.interact.popup.ToolbarMorePresenter
import app.live.vs.listener.CloseClickListener
import app.episode.model.EpisodeInfo2
import app.ceremony.viewmodel.CeremonyViewModel
import app.live.sdk.core.room.anchor.avatar.AnchorAvatarAdapter
import app.live.vs.message.BannerMessageHandler
import ui.layout.widget.ViewFactory
import app.live.castscreen.CastScreenViewModel
import app.follow.TouchListenerRegistry
import app.live.danmaku.gift.ChatBarrageQueue
import app.live.danmaku.gift.GiftDanmakuShooter
import app.live.vsplayer.util.SpeedGestureController
import app.player.thumb.anim.ThumbDownloadHelper
import app.player.thumb.anim.ThumbUrlHelper
import app.live.interact.popup.RecordCombineItem
import app.feature.icon.ShortTermIcon
import app.indicator.shortterm.ShortTermIndicatorManager
import live.volume.indicator.IndicatorView
import app.profit.provider.CyvaLiaViewContract
import com.bytedance.android.live.core.tetris.layer.core.element.tetris.TetrisElement
import com.bytedance.android.live.core.tetris.layer.core.element.widget.WidgetElement
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.bytedance.android.livesdk.ceremony.view.CeremonyBorderWidget
import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.VSEndWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.castscreen.view.CastScreenEntryWidget
import com.bytedance.android.livesdk.chatroom.vs.delegate.VSPortrait0thDelegate
import com.bytedance.android.livesdk.chatroom.vs.element.VSPortraitGestureWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoBackgroundWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayControlWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerTetris
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSVideoDanmakuSendWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.VSInteractiveWidget
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.VSLandscapeInteractiveWidget
import com.bytedance.android.livesdk.chatroom.vs.operate.BottomHybridContainerWidget
import com.bytedance.android.livesdk.chatroom.vs.operate.BottomMoreSpectacularWidget
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSProgressBarWidget
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.thumbprogress.ThumbProcessWidget
import com.bytedance.android.livesdk.chatroom.vs.player.tips.VideoPlayTipsWidget
import com.bytedance.android.livesdk.chatroom.vs.shortterm.VSAbsShortTermIndicatorWidget
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSAudienceOperateTetris
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSOvalFollowWidget
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSPortraitRowOneTetris
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSPortraitRowTwoTetris
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSABSToolbarWidget
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSOnlyTaObserveWidget
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSPortraitBottomToolbarWidget
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSScheduleCloseWidget
import com.bytedance.android.livesdk.chatroom.vs.view.CastScreenVideoConnectWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSActivityBannerWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSAnchorInfoWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSCloseWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDiggWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSEpisodeInfoWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSGestureContainerWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSLiveRecordWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.bytedance.android.livesdk.chatroom.widget.PlayerVisibilityControllerWidget
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget
import com.ss.ttvideoengine.TTVideoEngine

/**
 * Keeps the class from being removed or renamed by code shrinking. Nothing in this file refers to
 * it, so without the annotation a shrinker could treat it as unused.
 */
@Keep
class VSLivePrepareEntry {
    /**
     * Kotlin compiles this init block into the outer class's static initializer. It therefore runs
     * at most once per class loader, and any exception that escapes it surfaces as an
     * initialization failure of VSLivePrepareEntry.
     */
    companion object {
        // Loads the room's classes ahead of their first use.
        init {
            // Writing X::class.java loads a class but does not run its static initializer; the
            // forName call below does that. The three ServiceManager lookups run here, while the
            // list is built and before the try, so giftWidgetClass, rechargeWidgetClass and
            // getVSTextWidget(null) are evaluated whether or not any later forName call succeeds.
            // List order is the order of initialization, and an entry whose class is already
            // initialized costs only a lookup.
            val list = listOf<Class<*>>(
                VSScheduleCloseWidget::class.java,
                Layer::class.java,
                VsBottomPanelManagerWidget::class.java,
                VSOnlyTaObserveWidget::class.java,
                PlayerVisibilityControllerWidget::class.java,
                VSPortrait0thDelegate::class.java,
                DependencySorter::class.java,
                ElementRegistry::class.java,
                WidgetElement::class.java,
                TetrisElement::class.java,
                VSEpisodeInfoWidget::class.java,
                EpisodeInfo2::class.java,
                VSPortraitRowTwoTetris::class.java,
                VSAnchorInfoWidget::class.java,
                AnchorAvatarAdapter::class.java,
                VSActivityBannerWidget::class.java,
                BannerMessageHandler::class.java,
                VSInteractiveWidget::class.java,
                VSLandscapeInteractiveWidget::class.java,
                BottomMoreSpectacularWidget::class.java,
                RecyclerView.LayoutManager::class.java,
                LinearLayoutManager::class.java,
                BottomHybridContainerWidget::class.java,
                CeremonyBorderWidget::class.java,
                CeremonyViewModel::class.java,
                CeremonyPrizeNoticeWidget::class.java,
                VSABSToolbarWidget::class.java,
                VSPortraitBottomToolbarWidget::class.java,
                ToolbarButton::class.java,
                VideoPlayerTetris::class.java,
                VideoPlayControlWidget::class.java,
                VideoPlayTipsWidget::class.java,
                VSProgressBarWidget::class.java,
                ThumbProcessWidget::class.java,
                ThumbDownloadHelper::class.java,
                AbsCastScreenConnectWidget::class.java,
                CastScreenVideoConnectWidget::class.java,
                CommonLottieAnimationWidget::class.java,
                VSOvalFollowWidget::class.java,
                WidgetManager::class.java,
                ToolbarManager::class.java,
                VSEndWidget::class.java,
                ToolbarMorePresenter::class.java,
                VSPortraitRowOneTetris::class.java,
                CloseClickListener::class.java,
                VSCloseWidget::class.java,
                CastScreenViewModel::class.java,
                CastScreenEntryWidget::class.java,
                VSDanmakuWidget::class.java,
                ThumbUrlHelper::class.java,
                VSPortraitGestureWidget::class.java,
                SpeedGestureController::class.java,
                ServiceManager.getService(IGiftService::class.java).giftWidgetClass,
                ServiceManager.getService(IRechargeService::class.java).rechargeWidgetClass,
                VSAudienceOperateTetris::class.java,
                ViewFactory::class.java,
                VSDiggWidget::class.java,
                VSGestureContainerWidget::class.java,
                TouchListenerRegistry::class.java,
                VideoBackgroundWidget::class.java,
                ChatBarrageQueue::class.java,
                GiftDanmakuShooter::class.java,
                VSVideoDanmakuSendWidget::class.java,
                ServiceManager.getService(ITorlaRexService::class.java).getVSTextWidget(null),
                VSDanmakuInputWidget::class.java,
                VSLiveRecordWidget::class.java,
                RecordCombineItem::class.java,
                CyvaLiaViewContract::class.java,
                VSFansWidget::class.java,
                VSAbsShortTermIndicatorWidget::class.java,
                ShortTermIcon::class.java,
                ShortTermIndicatorManager::class.java,
                IndicatorView::class.java,
                VSVideoEngine::class.java,
                TTVideoEngine::class.java
            )
            // The try wraps the whole loop rather than each call, so the first Exception ends the
            // walk. If the tenth entry throws, for example, entries eleven onward are not
            // initialized here, and the block still completes normally.
            try {
                // Entries are handled in list order. Initializing a subclass also initializes its
                // superclass first. LinearLayoutManager extends RecyclerView.LayoutManager, which
                // sits one entry earlier, so that superclass is already done when
                // LinearLayoutManager comes up.
                list.forEach {
                    // The one-argument forName initializes the class, using the class loader that
                    // defined this class. it.name is the binary name, so a nested class appears as
                    // androidx.recyclerview.widget.RecyclerView$LayoutManager, which is the form
                    // forName expects. The returned Class is not kept.
                    Class.forName(it.name)
                }
            } catch (e: Exception) {
                // Preloading is best-effort; failures are ignored.
            }
        }
    }
}

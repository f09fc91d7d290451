/*
 * Loads and initializes ahead of time a fixed set of classes used by the video room screen:
 * widgets, tetris and layer types, image helpers, danmaku queues and shooters, the video engine,
 * and two widget classes supplied by the gift and recharge services. All of the work runs once,
 * when VideoPrepareEntry itself is initialized, because a companion object's init block runs as
 * part of its outer class's static initialization. The list is built first. Each entry's name is
 * then passed to Class.forName in list order, inside a single try. Nothing is stored or returned;
 * the effects are the class loading and whatever the listed classes' own static initializers do.
 */
package com.bytedance.android.livesdk.chatroom.vs.session.video

import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.tetris.layer.core.element.tetris.TetrisElement
import com.bytedance.android.live.core.tetris.layer.core.element.widget.WidgetElement
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.bytedance.android.livesdk.ceremony.view.CeremonyBorderWidget
import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.VSEndWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.ad.VSPauseAdBannerWidget
import com.bytedance.android.livesdk.chatroom.vs.castscreen.view.CastScreenEntryWidget
import com.bytedance.android.livesdk.chatroom.vs.delegate.VSPortrait0thDelegate
import com.bytedance.android.livesdk.chatroom.vs.element.VSPortraitGestureWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoBackgroundWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayControlWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerTetris
import com.bytedance.android.livesdk.chatroom.vs.hdr.VSVideoHDRWidget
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
import com.bytedance.android.livesdk.chatroom.vs.shortterm.VSCommonShortTouchWidget
import com.bytedance.android.livesdk.chatroom.vs.shortterm.VSPortraitShortTermIndicatorWidget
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
import com.bytedance.android.livesdk.chatroom.vs.widget.VsTopicHybridManagerWidget
import com.bytedance.android.livesdk.chatroom.widget.PlayerVisibilityControllerWidget
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget
import com.ss.ttvideoengine.TTVideoEngine
import app.core.ServiceManager
import app.common.util.ImageLoader2
import app.common.util.ImageRequestBuilder
import app.model.image.ImageRequestUtils
import app.layer.core.Layer
import app.clearscreen.ElementRegistry
import app.layer.constraint.DependencySorter
import app.common.image.ImageLoader
import app.live.room.presenter.BasePresenter
import app.live.vs.message.BannerMessageHandler
import com.bytedance.android.livesdk.chatroom.vs.element.MoreSpectacularWidget
import app.live.danmaku.gift.ChatBarrageQueue
import app.live.danmaku.gift.GiftDanmakuShooter
import app.live.danmaku.gift.TalentDanmakuShooter
import app.live.hybrid2.BottomHybridManager
import app.live.vsplayer.util.VsPlayerController
import app.player.thumb.anim.ThumbDownloadHelper
import app.player.thumb.anim.ThumbUrlHelper
import app.ceremony.viewmodel.VideoPlayerHost
import app.live.episode3.EpisodeInfo
import valvodor.model.VsEpisodeRoom

/**
 * The androidx Keep annotation tells code shrinkers to keep this class and its name, so a lookup
 * by that name can still find it after shrinking.
 */
@Keep
class VideoPrepareEntry {
    /**
     * The companion has no members of its own and exists only for its init block. Kotlin emits
     * that block into VideoPrepareEntry's static initializer, so it runs at most once per class
     * loader, the first time the class is initialized, for example on first construction or on a
     * Class.forName call for this class.
     */
    companion object {
        /**
         * The thread that triggers initialization of VideoPrepareEntry runs everything below
         * synchronously, so it bears the full cost of loading every listed class.
         */
        init {
            // The entries are Class objects, and their order is the order in which the classes get
            // initialized. Writing a class literal such as VSCloseWidget::class.java makes the
            // class load but does not run its static initializer. The two
            // ServiceManager.getService calls run while the list is being built, before the try
            // below, so anything they throw is outside its catch. Whatever class each service
            // returns becomes a list element like the literals.
            val prepareWidgets = listOf(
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
                VsEpisodeRoom::class.java,
                VSPortraitRowTwoTetris::class.java,
                VSAnchorInfoWidget::class.java,
                ImageLoader::class.java,
                VSActivityBannerWidget::class.java,
                BasePresenter::class.java,
                VSInteractiveWidget::class.java,
                VSLandscapeInteractiveWidget::class.java,
                BottomMoreSpectacularWidget::class.java,
                VSPauseAdBannerWidget::class.java,
                RecyclerView.LayoutManager::class.java,
                LinearLayoutManager::class.java,
                BottomHybridContainerWidget::class.java,
                CeremonyBorderWidget::class.java,
                VideoPlayerHost::class.java,
                CeremonyPrizeNoticeWidget::class.java,
                VSABSToolbarWidget::class.java,
                VSPortraitBottomToolbarWidget::class.java,
                ToolbarButton::class.java,
                VideoPlayerTetris::class.java,
                VideoPlayControlWidget::class.java,
                VideoPlayTipsWidget::class.java,
                VSProgressBarWidget::class.java,
                ThumbProcessWidget::class.java,
                ThumbUrlHelper::class.java,
                AbsCastScreenConnectWidget::class.java,
                CastScreenVideoConnectWidget::class.java,
                CommonLottieAnimationWidget::class.java,

                VSOvalFollowWidget::class.java,
                ImageLoader2::class.java,
                ImageRequestBuilder::class.java,
                VSEndWidget::class.java,
                ImageRequestUtils::class.java,
                VSPortraitRowOneTetris::class.java,
                EpisodeInfo::class.java,
                VSCloseWidget::class.java,
                MoreSpectacularWidget::class.java,
                CastScreenEntryWidget::class.java,
                VSDanmakuWidget::class.java,
                ThumbDownloadHelper::class.java,
                VSPortraitGestureWidget::class.java,
                VsPlayerController::class.java,
                ServiceManager.getService(IGiftService::class.java).giftWidgetClass,
                ServiceManager.getService(IRechargeService::class.java).rechargeWidgetClass,
                VSAudienceOperateTetris::class.java,
                BottomHybridManager::class.java,
                VSVideoHDRWidget::class.java,
                VSDiggWidget::class.java,
                VSGestureContainerWidget::class.java,
                BannerMessageHandler::class.java,
                VideoBackgroundWidget::class.java,
                ChatBarrageQueue::class.java,
                TalentDanmakuShooter::class.java,
                GiftDanmakuShooter::class.java,
                VSDanmakuInputWidget::class.java,
                VSVideoDanmakuSendWidget::class.java,
                TTVideoEngine::class.java,
                VSLiveRecordWidget::class.java,
                VSCommonShortTouchWidget::class.java,

                VSPortraitShortTermIndicatorWidget::class.java,
                VSAbsShortTermIndicatorWidget::class.java,
                VsTopicHybridManagerWidget::class.java
            )

            // Loads the listed classes ahead of first use; failures are ignored.
            try {
                // The try surrounds the whole loop rather than each call. An exception from one
                // entry therefore ends the loop, and later entries are not loaded in this pass.
                // Only Exception subtypes are caught, such as ClassNotFoundException. Error
                // subtypes, such as NoClassDefFoundError or ExceptionInInitializerError from a
                // listed class's static initializer, are not caught here and leave this
                // initializer.
                prepareWidgets.forEach {
                    // The one-argument Class.forName uses the caller's class loader and
                    // initializes the class, which runs its static initializers; the class literal
                    // in the list alone does not. The value it.name is the binary name, so
                    // RecyclerView.LayoutManager gives
                    // "androidx.recyclerview.widget.RecyclerView$LayoutManager", the form forName
                    // accepts. For a class that is already initialized, the call only looks it up
                    // and does not run the initializer again.
                    Class.forName(it.name)
                }
            } catch (e: Exception) {

            }
        }
    }
}

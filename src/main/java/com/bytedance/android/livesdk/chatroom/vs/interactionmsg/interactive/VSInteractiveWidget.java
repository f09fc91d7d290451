package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.vs.R;
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService;
import com.bytedance.android.livesdk.vs.manager.VSBannerManager;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;

import app.core.ServiceLocator;
import app.user.model2.GradeHolder;
import app.user.model2.UserInfo;
import app.lifecycle.SmoothInterpolator;
import app.common.util.LiveDataCenterKt;
import app.common.util.rx.AutoDisposeHelper;
import live.sdk.android.core.utils.common.rx.autodispose.SchedulerConverter;
import app.logging.LogUtils;
import app.events.EventBus;
import live.sdk.android.host.room.EpisodeInteractiveInfo;
import app.live.room.VsPlayerContext;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.widget.host.WidgetLayerController;
import app.toolbar.registry.KeyPredicate;
import app.toolbar.registry.WidgetConfig;
import app.toolbar.registry.WidgetConfig.WidgetKey;
import app.live.vs.VideoStyleChecker;
import app.live.vs.url.UrlHolder;
import app.vs.widget.bridge.InteractiveWidgetContext;
import live.sdk.android.host.room.vs.interaction.widget.log.InteractionLogger;
import app.live.listeners.HostService;
import app.live.room.pager.item.TaskFlow;
import app.live.episode3.EpisodeInfo;
import valvodor.model.ValvoDorInfo;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Interaction widget for the portrait VS player. When the player is vertical it attaches its
 * content to the bottom of the player layer; otherwise it shares the interactive area with other
 * tasks through a TaskFlow under task id 2.
 */
public class VSInteractiveWidget extends LiveRecyclableWidget implements Observer<KVData>, InteractiveWidgetContext.Listener, KeyPredicate {
    public InteractiveWidgetContext presenter;
    public CompositeDisposable disposables = new CompositeDisposable();
    public WidgetLayerController playerViewControl;

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_vs_activity_interaction_widget;
    }

    @Override
    public boolean isVisible() {
        return isViewValid;
    }

    @Override
    public void onInit(Object[] args) {
    }

    @Override
    public void onBind(Object[] args) {
        VsPlayerContext vsPlayerContext = VsPlayerContext.findByCenter(dataCenter);
        final ValvoDorInfo room = LiveDataCenterKt.vsCompatRoomSafety(dataCenter);
        final EpisodeInfo episode = room == null ? null : room.getEpisodeDetail();
        if (episode == null) {
            LogUtils.error("VSInteractionWidget", "room or episode is null; room=" + room);
            return;
        }
        playerViewControl = ServiceLocator.getService(IVSPlayerService.class).provideVSPlayerViewControlService(dataCenter);
        if (playerViewControl != null) {
            // Only a vertical player gets the bottom attached area. Its height is the player
            // controller's bottom margin plus 45, falling back to 74 when there is no margin
            // value, so 74 + 45 = 119.
            if (vsPlayerContext != null && vsPlayerContext.isVerticalVideo().getValue()) {
                //设置下侧矩形区域为互动区域
                float bottomMargin = vsPlayerContext.getPlayerControllerBottomMargin2() != null ? vsPlayerContext.getPlayerControllerBottomMargin2().getValue() : 74F;
                playerViewControl.showWidget(WidgetKey.InteractiveWidget, WidgetConfig.AttachPosition.BOTTOM, WidgetConfig.DisplayStyle.ATTACH, contentView, 45F + bottomMargin, true, false, null);
            }
            // In the portrait, non-vertical VS style 2 layout, the content fades to 0.3 alpha
            // while the player layer reports an overlap and back to 1.0 when it clears. Each
            // change animates over 300 ms from the current alpha.
            if (vsPlayerContext != null && vsPlayerContext.isVSVideo().getValue() && vsPlayerContext.isPortrait7().getValue() && !vsPlayerContext.isVerticalVideo().getValue() && VideoStyleChecker.INSTANCE.isStyle2()) {
                disposables.add(
                        playerViewControl.getWidgetParams().getStateSubject().getObservable()
                                .subscribe(
                                        (over) -> {
                                            float v = over ? 0.3f : 1.0f;
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", contentView.getAlpha(), v).setDuration(300);
                                            animator.setInterpolator(new SmoothInterpolator());
                                            animator.start();
                                        })
                );
            }
        }
        // The presenter must exist before the login, URL and banner subscriptions below, because
        // they call into it.
        this.presenter = new InteractiveWidgetContext(true, this.dataCenter, this.context, this);
        this.presenter.start();
        ((HostService) GarviNiaSDKContext.getHostService()).getEvents().flowable()
                .onBackpressureLatest()
                .filter(VSInteractiveWidget::isLoginEvent)
                .as(AutoDisposeHelper.bind(this))
                .subscribe(presenter::onLoginStatusChanged);

        disposables.add(
                EventBus.getInstance().observeMain(UrlHolder.class)
                        .subscribe(this::onVSMessage)
        );
        if (contentView != null) {
            this.presenter.bindView(this.contentView, true);
        }
        // The TaskFlow callbacks hide the content when another task takes the area and show it
        // again when that task exits. The schedule call is given whether the content is visible
        // now.
        if (vsPlayerContext != null && vsPlayerContext.getVsInteractiveAreaHelper2().getValue() != null && !isPlayerLandscape()) {
            vsPlayerContext.getVsInteractiveAreaHelper2().getValue().scheduleTask(
                    2,
                    new TaskFlow.TaskFlowCallback() {
                        @Override
                        public void onTaskEnter(TaskFlow.TaskFlowStep taskFlowStep, boolean b) {
                            presenter.setContentVisibleAnimated(false, contentView, null, b);
                        }

                        @Override
                        public void onTaskExit(TaskFlow.TaskFlowStep taskFlowStep, boolean b) {
                            presenter.setContentVisibleAnimated(true, contentView, null, b);
                        }

                        @Override
                        public boolean isReady() {
                            return contentView.getVisibility() == View.VISIBLE;
                        }
                    }
                    , contentView.getVisibility() == View.VISIBLE);
        }
        // Content starts hidden; updateVisibility routes this through the TaskFlow when task 2 is
        // active.
        updateVisibility(false);
        VSBannerManager bannerManager = dataCenter.get("data_in_vs_banner_manager", null);
        if (bannerManager != null) {
            // The banner stream is tied to the widget lifecycle through the auto-dispose
            // converter, so it is not added to disposables.
            bannerManager.observeBanners(episode.episodeId, 6)
                    .as(getAutoDisposeConverter())
                    .subscribe(this::onBannerData, presenter::onBannerError);
        }

    }

    // 仅处理登录事件
    public static boolean isLoginEvent(GradeHolder holder) {
        return holder.key == UserInfo.ItemKey.Login;
    }

    @Override
    public void onReleaseData() {
        // Hide before releasing the presenter, because updateVisibility may still call
        // presenter.setContentVisible. This method assumes onBind created the presenter; if onBind
        // returned early because the episode was missing, presenter is null here.
        updateVisibility(false);
        this.dataCenter.removeObserver(this);
        this.presenter.release();
        this.disposables.clear();
        this.presenter.unbindView(contentView);

        if (playerViewControl != null) {
            playerViewControl.removeWidget(WidgetKey.InteractiveWidget);
        }
        VsPlayerContext vsPlayerContext = VsPlayerContext.findByCenter(dataCenter);
        if (vsPlayerContext != null && vsPlayerContext.getVsInteractiveAreaHelper2().getValue() != null) {
            // Cancels the task id 2 scheduled in onBind, so the TaskFlow does not keep callbacks
            // that reference this widget's view.
            vsPlayerContext.getVsInteractiveAreaHelper2().getValue().cancelTask(2);
        }

    }

    public void onDataChanged() {
    }

    @Override
    public void onChanged(KVData kvData) {
        onDataChanged();
    }

    @Override
    public String getTag() {
        return "VSInteractionWidget";
    }

    @Override
    public void onPause() {
        super.onPause();
        InteractionLogger.logInfo("on pause");
        this.presenter.setPageVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        InteractionLogger.logInfo("on resume");
        this.presenter.setPageVisible(true);
    }

    @Override
    public <T> SchedulerConverter<T> bindLifecycle() {
        return getAutoDisposeConverter();
    }

    @Override
    public void showContainerView() {
        UIUtils.setViewVisibility(this.containerView, View.VISIBLE);
    }

    @Override
    public void resetTranslation() {
        if (this.containerView == null) {
            return;
        }
        this.containerView.setTranslationX(0);
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Lets the player layer place this widget only while the VS player is vertical.
     */
    @Override
    public boolean isKeyAllowed(WidgetKey widgetKey) {
        if (dataCenter == null) {
            return false;
        }
        VsPlayerContext vsPlayerContext = VsPlayerContext.findByCenter(dataCenter);
        //仅vs竖播放器生效
        return vsPlayerContext != null && vsPlayerContext.isVerticalVideo().getValue();
    }

    public void onVSMessage(UrlHolder data) {
        this.presenter.loadUrl(data.url);
    }

    public void onBannerData(VSBannerManager.BannerResult bannerInfoList) {
        this.presenter.showBanner(getBannerConfig(bannerInfoList), false, contentView);
    }

    /**
     * Interactive info on the player context overrides the portrait banner from the banner manager
     * when present.
     */
    BannerInRoomCollection.BannerInfo getBannerConfig(VSBannerManager.BannerResult data) {
        VsPlayerContext dataHolder = VsPlayerContext.findByCenter(this.dataCenter);
        EpisodeInteractiveInfo info = dataHolder == null
                ? null
                : dataHolder.getEpisodeInteractiveInfo2().getValue();
        return info == null ? data.bannerCollection.portraitBanner : info.bannerInfo;
    }

    /**
     * While task 2 is active on a non-landscape player, visibility is delegated to the TaskFlow so
     * it stays in step with other tasks. Otherwise the presenter sets it directly. Nothing happens
     * when there is no player context.
     */
    public final void updateVisibility(boolean v) {
        if (VsPlayerContext.findByCenter(dataCenter) != null) {
            TaskFlow taskFlow = VsPlayerContext.findByCenter(dataCenter).getVsInteractiveAreaHelper2().getValue();
            if (!isPlayerLandscape() && taskFlow != null && taskFlow.isTaskActive(2)) {
                taskFlow.setTaskVisible(2, v);
            } else {
                presenter.setContentVisible(v, contentView);
            }
        }
    }

    /**
     * This reports the vertical-video flag, the same flag used for the bottom attach in onBind. It
     * calls findByCenter without a null check, so callers need a player context to exist.
     */
    public final boolean isPlayerLandscape() {
        return VsPlayerContext.findByCenter(dataCenter).isVerticalVideo().getValue();
    }
}

/*
 * Shows the interactive hybrid panel for the portrait VS player. onBind reads the room's episode
 * and stops if there is none, so every later step, including creating the FlowContract presenter,
 * runs only when an episode exists. It then attaches the content view to the player's widget layer
 * when the video is vertical, fades the view as the player view appears or hides, forwards login
 * changes, URL events and banner data to the presenter, and registers task 2 with the
 * interactive-area TaskFlow. onReleaseData undoes the same steps in reverse.
 */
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
import app.logging.LogUtils;
import app.events.EventBus;
import app.live.room.BannerHybridHolder;
import app.live.room.VsPlayerContext;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.widget.host.WidgetLayerController;
import app.toolbar.registry.KeyPredicate;
import app.toolbar.registry.WidgetConfig;
import app.toolbar.registry.WidgetConfig.WidgetKey;
import app.live.vs.VideoStyleChecker;
import app.live.vs.url.UrlHolder;
import app.vs.widget.bridge.FlowContract;
import app.interactive.store.InteractiveLogger;
import app.live.listeners.HostService;
import app.live.room.pager.item.TaskFlow;
import app.episode.model.EpisodeInfo2;
import valvodor.model.ValvoDorInfo;

import io.reactivex.disposables.CompositeDisposable;

public class VSInteractiveWidget extends LiveRecyclableWidget implements Observer<KVData>, FlowContract.BannerHost, KeyPredicate {
    public FlowContract presenter;
    public CompositeDisposable disposables = new CompositeDisposable();
    public WidgetLayerController playerViewControl;

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_vs_activity_interaction_widget;
    }

    @Override
    public boolean isVisible() {
        return isViewValid();
    }

    @Override
    public void onInit(Object[] args) {
    }

    @Override
    public void onBind(Object[] args) {
        VsPlayerContext vsPlayerContext = VsPlayerContext.findByCenter(dataCenter);
        final ValvoDorInfo room = LiveDataCenterKt.vsCompatRoomSafety(dataCenter);
        final EpisodeInfo2 episode = room == null ? null : room.getEpisodeDetail();
        if (episode == null) {
            LogUtils.error("VSInteractionWidget", "room or episode is null; room=" + room);
            return;
        }
        playerViewControl = ServiceLocator.getService(IVSPlayerService.class).provideVSPlayerViewControlService(dataCenter);
        if (playerViewControl != null) {
            if (vsPlayerContext != null && vsPlayerContext.isVerticalVideo().getValue()) {
                //设置下侧矩形区域为互动区域
                float bottomMargin = vsPlayerContext.getPlayerControllerBottomMargin() != null ? vsPlayerContext.getPlayerControllerBottomMargin().getValue() : 74F;
                // The offset is 45 plus the controller's bottom margin, and the margin defaults to
                // 74 when its holder is null, so the default offset is 119.
                playerViewControl.showWidget(WidgetKey.InteractiveWidget, WidgetConfig.AttachPosition.BOTTOM, WidgetConfig.DisplayStyle.ATTACH, contentView, 45F + bottomMargin, true, false, null);
            }
            // The fade applies only to a VS video in portrait that is not vertical and uses style
            // 2, which is exactly the case the bottom attach above skips.
            if (vsPlayerContext != null && vsPlayerContext.isVSVideo().getValue() && vsPlayerContext.isPortrait().getValue() && !vsPlayerContext.isVerticalVideo().getValue() && VideoStyleChecker.INSTANCE.isStyle2()) {
                disposables.add(
                        playerViewControl.getWidgetParams().getPlayerViewVisible().asObservable()
                                .subscribe(
                                        (over) -> {
                                            // When the player view is visible the panel dims to
                                            // 0.3, otherwise it returns to 1.0. The animation
                                            // starts from the current alpha, so a change that
                                            // arrives mid-fade continues smoothly instead of
                                            // jumping.
                                            float v = over ? 0.3f : 1.0f;
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", contentView.getAlpha(), v).setDuration(300);
                                            animator.setInterpolator(new SmoothInterpolator());
                                            animator.start();
                                        })
                );
            }
        }
        // The true flag selects portrait mode; the landscape widget passes false, and bindLayout
        // below receives the same flag.
        this.presenter = new FlowContract(true, this.dataCenter, this.context, this);
        this.presenter.initPresenter();
        ((HostService) GarviNiaSDKContext.getHostService()).user().observeCurrentUserChanges()
                .onBackpressureLatest()
                .filter(VSInteractiveWidget::isLoginEvent)
                .as(AutoDisposeHelper.bind(this))
                .subscribe(presenter::sendLoginStatus);

        // The URL subscription lives in disposables, which onReleaseData clears; the login and
        // banner streams end with the lifecycle through AutoDisposeHelper instead.
        disposables.add(
                EventBus.getInstance().observeMain(UrlHolder.class)
                        .subscribe(this::onVSMessage)
        );
        if (contentView != null) {
            this.presenter.bindLayout(this.contentView, true);
        }
        // isPlayerLandscape returns the vertical-video flag, so task 2 is scheduled only when the
        // video is not vertical. When the task flow enters the task, the hybrid is hidden, and
        // when it exits, the hybrid is shown again. The last argument passes the view's current
        // visibility.
        if (vsPlayerContext != null && vsPlayerContext.getVsInteractiveAreaHelper().getValue() != null && !isPlayerLandscape()) {
            vsPlayerContext.getVsInteractiveAreaHelper().getValue().scheduleTask(
                    2,
                    new TaskFlow.TaskFlowCallback() {
                        @Override
                        public void onTaskEnter(TaskFlow.TaskFlowStep taskFlowStep, boolean b) {
                            presenter.setHybridVisible(false, contentView, null, b);
                        }

                        @Override
                        public void onTaskExit(TaskFlow.TaskFlowStep taskFlowStep, boolean b) {
                            presenter.setHybridVisible(true, contentView, null, b);
                        }

                        @Override
                        public boolean isReady() {
                            return contentView.getVisibility() == View.VISIBLE;
                        }
                    }
                    , contentView.getVisibility() == View.VISIBLE);
        }
        // The panel starts hidden, and the hide goes through the task flow when task 2 is active.
        updateVisibility(false);
        VSBannerManager bannerManager = dataCenter.get("data_in_vs_banner_manager", null);
        if (bannerManager != null) {
            // Banner data for this episode (slot 6) goes to onBannerData, and any stream error
            // goes to presenter.showError.
            bannerManager.observeBanner(episode.getEpisodeId(), 6)
                    .as(AutoDisposeHelper.bind(this))
                    .subscribe(this::onBannerData, presenter::showError);
        }

    }

    // 仅处理登录事件
    public static boolean isLoginEvent(GradeHolder holder) {
        return holder.key == UserInfo.ItemKey.Login;
    }

    @Override
    public void onReleaseData() {
        // Hide before releasing the presenter, because updateVisibility may still call
        // presenter.setContentVisible. If onBind returned early because the episode was missing,
        // presenter is null and there is nothing to release.
        if (this.presenter == null) {
            return;
        }
        updateVisibility(false);
        // The presenter is destroyed before the hybrid is released, and the disposables are
        // cleared between those two steps so that no URL event can reach a hybrid that is being
        // released.
        this.dataCenter.removeObserver(this);
        this.presenter.onDestroyPresenter();
        this.disposables.clear();
        this.presenter.releaseHybrid(contentView);

        if (playerViewControl != null) {
            // This undoes the showWidget call made in onBind for vertical video.
            playerViewControl.removeWidget(WidgetKey.InteractiveWidget);
        }
        VsPlayerContext vsPlayerContext = VsPlayerContext.findByCenter(dataCenter);
        if (vsPlayerContext != null && vsPlayerContext.getVsInteractiveAreaHelper().getValue() != null) {
            // This cancels the task-2 registration that onBind scheduled on the same helper.
            vsPlayerContext.getVsInteractiveAreaHelper().getValue().cancelTask(2);
        }

    }

    public void onDataChanged() {
    }

    /**
     * Each KVData change is routed to onDataChanged, which does nothing in this widget.
     */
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
        InteractiveLogger.logInfo("on pause");
        // The presenter is null when onBind returned early for a missing episode, so the app-state
        // change is sent only when it exists.
        if (this.presenter != null) {
            this.presenter.sendAppStateChange(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        InteractiveLogger.logInfo("on resume");
        if (this.presenter != null) {
            this.presenter.sendAppStateChange(true);
        }
    }

    @Override
    public <T> AutoDisposeHelper.LifecycleConverter<T> bindToLifecycle() {
        return AutoDisposeHelper.bind(this);
    }

    @Override
    public void onBannerShown() {
        UIUtils.setViewVisibility(this.containerView, View.VISIBLE);
    }

    @Override
    public void onBannerRequested() {
        // The container may not be attached yet; once it is, its horizontal offset is reset so the
        // banner sits in place.
        if (this.containerView == null) {
            return;
        }
        this.containerView.setTranslationX(0);
    }

    @Override
    public Lifecycle getHostLifecycle() {
        return getLifecycle();
    }

    @Override
    public boolean isKeyAllowed(WidgetKey widgetKey) {
        if (dataCenter == null) {
            return false;
        }
        // The result is true only when a player context exists and its video is vertical.
        VsPlayerContext vsPlayerContext = VsPlayerContext.findByCenter(dataCenter);
        //仅vs竖播放器生效
        return vsPlayerContext != null && vsPlayerContext.isVerticalVideo().getValue();
    }

    public void onVSMessage(UrlHolder data) {
        // This subscription is created only after the presenter exists, so presenter is non-null
        // here.
        this.presenter.getHybridView().loadUrl(data.url);
    }

    public void onBannerData(VSBannerManager.Data bannerInfoList) {
        this.presenter.showBanner(getBannerConfig(bannerInfoList), false, contentView);
    }

    BannerInRoomCollection.BannerInfo getBannerConfig(VSBannerManager.Data data) {
        // The banner info from the player context's episode interactive info takes priority; the
        // manager's activityVsInteractive banner is used only when that info or the context is
        // missing.
        VsPlayerContext dataHolder = VsPlayerContext.findByCenter(this.dataCenter);
        BannerHybridHolder info = dataHolder == null
                ? null
                : dataHolder.getEpisodeInteractiveInfo().getValue();
        return info == null ? data.getData().activityVsInteractive : info.getBannerInfo();
    }

    public final void updateVisibility(boolean v) {
        // Without a player context this method does nothing. When task 2 is active and the video
        // is not vertical, visibility goes through the task flow so the flow keeps control of it;
        // otherwise the presenter sets the hybrid directly.
        if (VsPlayerContext.findByCenter(dataCenter) != null) {
            TaskFlow taskFlow = VsPlayerContext.findByCenter(dataCenter).getVsInteractiveAreaHelper().getValue();
            if (!isPlayerLandscape() && taskFlow != null && taskFlow.isTaskActive(2)) {
                taskFlow.setTaskVisible(2, v);
            } else {
                presenter.setHybridVisible(v, contentView, null, false);
            }
        }
    }

    public final boolean isPlayerLandscape() {
        // This dereferences the player context directly, so both callers check it for null first.
        return VsPlayerContext.findByCenter(dataCenter).isVerticalVideo().getValue();
    }
}

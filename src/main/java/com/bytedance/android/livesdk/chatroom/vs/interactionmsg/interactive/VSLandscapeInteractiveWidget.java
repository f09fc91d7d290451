/*
 * Shows the landscape counterpart of the interactive hybrid panel and registers it on the right
 * side of the player. onBind checks for an episode, creates the presenter in non-portrait mode,
 * wires up login, banner and URL streams, binds the layout and starts the panel hidden. There is
 * no task flow and no player-layer attach here; whether the widget may appear is decided by
 * isKeyAllowed, using the player view control's priority for this key.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive;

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
import app.live.vs.url.UrlHolder;
import app.vs.widget.bridge.FlowContract;
import app.interactive.store.InteractiveLogger;
import app.live.listeners.HostService;
import app.episode.model.EpisodeInfo2;
import valvodor.model.ValvoDorInfo;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The key declared here is the same one whose priority isKeyAllowed reads.
 */
@WidgetConfig(key = WidgetConfig.WidgetKey.LandscapeInteractiveWidget, type = WidgetConfig.AttachPosition.RIGHT, needDynamicControl = true)
public class VSLandscapeInteractiveWidget extends LiveRecyclableWidget implements Observer<KVData>, KeyPredicate, FlowContract.BannerHost {
    public FlowContract presenter;
    public CompositeDisposable disposables = new CompositeDisposable();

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
        final ValvoDorInfo room = LiveDataCenterKt.vsCompatRoomSafety(dataCenter);
        final EpisodeInfo2 episode = room == null ? null : room.getEpisodeDetail();
        if (episode == null) {
            LogUtils.error("VSLandscapeInteractionWidget", "room or episode is null; room=" + room);
            return;
        }

        // The false flag selects the landscape layout behaviour, and bindLayout below receives the
        // same flag.
        this.presenter = new FlowContract(false, this.dataCenter, this.context, this);
        this.presenter.initPresenter();

        ((HostService) GarviNiaSDKContext.getHostService()).user().observeCurrentUserChanges()
                .onBackpressureLatest()
                .filter(VSLandscapeInteractiveWidget::isLoginEvent)
                .as(AutoDisposeHelper.bind(this))
                .subscribe(this::onLoginStatusChanged);

        // Banner data for this episode (slot 6) goes to onBannerData, and any stream error goes to
        // presenter.showError.
        VSBannerManager bannerManager = dataCenter.get("data_in_vs_banner_manager", null);
        if (bannerManager != null) {
            bannerManager.observeBanner(episode.getEpisodeId(), 6)
                    .as(AutoDisposeHelper.bind(this))
                    .subscribe(this::onBannerData, presenter::showError);
        }

        disposables.add(
                EventBus.getInstance().observeMain(UrlHolder.class)
                        .subscribe(this::onVSMessage)
        );
        if (contentView != null) {
            this.presenter.bindLayout(this.contentView, false);
        }
        // The panel starts hidden by setting it on the presenter directly, since this widget has
        // no task flow to route through.
        this.presenter.setHybridVisible(false, contentView, null, false);
    }

    // 仅处理登录事件
    public static boolean isLoginEvent(GradeHolder holder) {
        return holder.key == UserInfo.ItemKey.Login;
    }

    @Override
    public void onReleaseData() {
        // Hide before release so the presenter can still act on the view. The presenter is absent
        // when onBind returned before creating it.
        if (this.presenter != null) {
            this.presenter.setHybridVisible(false, contentView, null, false);
            this.presenter.onDestroyPresenter();
        }
        // The observer removal and clearing of disposables run even when onBind returned early,
        // because neither step needs the presenter.
        this.dataCenter.removeObserver(this);
        this.disposables.clear();
        // The hybrid is released only after the URL subscription is cleared, so no URL load can
        // reach it during release.
        if (this.presenter != null) {
            this.presenter.releaseHybrid(contentView);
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
        return "VSLandscapeInteractionWidget";
    }

    @Override
    public void onPause() {
        super.onPause();
        InteractiveLogger.logInfo("on pause");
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
        if (this.containerView == null) {
            return;
        }
        this.containerView.setTranslationX(0);
    }

    @Override
    public Lifecycle getHostLifecycle() {
        return getLifecycle();
    }

    /**
     * The widget is allowed in two cases: another widget is showing, the control is not ready and
     * the priority is 0; or no widget is showing and the priority is 1. For example, showing with
     * priority 1 returns false. A missing control or player service also returns false.
     */
    @Override
    public boolean isKeyAllowed(WidgetKey widgetKey) {
        if (dataCenter == null) {
            return false;
        }

        IVSPlayerService playerService = ServiceLocator.getService(IVSPlayerService.class);
        if (playerService == null) {
            return false;
        }
        WidgetLayerController playerViewControl = playerService.provideVSPlayerViewControlService(dataCenter);

        if (playerViewControl != null) {
            int priority;
            try {
                // The priority value is unboxed into an int. A null priority holder, or a null
                // value if the value is boxed, throws a NullPointerException that is caught below,
                // and in that case the widget is allowed.
                priority = playerViewControl.getPriorityLiveData(WidgetKey.LandscapeInteractiveWidget).getValue();
            } catch (NullPointerException e) {
                return true;
            }


            return (playerViewControl.isWidgetShowing() && !playerViewControl.isReady() && priority == 0) ||
                    (!playerViewControl.isWidgetShowing() && priority == 1);
        } else {
            return false;
        }
    }

    public void onVSMessage(UrlHolder data) {
        // The presenter is set before this subscription is added, so it is non-null here.
        this.presenter.getHybridView().loadUrl(data.url);
    }

    public void onBannerData(VSBannerManager.Data bannerInfoList) {
        this.presenter.showBanner(getBannerConfig(bannerInfoList), false, contentView);
    }

    public void onLoginStatusChanged(GradeHolder holder) {
        // This receives only login events, because isLoginEvent filters the stream in onBind.
        this.presenter.sendLoginStatus(holder);
    }

    BannerInRoomCollection.BannerInfo getBannerConfig(VSBannerManager.Data data) {
        // The player context's episode banner info is preferred; the manager's
        // activityVsInteractive banner is used when that info or the context is absent.
        VsPlayerContext dataHolder = VsPlayerContext.findByCenter(this.dataCenter);
        BannerHybridHolder info = dataHolder == null
                ? null
                : dataHolder.getEpisodeInteractiveInfo().getValue();
        return info == null ? data.getData().activityVsInteractive : info.getBannerInfo();
    }
}

/*
 * Shows an activity banner at the top of a room as a Lynx or WebView page, driven by banner data
 * that a banner manager in the data center emits for the current episode. onBind checks the room
 * and episode, attaches a room-message handler, and subscribes to banner updates and login
 * changes. Each banner update goes through showBanner, which drops the old page, builds a new view
 * in bannerOnLoadStart and loads a URL tagged with user, room, anchor and episode ids. When the
 * page finishes loading, onWebPageLoaded sends it the banner list; later room messages, login
 * changes and pause/resume reach the same view as JS events. onReleaseData undoes the bind by
 * detaching the handler, clearing subscriptions and releasing the view.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.ui.BannerFrameLayout;
import com.bytedance.android.livesdk.chatroom.vs.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.config.PerformanceTestSettings;
import com.bytedance.android.livesdk.vs.manager.VSBannerManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;

import app.accessibility.widget.AccessibilityUtils;
import app.live.room.VsPlayerContext;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.toolbar.registry.KeyPredicate;
import app.toolbar.registry.WidgetConfig;
import app.live.events.IndexState;
import app.common.image.LiveRoomUtils;
import app.live.vs.listener.BannerDismissAction;
import app.live.vs.message.BannerMessageHandler;
import app.live.episode.monitor.ApiTimer;
import app.live.banner.WidgetUtils;
import app.live.analytics2.DataFilter;
import app.live.uplink.GsonHolder;
import app.live.listeners.HostService;
import app.live.stats.EventTracker;
import app.banner.LogParamAppender;
import app.live.analytics.EpisodeParams;
import app.live.message.InRoomBannerMessage;
import app.lynx.LynxHybridView;
import app.hybrid.HybridView;
import app.live.hybrid3.LynxThreadStrategy;
import app.core.ServiceLocator;
import app.user.model2.GradeHolder;
import app.user.model2.UserInfo;
import app.common.util.JsonUtils;
import app.common.util.LiveDataCenterKt;
import app.common.util.LocalTestUtils;
import app.common.util.rx.AutoDisposeHelper;
import app.common.util.rx.Loader;
import app.logging.LogUtils;
import app.episode.model.EpisodeInfo2;
import valvodor.model.ValvoDorInfo;
import live.util2.LiveUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动横幅widget
 */
@WidgetConfig(type = WidgetConfig.AttachPosition.TOP, key = WidgetConfig.WidgetKey.ActivityBannerWidget, needDynamicControl = true)
public class VSActivityBannerWidget extends LiveRecyclableWidget implements BannerMessageHandler.BannerListener, Observer<KVData>, KeyPredicate {

    /**
     * Log tag for the error and warning lines written by this widget.
     */
    private static final String TAG = "VSActivityBannerWidget";

    /**
     * Looked up once in onInit from the inflated container.
     */
    public BannerFrameLayout bannerContainer;
    /**
     * Last collection accepted by showBanner; onWebPageLoaded reads its top-right banner list for
     * the init event, so it must be set before the page reports loaded.
     */
    public BannerInRoomCollection banners;
    /**
     * Current page view: null until bannerOnLoadStart runs and reset to null by removeBanner,
     * which is why every JS dispatch checks it first.
     */
    public HybridView hybridView;
    /**
     * Created anew on each bind and detached in onReleaseData so room banner messages stop
     * reaching a released widget.
     */
    public BannerMessageHandler bannerMessageHandler;
    /**
     * Backs loaders from createLoader and is cleared in onReleaseData; the subscriptions made in
     * onBind use autoDispose instead.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean isKeyAllowed(WidgetConfig.WidgetKey key) {
        // True in landscape (data_is_portrait defaults to true, so a missing key counts as
        // portrait), or in portrait when a player context exists and its vertical video lock is
        // on.
        return !dataCenter.get("data_is_portrait", true)
                || (VsPlayerContext.findByCenter(dataCenter) != null
                && (Boolean) VsPlayerContext.findByCenter(dataCenter).isVerticalVideoLock().getValue());
    }

    /**
     * Returns null and changes nothing when the setting is off; otherwise the set is already
     * started when returned, runs 900 + 500 = 1400 ms in total, and the caller in onBind ignores
     * the result.
     */
    public Animator createShowAnimator() {
        // 先保持透明 900ms，再 500ms 淡入
        if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_BANNER.getValue()) {
            final ObjectAnimator anim1 = ObjectAnimator.ofFloat(contentView, "alpha",
                    0.0f, 0.0f).setDuration(900);
            final ObjectAnimator anim2 = ObjectAnimator.ofFloat(contentView, "alpha",
                    0.0f, 1.0f).setDuration(500);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(anim1, anim2);
            animatorSet.start();
            return animatorSet;
        }
        return null;
    }

    @Override
    public void onInit(Object... objects) {
        // Runs before onBind, so bannerContainer is set for every later callback.
        bannerContainer = containerView.findViewById(R.id.vs_activity_banner_widget_container);
    }

    @Override
    public void onBind(Object... objects) {
        // With this test switch on nothing is bound, so the handler stays null and no banner is
        // ever loaded.
        if (PerformanceTestSettings.TEST_DISABLE_BANNER.getValue()) return;
        createShowAnimator();

        // Hidden until a banner update arrives and showBanner decides visibility.
        hideBannerContainer();

        ValvoDorInfo room = LiveDataCenterKt.vsCompatRoomSafety(dataCenter);
        EpisodeInfo2 episode = room == null ? null : room.getEpisodeDetail();
        // Both are required because the episode id keys the banner subscription below.
        if (room == null || episode == null) {
            LogUtils.error(TAG, "on load failed; room or episode is null; room=" + room);
            return;
        }
        ValvoDorInfo compatRoom = dataCenter.get("data_vs_compat_room", null);
        bannerMessageHandler = new BannerMessageHandler(compatRoom);
        // Registers this widget as the listener, which routes in-room banner messages to
        // onBannerMessage.
        bannerMessageHandler.attachView(this);

        // Without a manager in the data center no banner is ever shown; the login stream below is
        // still subscribed, passes only Login items through isLoginKey and keeps only the latest
        // under backpressure.
        VSBannerManager vsBannerManager = dataCenter.get("data_in_vs_banner_manager", null);
        if (vsBannerManager != null) {
            // Each emission goes to onBannerData and each error to showError; the subscription
            // ends with the widget through autoDispose.
            vsBannerManager
                    .observeBanner(episode.getEpisodeId(), 6)
                    .as(this.autoDispose())
                    .subscribe(this::onBannerData, this::showError);
        }

        ((HostService) GarviNiaSDKContext.getHostService()).user().observeCurrentUserChanges()
                .onBackpressureLatest()
                .filter(VSActivityBannerWidget::isLoginKey)
                .as(AutoDisposeHelper.bind(this))
                .subscribe(this::onLoginStatusChanged);
    }

    @Override
    public void onReleaseData() {
        // Detaches the handler first so no message arrives mid-teardown; the page view is released
        // last by removeBanner.
        if (bannerMessageHandler != null) {
            bannerMessageHandler.detachView();
        }
        dataCenter.removeObserver(this);
        disposables.clear();
        removeBanner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_vs_activity_banner_widget;
    }

    @Override
    public void onBannerMessage(InRoomBannerMessage message) {
        // Messages are dropped while the view is invalid or before a page exists; they are not
        // queued for a later page.
        if (!isViewValid()) return;
        if (message == null || hybridView == null) return;

        // The extra is serialized on an IO thread and wrapped as type refresh with data and log
        // fields; common params are also built there, and only the final send returns to the main
        // thread.
        Single.just(message.extra)
                .observeOn(Schedulers.io())
                .map(extra -> GsonHolder.getGson().toJson(extra))
                .map(json -> {
                    JSONObject ret = LiveUtils.jsonOf("type", "refresh", "data", json);
                    ret.put("log", buildCommonParams());
                    return ret;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.autoDispose())
                .subscribe(json -> {
                    hybridView.sendJsEvent("H5_roomStatusChange", json);
                })
        ;
    }

    /**
     * Always passes mustUseWebView as false, so a Lynx page is used whenever the banner allows it.
     */
    public void onBannerData(VSBannerManager.Data data) {
        showBanner(data.getData(), false);
    }

    /**
     * Returns an empty object when there is no data center.
     */
    public JSONObject buildCommonParams() {
        if (dataCenter == null) return new JSONObject();
        EventTracker eventTracker = EventTracker.of(dataCenter);
        HashMap<String, String> commonParams = new HashMap<>();
        DataFilter filter = null;
        filter = eventTracker.get(EpisodeParams.class);
        // Episode params are filled first and room params second, so on a shared key the room
        // value overwrites the episode one in the map.
        if (filter != null) {
            filter.fill(commonParams);
        }
        filter = eventTracker.get(Room.class);
        if (filter != null) {
            filter.fill(commonParams);
        }

        JSONObject jsonObject = new JSONObject();
        // An entry that fails to convert is logged and skipped; the rest are still copied.
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                LogUtils.warn(TAG, "put json with err; err=" + e.getMessage());
            }
        }

        return jsonObject;
    }

    public static boolean isLoginKey(GradeHolder g) {
        // Used as the stream filter in onBind, so onLoginStatusChanged only sees Login items.
        return g.key == UserInfo.ItemKey.Login;
    }

    public final void onLoginStatusChanged(GradeHolder g) {
        if (g == null) return;
        JSONObject data = new JSONObject();
        JSONObject args = new JSONObject();
        String code = "0";
        // Maps the key's ordinal to a string code: 0 gives "1", 1 gives "2", 2 gives "3", and any
        // other ordinal keeps "0".
        switch (g.key.ordinal()) {
            case 0:
                code = "1";
                break;
            case 1:
                code = "2";
                break;
            case 2:
                code = "3";
                break;
        }
        try {
            args.put("code", code);
            data.put("args", args);
            // Sent as args.code to the page; dispatchJsEvent drops it silently when no page exists
            // yet.
            dispatchJsEvent("H5_loginStatus", data);
        } catch (JSONException ignored) {

        }
    }

    public final void showBanner(BannerInRoomCollection banners, boolean mustUseWebView) {
        // Translation is reset before the checks, so even a hidden banner is moved back to offset
        // 0.
        resetTranslation();
        if (!isViewValid() || banners == null) {
            hideBannerContainer();
            return;
        }
        BannerInRoomCollection.BannerInfo activityBannerInfo = banners.activityTopRightBanner;
        // The top-right banner needs a non-empty list and a non-empty containerUrl; the Lynx URL
        // alone is not enough, because the WebView fallback loads containerUrl.
        if (activityBannerInfo == null ||
                Lists.isEmpty(activityBannerInfo.bannerList) ||
                TextUtils.isEmpty(activityBannerInfo.containerUrl)) {
            hideBannerContainer();
            return;
        }
        // The old page is released before a new one is built, so at most one view lives in
        // contentView.
        removeBanner();
        contentView.setVisibility(View.VISIBLE);

        // Example: a Lynx-type banner with a non-empty lynxContainerUrl and mustUseWebView false
        // uses Lynx; clearing that URL or passing true selects containerUrl instead.
        boolean useLynx = activityBannerInfo.isLynxType() && !mustUseWebView && !TextUtils.isEmpty(activityBannerInfo.lynxContainerUrl);
        String url = useLynx ? activityBannerInfo.lynxContainerUrl : activityBannerInfo.containerUrl;

        bannerOnLoadStart(banners, useLynx, url);


        if (dataCenter != null) {
            // Tells other widgets that the top-right banner slot is in use before loading starts.
            dataCenter.put("data_activity_top_right_banner_show", new IndexState(1, true));
        }
        showBannerContainer();
        // Once a view exists its native view is kept GONE and the container hidden;
        // onWebPageLoaded makes the view visible and applies the final container visibility.
        if (hybridView != null) {
            hybridView.getHybridView().setVisibility(View.GONE);
            hideBannerContainer();
        }

        this.banners = banners;
        // The banner count is stored here and read back below and in onWebPageLoaded to decide
        // visibility.
        dataCenter.put("data_activity_banner_number", banners.activityTopRightBanner.bannerList.size());
        // The URL follows the view actually created, not useLynx: a Lynx view gets
        // lynxContainerUrl and any other view gets containerUrl, with log params appended before
        // the fixed query fields.
        Uri.Builder builder = LogParamAppender.append(Uri.parse(hybridView instanceof LynxHybridView ? activityBannerInfo.lynxContainerUrl : activityBannerInfo.containerUrl), dataCenter).buildUpon();
        builder.appendQueryParameter("request_page", "top");
        builder.appendQueryParameter("user_id", String.valueOf(((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId()));
        // Each id falls back to 0 when its source is missing, so the page still receives every
        // query field.
        builder.appendQueryParameter("room_id", String.valueOf(getRoomId()));
        builder.appendQueryParameter("anchor_id", String.valueOf(getAnchorId()));
        builder.appendQueryParameter("episode_id", String.valueOf(getEpisodeId()));
        hybridView.loadUrl(builder.toString());
        // The container shows only when the predictor flag (default true) allows it and at least
        // one banner exists; a count of 0 hides it.
        if (dataCenter != null && dataCenter.get("data_predictor_banner_can_show", true) && dataCenter.get("data_activity_banner_number", 0) > 0) {
            showBannerContainer();
        } else {
            hideBannerContainer();
        }
    }

    private void resetTranslation() {
        ViewGroup containerView = this.containerView;
        if (containerView != null) {
            containerView.setTranslationX(0.0f);
        }
    }

    private void bannerOnLoadStart(final BannerInRoomCollection banners, boolean useLynx, String url) {
        boolean lynxEnabled = useLynx && LiveConfigSettingKeys.LYNX_BANNER_ENABLED.getValue();
        // The timer starts before the view is created, so reported load time includes view
        // creation.
        ApiTimer api = new ApiTimer("garvinia_vs_load_activity_banner", !lynxEnabled);
        api.markStart();

        // A Lynx view is created only when Lynx was chosen and enabled; the dismiss action gets
        // the timer, URL and banners so it can report on this load.
        if (lynxEnabled && LiveConfigSettingKeys.LYNX_BANNER_ENABLED.getValue()) hybridView = ServiceLocator.getService(IBrowserService.class).createHybridView((Activity) context,
                -1, url,
                true, LynxThreadStrategy.ALL_ON_UI, new BannerDismissAction(this, api, url, banners));

        // Falls back to a WebView when Lynx is off or returned no view; success reports the timer
        // and calls onWebPageLoaded, failure reports the message and makes the content invisible.
        if (hybridView == null) {
            hybridView = ServiceLocator.getService(IBrowserService.class).createWebViewRecord((Activity) context, (webView, u2) -> {
                api.reportSuccess(url);
                this.onWebPageLoaded(webView);
            }, (view, u2, desc) -> {
                api.reportFailureWithMessage(url, desc);
                contentView.setVisibility(View.INVISIBLE);
            });
        }

        // A WebView is made transparent and kept GONE until its page loads, so no blank frame
        // shows.
        if (hybridView.getHybridView() instanceof WebView) {
            hybridView.getHybridView().setBackgroundColor(Color.TRANSPARENT);
            hybridView.getHybridView().setVisibility(View.GONE);
        }
        // Filled to match the parent and inserted at index 0, so the debug label and touch cover
        // added later sit above it.
        LiveUtils.setLayoutSize(-1, -1, hybridView.getHybridView());
        ((ViewGroup) contentView).addView(hybridView.getHybridView(), 0);

        // In local test builds a corner label shows whether the page is Lynx or H5.
        if (LocalTestUtils.isLocalTest2()) {
            TextView textView = new TextView(context);
            textView.setText(hybridView instanceof LynxHybridView ? "lynx" : "h5");
            textView.setBackgroundColor(0xFF00FF00);
            textView.setTextColor(0xFFFFFFFF);
            FrameLayout.LayoutParams lyTv = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lyTv.gravity = Gravity.END | Gravity.TOP;
            ((FrameLayout) contentView).addView(textView, lyTv);
        }

        // The cover is added last so it is the top child of contentView.
        bannerSetupTouchCover((FrameLayout) this.contentView);

    }

    private void bannerSetupTouchCover(FrameLayout container) {
        // 透明遮罩，容器整体获取无障碍焦点
        View cover = new View(context);
        // Sized to fill the container, so it covers the whole banner area.
        LiveUtils.setFrameLayoutSize(-1, -1, cover);
        container.addView(cover);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        cover.setBackground(new ColorDrawable(Color.TRANSPARENT));
        // The label is read for the container as a whole, since it is made focusable above.
        AccessibilityUtils.setAccessibilityText(container, "活动入口");
    }

    private long getEpisodeId() {
        // Uses the same lookup as onBind; returns 0 when the data center, room or episode is
        // missing.
        if (dataCenter == null) return 0L;
        ValvoDorInfo room = LiveDataCenterKt.vsCompatRoomSafety(dataCenter);
        EpisodeInfo2 episode = room == null ? null : room.getEpisodeDetail();
        return episode == null ? 0L : episode.getEpisodeId();
    }

    private long getAnchorId() {
        if (dataCenter == null) return 0L;
        VsPlayerContext config = VsPlayerContext.findByCenter(dataCenter);
        if (config == null) return 0L;
        // For VS video the episode owner is the anchor; otherwise the owner of data_room, or 0
        // when that room is missing.
        if ((Boolean) config.isVSVideo().getValue()) return ((Episode) config.getEpisode().getValue()).ownerUserId;
        Room room = dataCenter.get("data_room", null);
        return room == null ? 0L : room.getOwnerUserId();
    }

    private long getRoomId() {
        if (dataCenter == null) return 0L;
        VsPlayerContext config = VsPlayerContext.findByCenter(dataCenter);
        if (config == null) return 0L;
        // Same split as getAnchorId: the episode's room id for VS video, else the id of data_room,
        // else 0.
        if ((Boolean) config.isVSVideo().getValue()) return ((Episode) config.getEpisode().getValue()).roomId;
        Room room = dataCenter.get("data_room", null);
        return room == null ? 0L : room.getId();
    }

    /**
     * Returns Unit so it fits the WebView load callback; it also reapplies the container
     * visibility rule from showBanner after the load.
     */
    public final Unit onWebPageLoaded(View view) {
        if (!isViewValid()) return Unit.INSTANCE;
        if (view == null) return Unit.INSTANCE;
        view.setVisibility(View.VISIBLE);
        if (dataCenter != null && dataCenter.get("data_predictor_banner_can_show", true)
                && dataCenter.get("data_activity_banner_number", 0) > 0) {
            showBannerContainer();
        } else {
            hideBannerContainer();
        }
        try {
            JSONObject json = new JSONObject();
            // Without banners the page is shown but gets no init event and no status event.
            if (banners == null) return Unit.INSTANCE;
            json.put("data", JsonUtils.toJson4(banners.activityTopRightBanner.bannerList));
            json.put("type", "init");
            json.put("log", buildCommonParams());
            dispatchJsEvent("H5_roomStatusChange", json);
            // Sends the banner status only after the init event, so the page receives the list
            // before its status.
            sendBannerStatus(LiveRoomUtils.getBannerStatus(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final void removeBanner() {
        ((ViewGroup) contentView).removeAllViews();
        if (hybridView != null) {
            hybridView.release();
        }
        hybridView = null;
    }

    public final void sendBannerStatus(int status) {
        // Payload has the shape {"args":{"status":n},"code":0} on event top_right_banner_status.
        JSONObject data = new JSONObject();
        JSONObject args = new JSONObject();
        try {
            args.put("status", status);
            data.put("args", args);
            data.put("code", 0);
            dispatchJsEvent("top_right_banner_status", data);
        } catch (JSONException e) {
            LogUtils.errorThrowable(TAG, e);
        }
    }

    public final void dispatchJsEvent(String event, JSONObject json) {
        // Events sent before a page exists, or with an empty name, are dropped, not queued.
        if (hybridView == null) return;
        if (TextUtils.isEmpty(event)) return;
        hybridView.sendJsEvent(event, json);
    }

    public final void hideBannerContainer() {
        // Acts on containerView, the whole widget area, while contentView only holds the page and
        // its overlays.
        UIUtils.setViewVisibility(containerView, View.GONE);
    }

    public final void showBannerContainer() {
        UIUtils.setViewVisibility(containerView, View.VISIBLE);
    }

    @Override
    public void onChanged(KVData kvData) {
        // Keys and data are read but nothing changes.
        if (kvData == null || TextUtils.isEmpty(kvData.getKey())) return;
        kvData.getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the page the app went to background; any exception while building or sending is
        // ignored.
        if (hybridView == null) return;
        try {
            JSONObject json = new JSONObject();
            JSONObject args = new JSONObject();
            args.put("foreground", false);
            json.put("type", "app");
            json.put("args", args);
            hybridView.sendJsEvent("H5_appStateChange", json);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause with foreground true, so the page can pair the two state changes.
        if (hybridView == null) return;
        try {
            JSONObject json = new JSONObject();
            JSONObject args = new JSONObject();
            args.put("foreground", true);
            json.put("type", "app");
            json.put("args", args);
            hybridView.sendJsEvent("H5_appStateChange", json);
        } catch (Exception ignore) {
        }
    }

    @Override
    public android.content.Context getContext() {
        return context;
    }

    @Override
    public com.bytedance.ies.sdk.widgets.DataCenter getDataCenter() {
        return dataCenter;
    }

    /** Loads through this loader end with the widget's disposables. */
    @Override
    public <T> Loader<T> createLoader() {
        return new Loader<>(disposables);
    }

    @Override
    public String getLogTag() {
        // Uses the class name, so log lines name the widget.
        return WidgetUtils.getClassName(this);
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showError(final Throwable throwable) {
        // Receives banner stream errors from onBind; it logs them and leaves the banner as it was.
        WidgetUtils.logError(this, throwable);
    }

}

/*
 * Shows an activity banner in a live room's top-right slot as an H5 web view or a Lynx view.
 * onBind reads the room from the DataCenter and starts a BannerPresenter and an
 * InRoomBannerManager query. Their banner collections reach showBanner, either directly or through
 * a posted task. showBanner rebuilds the hybrid container and loads the page URL with room and
 * user parameters added. Web-view ready and error callbacks then set visibility, send an init
 * event, or show a reload button. DataCenter keys, event-bus events, login changes and
 * resume/pause drive later visibility changes and JS events, and onReleaseData cancels pending
 * work and clears the banner.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent;
import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.banner.InRoomBannerManager;
import com.bytedance.android.livesdk.chatroom.ui.BannerFrameLayout;
import com.bytedance.android.livesdk.chatroom.view.LiveBannerNameView;
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.config.PerformanceTestSettings;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.events.EventBus;
import app.live.listeners.ActionHandlerHub;
import app.live.listeners.HostService;
import app.live.stats.EventTracker;
import app.live.stats.ParamMerger;
import app.live.analytics2.DataFilter;
import app.live.stats.params.MapEventParams;
import live.search.params.EventParams;
import app.live.message.InRoomBannerMessage;
import app.live.message.ProjectDH5Message;
import app.banner.LogParamAppender;
import app.live.banner.BannerContentVisibility;
import app.live.banner.BannerReloadClickListener;
import app.live.banner.TopRightBannerAction;
import app.live.banner.TopRightBannerTask;
import app.live.banner.WidgetUtils;
import app.live.util.listener.PositionListener;
import app.live.events.IndexState;
import app.remind.ConstantEvent;
import app.remind.RefreshEvent;
import app.common.image.LiveRoomUtils;
import app.spm.SpmReporter;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.live.message.presenter.BannerPresenter;
import app.prefs.LiveSettingKeys2;
import app.lynx.LynxHybridView;
import app.logging.LogUtils;
import live.widget.perf.ConnectivityChecker;
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver;
import app.task.BaseTask;
import app.common.util.JsonUtils;
import app.common.util.LocalTestUtils;
import app.common.util.MainThreadUtils;
import app.common.util.ScreenUtils2;
import app.common.util.rx.AutoDisposeHelper;
import app.common.util.rx.Loader;
import app.hybrid.HybridView;
import app.live.hybrid3.LynxThreadStrategy;
import app.core.ServiceLocator;
import app.user.model2.GradeHolder;
import app.user.model2.UserInfo;
import app.ui.banner.BannerData;
import live.util2.LiveUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import k.o.y_2;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

/**
 * The presenter pushes collections through onBannerChanged, the DataCenter observers registered in
 * onBind pass this instance, and onPositionChanged controls the name view.
 */
public class ActivityTopRightBannerWidget extends RoomRecyclableWidget
    implements BannerPresenter.BannerView, y_2, PositionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by createHybridContainer, then released and set to null by clearBanner. sendJsEvent
     * and the other senders check it, so any JS event sent while it is null is dropped.
     */
    public HybridView hybridContainer;
    public BannerPresenter bannerController;
    public BannerInRoomCollection bannerInfo;
    /**
     * Set in onBind. showBanner, updateContainerVisibility and buildRefreshJson dereference it
     * without a null check, so they depend on onBind having found a room.
     */
    public Room currentRoom;
    /**
     * Holds the full URL last loaded by showBanner, with log and room parameters appended.
     * isReloadEnabled reads its query, and the tap report sends it.
     */
    public String bannerUrl;
    /**
     * Created lazily by addReloadButton and set to null by clearBanner, because clearBanner also
     * removes it from contentView.
     */
    public ImageView reloadButton;
    public boolean isAnchor;
    public BannerFrameLayout widgetContainer;
    public boolean isLynxBanner;
    public LiveBannerNameView nameView;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the web-view error callback when it shows the reload button, and reset by clearBanner
     * and onReleaseData.
     */
    public boolean reloadTriggered = false;
    public boolean reloadFailed = false;
    /**
     * Receives every touch on the web view through addWebViewOnTouchListener. Only a confirmed
     * single tap triggers a click report.
     */
    public GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // When the PatchProxy dispatch reports the call as supported, its result is returned
            // in place of the method body. Every method here starts with the same check.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 44395);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Reports use "0" as the room id when no room is bound. The same fallback is repeated
            // before each SpmReporter call in this class.
            String roomId = "0";
            if (currentRoom != null) {
                roomId = String.valueOf(currentRoom.getId());
            }
            SpmReporter.reportClick(0, roomId, bannerUrl,
                SpmReporter.Position.TOP_RIGHT, isAnchor ? "isAnchor" : " false isAnchor");
            // Returns false so the tap is not consumed and the web view still handles it.
            return false;
        }
    });

    /**
     * Registered with the widget load scheduler in onBind. The web-view callbacks mark it done
     * with true on ready or false on error, and onReleaseData drops it.
     */
    public BaseTask loadTracker = null;

    @Override
    public void onPositionChanged(int rightLastPosX) {
        if (PatchProxy.proxy(new Object[]{rightLastPosX}, this, changeQuickRedirect, false, 44410).isSupported) {
            return;
        }
        // The argument is passed straight through as a View visibility constant, such as
        // View.VISIBLE or View.GONE.
        UIUtils.setViewVisibility(nameView, rightLastPosX);
    }

    public Animator createLoadAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44406);
        if (result.isSupported) {
            return (Animator) result.result;
        }
        // With the setting on, contentView holds alpha 0 for 900 ms and then fades from 0 to 1
        // over 500 ms, so it is fully shown after 1400 ms. The set starts right away and is
        // returned, while null is returned with the setting off.
        if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_BANNER.getValue()) {
            ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(contentView, "alpha", 0.0f, 0.0f).setDuration(900);
            ObjectAnimator animator =
                ObjectAnimator.ofFloat(contentView, "alpha", 0.0f, 1.0f).setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(alphaAnimator, animator);
            animatorSet.start();
            return animatorSet;
        }
        return null;
    }


    /**
     * Static entry point that forwards to showBanner. onBannerChanged calls it with disableLynx
     * false.
     */
    public static void notifyBanner(ActivityTopRightBannerWidget widget, BannerInRoomCollection bannerInfo, boolean disableLynx) {
        if (PatchProxy.proxy(new Object[]{widget, bannerInfo, new Byte(disableLynx ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 44432).isSupported) {
            return;
        }
        widget.showBanner(bannerInfo, disableLynx);
    }

    public static boolean isLoggedIn(GradeHolder holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 44433);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Passes only holders whose key is Login, so sendLoginStatus receives only login
        // transitions.
        return holder.key == UserInfo.ItemKey.Login;
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_widget_multi_top_right_banner;
    }

    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 44418).isSupported) {
            return;
        }
        // Both views come from the inflated layout. The name view is later kept alive across
        // clearBanner and re-parented by addNameViewToContainerView.
        widgetContainer = contentView.findViewById(R.id.activity_top_right_banner_widget_container);
        nameView = contentView.findViewById(R.id.activity_indicator_banner_name_tv);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBind(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 44419).isSupported) {
            return;
        }
        // disable activity banner by settings
        if (PerformanceTestSettings.TEST_DISABLE_BANNER.getValue()) {
            return;
        }
        // Hidden before any data arrives. From here, only showBanner, the web-view callbacks and
        // onChanged make it visible again.
        containerView.setVisibility(View.GONE);
        parseAndInitArgs(objects);

        // Without a room, nothing below runs: no presenter, no observers and no subscriptions.
        if (dataCenter.get("data_room", null) == null) {
            return;
        }
        currentRoom = dataCenter.get("data_room", null);

        // The presenter calls back into this view, for example through onBannerChanged, until
        // onReleaseData detaches it.
        bannerController = new BannerPresenter(currentRoom, isAnchor);
        bannerController.attachView(this);

        final InRoomBannerManager manager = dataCenter.get("data_in_room_banner_manager", null);
        if (manager != null) {
            // The successful result goes to onBannerError, which in fact displays the banner. A
            // failure is reported with code -1 and passed to showError for logging.
            manager.filterBanners(currentRoom.getId(), 5).as(autoDispose()).subscribe(
                this::onBannerError, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 44396).isSupported) {
                            return;
                        }
                        String message = "";
                        if (t != null) {
                            message = t.getLocalizedMessage();
                        }
                        String roomId = "0";
                        if (currentRoom != null) {
                            roomId = String.valueOf(currentRoom.getId());
                        }
                        SpmReporter.report(-1, message,
                            roomId, SpmReporter.Position.TOP_RIGHT,
                            t != null ? t.getMessage() : "");
                        ActivityTopRightBannerWidget.this.showError(t);
                    }
                });
        }

        // The keyboard and predictor keys are watched with observe, while the H5 command key uses
        // observeForever. removeObserver(this) in onReleaseData drops all four.
        dataCenter.observe("data_pre_show_keyboard", this)
            .observe("data_keyboard_status", this)
            .observeForever("cmd_send_H5_roomStatusChange", this)
            .observe("data_predictor_banner_can_show", this);

        //send Login status
        ((HostService) GarviNiaSDKContext.getHostService())
            .user().observeCurrentUserChanges()
            .onBackpressureLatest()
            .filter(ActivityTopRightBannerWidget::isLoggedIn)
            .as(AutoDisposeHelper.bind(ActivityTopRightBannerWidget.this))
            .subscribe(this::sendLoginStatus);

        // Both event types are subscribed, but the consumer acts only on RoomBannerBarEvent.
        subscribeEvent(RoomTopRightBannerEvent.class);
        subscribeEvent(RoomBannerBarEvent.class);
        // The task body is empty. It only carries a done state, set by onWebViewReady or by the
        // error callback.
        loadTracker = new BaseTask("activity_top_right_banner_load") {
            @Override
            public void run() {
            }
        };
        if (getRoomViewModel() != null) {
            getRoomViewModel().getWidgetLoadTaskScheduler().observe(scheduler -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{scheduler}, this, changeQuickRedirect, false, 44405);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                // The scheduler receives the tracker together with a BannerContentVisibility bound
                // to this widget.
                scheduler.onSuccess(loadTracker, new BannerContentVisibility(ActivityTopRightBannerWidget.this));
                return null;
            });
        }
    }

    private void parseAndInitArgs(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 44444).isSupported) {
            return;
        }
        // Falls back to FALSE when the DataCenter has no anchor flag, so the viewer-side URLs and
        // events are used.
        isAnchor = dataCenter.get("data_is_anchor", Boolean.FALSE);
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44440).isSupported) {
            return;
        }
        // The queued TopRightBannerTask is removed first, so it cannot call showBanner after the
        // widget has been released.
        MainThreadUtils.getMainHandler().removeCallbacks(pendingTask);
        if (bannerController != null) {
            bannerController.detachView();
        }
        dataCenter.removeObserver(this);
        // Disposes event-bus subscriptions and anything created through createLoader. The
        // CompositeDisposable stays usable for the next bind.
        disposables.clear();
        isLynxBanner = false;
        reloadButton = null;
        reloadTriggered = false;
        reloadFailed = false;
        loadTracker = null;
        pendingTask = null;
        // Runs last. It removes the banner views and releases the hybrid container after all
        // callbacks have been cut off.
        clearBanner();
    }

    public String getLogTag() {
        return WidgetUtils.getClassName(this);
    }

    @Override
    public void onDisplayChanged(InRoomBannerMessage roomStatusChanged) {
        if (PatchProxy.proxy(new Object[]{roomStatusChanged}, this, changeQuickRedirect, false, 44413).isSupported) {
            return;
        }
        // Skips the update when the page has not been created yet or the message has no extra
        // payload.
        if (!isViewValid() || roomStatusChanged == null || hybridContainer == null || roomStatusChanged.extra == null) {
            return;
        }
        // The extra payload is serialized with Gson and wrapped by buildRefreshJson on the io
        // scheduler. The result is then sent to the page on the main thread, and autoDispose ends
        // the chain when the widget unbinds.
        Single.just(roomStatusChanged.extra)
            .observeOn(Schedulers.io())
            .map(jsonObject -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 44416);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return ActionHandlerHub.getInstance().getGson().toJson(jsonObject);
            })
            .map(v -> buildRefreshJson(v))
            .observeOn(AndroidSchedulers.mainThread())
            .as(autoDispose())
            .subscribe(json -> {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 44447).isSupported) {
                    return;
                }
                hybridContainer.sendJsEvent("H5_roomStatusChange", json);
            });
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public DataCenter getDataCenter() {
        return dataCenter;
    }

    @Override
    public <T> Loader<T> createLoader() {
        // Loaders share this widget's CompositeDisposable, so their work is disposed by
        // onReleaseData.
        return new Loader<>(disposables);
    }

    @Override
    public void onBannerChanged(BannerInRoomCollection bannerInRoomCollection) {
        notifyBanner(this, bannerInRoomCollection, false);
    }

    @Override
    public void onH5Updated(ProjectDH5Message message) {
    }

    /**
     * Despite its name, this is the success consumer for the banner query in onBind. With async
     * enabled, the banner is shown by a posted TopRightBannerTask, using the delayed post when
     * insert is enabled. Otherwise showBanner runs immediately.
     */
    public void onBannerError(BannerData bannerData) {
        if (PatchProxy.proxy(new Object[]{bannerData}, this, changeQuickRedirect, false, 44434).isSupported) {
            return;
        }
        if (ConnectivityChecker.isAsyncEnabled()) {
            // Kept in pendingTask so that onReleaseData can remove it from the main handler.
            pendingTask = new TopRightBannerTask(this, bannerData);
            if (ConnectivityChecker.isInsertEnabled()) {
                MainThreadUtils.postToMainThreadDelayed5(pendingTask);
            } else {
                MainThreadUtils.postToMainThread(pendingTask);
            }
        } else {
            showBanner(bannerData.getData(), false);
        }
        String roomId = "0";
        if (currentRoom != null) {
            roomId = String.valueOf(currentRoom.getId());
        }
        // The report sends the data's toString when it is non-null, and an empty string otherwise.
        SpmReporter.report(0, "",
            roomId, SpmReporter.Position.TOP_RIGHT, bannerData != null ? bannerData.toString() : "");
    }

    public Runnable pendingTask;

    /**
     * Ready callback of the web view created in createHybridContainer, receiving the loaded view
     * and its URL. The view is made visible only here, and the page's init event is sent from
     * here.
     */
    public final Unit onWebViewReady(View view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 44437);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // Marked done before the validity check, so the load task completes even when the view is
        // already gone.
        if (loadTracker != null) {
            loadTracker.setDone(true);
        }
        if (!isViewValid() || view == null) {
            return Unit.INSTANCE;
        }
        String roomId = "0";
        if (currentRoom != null) {
            roomId = String.valueOf(currentRoom.getId());
        }
        SpmReporter.reportLoadSuccess(0, roomId,
            url, SpmReporter.Position.TOP_RIGHT, "");
        if (isReloadEnabled()) {
            // Once a load failure has shown the reload button, this ready callback returns before
            // making the view visible or sending the init event. reloadTriggered is reset when the
            // banner is cleared.
            if (reloadTriggered) {
                return Unit.INSTANCE;
            }
            if (reloadFailed) {
                reloadFailed = false;
                LogUtils.debug("ActivityTopRightBannerWidget", "banner reload url success");
            }
        }
        // showBanner left the hybrid view GONE, so a page becomes visible only after it reports
        // ready.
        view.setVisibility(View.VISIBLE);
        // The container is shown when the predictor allows it (the default is true) and the last
        // banner count is above zero. Otherwise it is hidden; showBanner and onChanged apply the
        // same rule.
        if (dataCenter != null && dataCenter.get("data_predictor_banner_can_show", true)
            && dataCenter.get("data_activity_banner_number", 0) > 0) {
            updateContainerVisibility();
        } else {
            hideBanner();
        }
        // With landscape blocking on, the container is hidden in landscape even after it was shown
        // above.
        if (LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue() && !isPortrait()) {
            UIUtils.setViewVisibility(containerView, View.GONE);
        }
        try {
            JSONObject rawData = new JSONObject();
            // Without a stored collection, no init or status event is sent.
            if (bannerInfo == null) {
                return Unit.INSTANCE;
            }
            // The init event carries the top-right banner list under "data", with "type" set to
            // "init". The banner status follows as a separate event.
            rawData.put("data", JsonUtils.toJson4(bannerInfo.activityTopRightBanner.bannerList));
            rawData.put("type", "init");
            sendJsEvent("H5_roomStatusChange", rawData);
            sendBannerStatus(LiveRoomUtils.getBannerStatus(isAnchor));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads the reload flag from the query of bannerUrl. For example,
     * "…?is_enable_banner_reload=1" gives true, while a missing parameter makes getQueryParameter
     * return null, and TextUtils.equals(null, "1") is false.
     */
    public final boolean isReloadEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44415);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(bannerUrl)) {
            return false;
        } else {
            Uri uri = Uri.parse(bannerUrl);
            String reloadValue = "";
            try {
                // Uri.getQueryParameter throws for a non-hierarchical URI. Such an exception is
                // swallowed, leaving the value empty and the result false.
                reloadValue = uri.getQueryParameter("is_enable_banner_reload");
            } catch (Exception e) {
                //ignore
            }
            return TextUtils.equals(reloadValue, "1");
        }
    }

    /**
     * Rebuilds the banner for a collection. An invalid collection hides the slot and is reported
     * as a load failure. A valid one gets a fresh hybrid container and a URL with room and user
     * parameters, and its visibility is then set by the predictor and banner-count rule.
     */
    public final void showBanner(BannerInRoomCollection bannerInfo, boolean disableLynx) {
        if (PatchProxy.proxy(new Object[]{bannerInfo, new Byte(disableLynx ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 44445).isSupported) {
            return;
        }
        // Resets any horizontal offset and hides the name view before the new collection is
        // checked.
        resetContainerTranslation();
        // The collection is rejected when it is null, has no top-right banner, has an empty banner
        // list, or has an empty container URL. This check runs before clearBanner, so it does not
        // remove the current banner.
        if (!isViewValid() || bannerInfo == null || bannerInfo.activityTopRightBanner == null
            || Lists.isEmpty(bannerInfo.activityTopRightBanner.bannerList) || TextUtils
            .isEmpty(bannerInfo.activityTopRightBanner.containerUrl)) {

            if (dataCenter != null) {
                // Publishes IndexState(1, false) under the show key, letting observers of that key
                // learn that the top-right slot is empty.
                dataCenter.put("data_activity_top_right_banner_show", new IndexState(1, false));
            }
            UIUtils.setViewVisibility(containerView, View.GONE);
            CastStateObserver layerEventHelper = CastStateObserver.INSTANCE;
            // The dispatcher is looked up by the DataCenter's hash code, tying the event to this
            // room's DataCenter.
            CastStateObserver.getDispatcher(dataCenter.hashCode()).dispatch(new ConstantEvent(isAnchor));
            String roomId = "0";
            if (currentRoom != null) {
                roomId = String.valueOf(currentRoom.getId());
            }

            // Reported with code -2, separate from the -1 used for query errors and 0 for web-view
            // failures.
            SpmReporter.reportLoadFail(-2, roomId,
                "", "", SpmReporter.Position.TOP_RIGHT, "collection 返回数据不对，collection 元素为空了");
            return;
        }
        // Removes the previous page before a new one is created, so only one hybrid view is
        // attached at a time.
        clearBanner();
        // Lynx is chosen only when the banner declares the Lynx type, the caller did not disable
        // Lynx, and a Lynx URL is present. In every other case the H5 container URL is used.
        boolean isLynxUrl = bannerInfo.activityTopRightBanner.isLynxType() && !disableLynx
            && !TextUtils.isEmpty(bannerInfo.activityTopRightBanner.lynxContainerUrl);
        String url = isLynxUrl ? bannerInfo.activityTopRightBanner.lynxContainerUrl : bannerInfo.activityTopRightBanner.containerUrl;
        createHybridContainer(bannerInfo, isLynxUrl, url);
        if (dataCenter != null) {
            dataCenter.put("data_activity_top_right_banner_show", new IndexState(1, true));
        }
        UIUtils.setViewVisibility(containerView, View.VISIBLE);
        // In landscape, the container stays hidden while landscape buttons are hidden or landscape
        // blocking is enabled.
        if (!isPortrait() && (dataCenter.get("data_is_hiding_landscape_buttons", false) || LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue())) {
            UIUtils.setViewVisibility(containerView, View.GONE);
        }
        // Both the view and the container start hidden, so nothing is shown until onWebViewReady
        // or the visibility rule below turns them back on.
        if (hybridContainer != null) {
            hybridContainer.getHybridView().setVisibility(View.GONE);
            this.containerView.setVisibility(View.GONE);
        }

        this.bannerInfo = bannerInfo;
        // onWebViewReady and onChanged read this count; a count of zero keeps the banner hidden.
        dataCenter.put("data_activity_banner_number", bannerInfo.activityTopRightBanner.bannerList.size());
        // The URL is chosen by the container's actual type and not by isLynxUrl, because
        // createHybridContainer falls back to a web view when Lynx is disabled or cannot be
        // created.
        String rawUrl = hybridContainer instanceof LynxHybridView ? bannerInfo.activityTopRightBanner.lynxContainerUrl : bannerInfo.activityTopRightBanner.containerUrl;
        String finalUrl = LogParamAppender.append(Uri.parse(rawUrl), dataCenter).toString();
        // The parameters are added after the log parameters: request_page=top, room and anchor
        // ids, the current user id, the room layout and position=right. For a mic room,
        // room_type=carousel is added as well.
        Uri.Builder uriBuilder = Uri.parse(finalUrl).buildUpon()
            .appendQueryParameter("request_page", "top")
            .appendQueryParameter("room_id", String.valueOf(currentRoom.getId()))
            .appendQueryParameter("anchor_id", String.valueOf(currentRoom.getOwner().getId()))
            .appendQueryParameter("user_id",
                String.valueOf(((HostService) GarviNiaSDKContext.getHostService())
                    .user().getCurrentUserId()))
            .appendQueryParameter("room_layout", String.valueOf(currentRoom.roomLayout))
            .appendQueryParameter("position", "right");
        IMicRoomService iMicRoomService = ServiceLocator.getService(IMicRoomService.class);
        if (iMicRoomService != null && iMicRoomService.isMicRoom(currentRoom)) {
            uriBuilder.appendQueryParameter("room_type", "carousel");
        }
        // The same final URL is loaded and stored in bannerUrl, so isReloadEnabled inspects the
        // exact query that was requested.
        hybridContainer.loadUrl(uriBuilder.toString());
        bannerUrl = uriBuilder.toString();
        String roomId = "0";
        if (currentRoom != null) {
            roomId = String.valueOf(currentRoom.getId());
        }
        SpmReporter.reportLoadStart(0, roomId,
            uriBuilder.toString(), SpmReporter.Position.TOP_RIGHT, bannerInfo.toString());
        // Runs after createHybridContainer, so the button is inserted above the new hybrid view at
        // index 0.
        addReloadButton();
        // The container can be shown again here while the hybrid view itself stays GONE until its
        // ready callback runs.
        if (dataCenter != null && dataCenter.get("data_predictor_banner_can_show", true)) {
            if (dataCenter.get("data_activity_banner_number", 0) > 0) {
                updateContainerVisibility();
            } else {
                hideBanner();
            }
        } else {
            hideBanner();
        }
    }

    private void resetContainerTranslation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44441).isSupported) {
            return;
        }
        if (containerView != null) {
            containerView.setTranslationX(0.0f);
            if (nameView != null) {
                nameView.setVisibility(View.GONE);
            }
        }
    }

    private void addReloadButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44435).isSupported) {
            return;
        }
        // The button is created only when the URL enables reload and contentView is a ViewGroup.
        // It is created only once per banner, because clearBanner nulls it.
        if (isReloadEnabled() && context != null && contentView instanceof ViewGroup) {
            if (reloadButton == null) {
                reloadButton = new ImageView(context);
                reloadButton.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_banner_reload));
                reloadButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                reloadButton.setLayoutParams(new FrameLayout.LayoutParams(-1, ScreenUtils2
                    .getDimensionInt(R.dimen.garvinia_room_top_right_banner_height)));
                ((ViewGroup) contentView).addView(reloadButton, 1);
                // The button starts hidden and is shown only by the web-view error callback.
                reloadButton.setVisibility(View.GONE);
            }
        }
    }

    public final void updateContainerVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44417).isSupported) {
            return;
        }
        RoomAuthStatus roomAuthStatus = currentRoom.mRoomAuthStatus;
        // An enableBanner value of 2 hides the container. A null auth status or any other value
        // shows it, and containerView alone is affected, not the hybrid view.
        if (roomAuthStatus != null && roomAuthStatus.enableBanner == 2) {
            UIUtils.setViewVisibility(containerView, View.GONE);
        } else {
            UIUtils.setViewVisibility(containerView, View.VISIBLE);
        }
    }


    /**
     * Hides both the container and the name view. updateContainerVisibility, by contrast, never
     * touches the name view.
     */
    public final void hideBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44411).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(containerView, View.GONE);
        if (nameView != null) {
            nameView.setVisibility(View.GONE);
        }
    }


    public final <T> void subscribeEvent(Class<T> className) {
        if (PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 44408).isSupported) {
            return;
        }
        // Events are delivered on the main thread, and the subscription is added to disposables so
        // onReleaseData ends it.
        disposables.add(EventBus.getInstance().observeMain(className).subscribe(new Consumer<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(T data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 44400).isSupported) {
                    return;
                }
                // Only banner-bar events update the name view; other event types reach the
                // consumer but have no effect.
                if (data instanceof RoomBannerBarEvent) {
                    showInfo2(ActivityTopRightBannerWidget.this, (RoomBannerBarEvent) data);
                }
            }
        }));
    }

    /**
     * Builds a refresh event of the form {"type":"refresh","data":extra,"log":{…}}. The log object
     * holds the entry source, the event page, the room and anchor ids, the request id and log_pb.
     */
    public JSONObject buildRefreshJson(String extra) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 44421);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject json = LiveUtils.jsonOf("type", "refresh",
            "data", extra);
        JSONObject logJson = new JSONObject();
        String enterFrom = "", enterMerged = "", enterMethod = "";
        // The entry parameters come from the tracker's EventParams filter. If that filter is not a
        // MapEventParams, enter_from_merge and enter_method stay empty strings.
        DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
        if (filter instanceof MapEventParams) {
            MapEventParams sourceInfo = (MapEventParams) filter;
            if (sourceInfo.getParams().containsKey("enter_from")) {
                enterFrom = (String) sourceInfo.getParams().get("enter_from");
            }
            if (sourceInfo.getParams().containsKey("source")) {
                String source = (String) sourceInfo.getParams().get("source");
            }
            HashMap<String, String> roomParams = new HashMap<>();
            // ParamMerger derives enter_from_merge and enter_method from enter_from and source,
            // writing them into roomParams. org.json's put removes a key when given null, so a
            // missing merged value leaves that key out of the log.
            ParamMerger.merge(enterFrom, (String) sourceInfo.getParams().get("source"), roomParams);
            enterMerged = roomParams.get("enter_from_merge");
            enterMethod = roomParams.get("enter_method");
        }
        // The anchor sees "live_take_detail", while viewers see "live_detail".
        String eventPage = isAnchor ? "live_take_detail" : "live_detail";
        logJson.put("enter_from_merge", enterMerged).put("enter_method", enterMethod).put("event_page", eventPage)
            .put("room_id", String.valueOf(currentRoom.getId()))
            .put("anchor_id", String.valueOf(currentRoom.getOwnerUserId()))
            .put("request_id", currentRoom.getRequestId())
            .put("log_pb", currentRoom.getLog_pb());
        json.put("log", logJson);
        return json;
    }

    public final void sendLoginStatus(GradeHolder gradeHolder) {
        if (PatchProxy.proxy(new Object[]{gradeHolder}, this, changeQuickRedirect, false, 44414).isSupported) {
            return;
        }
        if (gradeHolder == null) {
            return;
        }
        JSONObject object2 = new JSONObject();
        JSONObject object = new JSONObject();
        // Maps the key's ordinal to the code sent to the page: ordinal 0 sends "1", 1 sends "2", 2
        // sends "3", and any other ordinal sends "0". The payload looks like
        // {"args":{"code":"2"}}.
        int ordinal = gradeHolder.key.ordinal();
        String code = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? "0" : "3" : "2" : "1";

        try {
            object.put("code", code);
            object2.put("args", object);
            // Dropped when no page is loaded, since sendJsEvent needs a container.
            sendJsEvent("H5_loginStatus", object2);
        } catch (JSONException e) {
        }
    }

    //resume/pause
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44442).isSupported) {
            return;
        }
        super.onResume();
        // Tells the loaded page the app is in the foreground with
        // {"type":"app","args":{"foreground":true}}. onPause sends the same event with false.
        if (hybridContainer != null) {
            try {
                JSONObject object = new JSONObject();
                JSONObject args = new JSONObject();
                args.put("foreground", true);
                object.put("type", "app");
                object.put("args", args);
                hybridContainer.sendJsEvent("H5_appStateChange", object);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44446).isSupported) {
            return;
        }
        super.onPause();
        if (hybridContainer != null) {
            try {
                JSONObject object = new JSONObject();
                JSONObject args = new JSONObject();
                args.put("foreground", false);
                object.put("type", "app");
                object.put("args", args);
                hybridContainer.sendJsEvent("H5_appStateChange", object);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onChanged(Object o) {
        KVData data = (KVData) o;
        // Updates with no key or no data are ignored before the switch.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 44443).isSupported
            || data == null || TextUtils.isEmpty(data.getKey()) || data.getData() == null) {
            return;
        }
        switch (data.getKey()) {
            case "data_pre_show_keyboard":
            case "data_keyboard_status":
                // For both keyboard keys, true hides the whole content view and the name view and
                // makes the hybrid view unfocusable. False shows the content view, lets
                // shouldShowBannerName decide the name view, and restores focus.
                boolean isHidden = ((Boolean) data.getData());
                UIUtils.setViewVisibility(contentView, isHidden ? View.GONE : View.VISIBLE);
                setNameViewVisibility2(isHidden);
                //soft keyboard will show
                if (hybridContainer != null) {
                    if (isHidden) {
                        hybridContainer.getHybridView().setFocusable(false);
                    } else {
                        hybridContainer.getHybridView().setFocusable(true);
                    }
                }
                return;
            // The stored JSON is forwarded unchanged to the page as a room status change.
            case "cmd_send_H5_roomStatusChange":
                sendJsEvent("H5_roomStatusChange",
                    data.getData(new JSONObject()));
                return;
            // Applies the predictor and banner-count rule used in showBanner. When the predictor
            // forbids the banner, the entrance flag is also set to true after hiding.
            case "data_predictor_banner_can_show":
                if (dataCenter == null) {
                    return;
                }
                if (dataCenter.get("data_predictor_banner_can_show", true)) {
                    if (dataCenter.get("data_activity_banner_number", 0) > 0) {
                        updateContainerVisibility();
                    } else {
                        hideBanner();
                    }
                } else {
                    hideBanner();
                    dataCenter.put("data_predictor_entrance_can_show", true);
                }
                return;
            default:
                break;
        }
    }

    private void setNameViewVisibility2(boolean isKeyBoardShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isKeyBoardShow ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 44438).isSupported) {
            return;
        }
        if (nameView != null) {
            // While the keyboard is shown, the name view is always hidden, whatever
            // shouldShowBannerName returns.
            if (isKeyBoardShow) {
                UIUtils.setViewVisibility(nameView, View.GONE);
            } else {
                UIUtils.setViewVisibility(nameView,
                    LiveRoomUtils.shouldShowBannerName(isAnchor) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showError(Throwable error) {
        // Errors are only logged; the banner's visibility is not changed here.
        WidgetUtils.logError(this, error);
    }


    /**
     * Static bridge used by the event-bus consumer to reach showInfo on the widget.
     */
    private static void showInfo2(final ActivityTopRightBannerWidget widget, final RoomBannerBarEvent data) {
        if (PatchProxy.proxy(new Object[]{widget, data}, null, changeQuickRedirect, true, 44425).isSupported) {
            return;
        }
        widget.showInfo(data);
    }

    private void showInfo(RoomBannerBarEvent roomBannerBarEvent) {
        if (PatchProxy.proxy(new Object[]{roomBannerBarEvent}, this, changeQuickRedirect, false, 44431).isSupported) {
            return;
        }
        show(nameView, roomBannerBarEvent);
    }

    private void show(final LiveBannerNameView bannerNameView, final RoomBannerBarEvent data) {
        // Stops when there is no event or no name view. show is a no-op before onInit has found
        // nameView.
        if (PatchProxy.proxy(new Object[]{bannerNameView, data}, this, changeQuickRedirect, false, 44439).isSupported || data == null
            || bannerNameView == null) {
            return;
        }
        bannerNameView.setText(data.getTitle());
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the event's font size is read in dp.
        bannerNameView.setTextSize(1, data.getFontSize());
        String bg = data.getBackgroundColor();
        // Color.parseColor throws IllegalArgumentException on an unrecognised string. An empty
        // or unrecognised value keeps the previous color.
        if (!TextUtils.isEmpty(bg)) {
            try {
                bannerNameView.setBackgroundColor(Color.parseColor(bg));
            } catch (IllegalArgumentException e) {
                LogUtils.errorThrowable("ActivityTopRightBannerWidget", e);
            }
        }
        String titleColor = data.getColor();
        if (!TextUtils.isEmpty(titleColor)) {
            try {
                bannerNameView.setTextColor(Color.parseColor(titleColor));
            } catch (IllegalArgumentException e) {
                LogUtils.errorThrowable("ActivityTopRightBannerWidget", e);
            }
        }
    }

    /**
     * Removes every child except the name view, releases the hybrid container, and resets the
     * per-banner reload state. reloadFailed is left untouched.
     */
    public final void clearBanner() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 44430).isSupported) {
            return;
        }
        // contentView must be a ViewGroup; this cast, and the FrameLayout casts in the add
        // helpers, throw otherwise.
        ViewGroup parent = (ViewGroup) contentView;
        removeAllButNameView(parent);
        if (hybridContainer != null) {
            hybridContainer.release();
        }
        this.hybridContainer = null;
        this.reloadButton = null;
        this.reloadTriggered = false;
    }

    private void removeAllButNameView(final ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 44409).isSupported) {
            return;
        }

        // iterate backwards so that removing a child does not skip the next one
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View view = parent.getChildAt(i);
            if (view != nameView) {
                parent.removeView(view);
            } else {
                // The name view stays attached but becomes INVISIBLE, so it still takes its space.
                UIUtils.setViewVisibility(nameView, View.INVISIBLE);
            }
        }
    }

    private void createHybridContainer(BannerInRoomCollection bannerInfo, boolean isLynxUrl, String url) {
        if (PatchProxy.proxy(new Object[]{bannerInfo, new Byte(isLynxUrl ? (byte) 1 : (byte) 0), url}, this, changeQuickRedirect, false, 44422).isSupported) {
            return;
        }
        // Lynx is used only when the URL was chosen as Lynx and the Lynx banner setting is on.
        // isLynxBanner records the outcome for addKitkatVideoToRefresh2.
        if (isLynxUrl && LiveConfigSettingKeys.LYNX_BANNER_ENABLED.getValue()) {
            hybridContainer = ServiceLocator.getService(IBrowserService.class).createHybridView((Activity) context, -1, url, true, LynxThreadStrategy.ALL_ON_UI,
                new TopRightBannerAction(this, bannerInfo));
            isLynxBanner = true;
        } else {
            isLynxBanner = false;
        }
        // clearBanner has just set hybridContainer to null, so a web view is created whenever Lynx
        // was not chosen or createHybridView returned null.
        if (hybridContainer == null) {
            hybridContainer = ServiceLocator.getService(IBrowserService.class).createWebViewRecord((Activity) context, (hybridView, url1) -> {
                if (PatchProxy.proxy(new Object[]{hybridView, url1}, this, changeQuickRedirect, false, 44428).isSupported) {
                    return;
                }
                onWebViewReady(hybridView, url1);
            }, (view, url1, description) -> {
                if (PatchProxy.proxy(new Object[]{view, url1, description}, this, changeQuickRedirect, false, 44424).isSupported) {
                    return;
                }
                if (loadTracker != null) {
                    loadTracker.setDone(false);
                }
                contentView.setVisibility(View.INVISIBLE);
                String roomId = "0";
                if (currentRoom != null) {
                    roomId = String.valueOf(currentRoom.getId());
                }
                SpmReporter.reportLoadFail(0, roomId,
                    url1, "", SpmReporter.Position.TOP_RIGHT, "");
                if (isReloadEnabled() && reloadButton != null) {
                    if (!TextUtils.isEmpty(bannerUrl)) {
                        reloadTriggered = true;
                        UIUtils.setViewVisibility(view, View.GONE);
                        UIUtils.setViewVisibility(contentView, View.VISIBLE);
                        UIUtils.setViewVisibility(reloadButton, View.VISIBLE);
                        reloadButton.setOnClickListener(new BannerReloadClickListener(ActivityTopRightBannerWidget.this, url1));
                    }
                }
            });
        }
        // A WebView gets a transparent background and starts GONE, and only a WebView gets the
        // tap-reporting touch listener.
        if (hybridContainer.getHybridView() instanceof WebView) {
            hybridContainer.getHybridView().setBackgroundColor(0);
            hybridContainer.getHybridView().setVisibility(View.GONE);
            addWebViewOnTouchListener();
        }
        // The view fills contentView and goes in at index 0, under the reload button, name view,
        // debug tip and overlay that are added later.
        LiveUtils.setLayoutSize(-1, -1, hybridContainer.getHybridView());
        ((ViewGroup) contentView).addView(hybridContainer.getHybridView(), 0);

        addKitkatVideoToRefresh2();

        if (LocalTestUtils.isLocalTest2()) {
            addDebugTip();
        }
        // Adds a transparent full-size view on top and gives contentView focus and an
        // accessibility label. The label is set before clearAccessibility clears the hybrid view's
        // own.
        addClickBackOverlay();
        clearAccessibility();
        // The name view is re-added only if it has no parent, because addView throws for a view
        // that is already attached.
        addNameViewToContainerView();
    }

    private void addKitkatVideoToRefresh2() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 44412).isSupported) {
            return;
        }
        // Applies only to the multi-banner layout with an H5 page. It dispatches a RefreshEvent
        // and sizes widgetContainer to the banner width and the multi-banner height.
        if (LiveRoomUtils.isMultiBannerLayout() && !isLynxBanner) {
            addKitkatVideoToRefresh();
            UIUtils.setLayoutParams(widgetContainer, ScreenUtils2.getDimensionInt(R.dimen.garvinia_room_top_right_banner_width),
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_multi_top_right_banner_height));
            // In landscape with banner status 0, and only inside the landscape top-left container,
            // the width shrinks to 21 dp.
            if (!isPortrait() && !isPortrait() && LiveRoomUtils.getBannerStatus(isAnchor) == 0
                && this.containerView.getId() == R.id.landscape_top_left_activity_banner) {
                ViewGroup.LayoutParams layoutParams = widgetContainer.getLayoutParams();
                layoutParams.width = ScreenUtils2.dpToPxInt(21.0f);
                widgetContainer.setLayoutParams(layoutParams);
            }
        }
    }

    private void addKitkatVideoToRefresh() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 44407).isSupported) {
            return;
        }
        // The event goes to the dispatcher for this DataCenter's hash code, and only for non-Lynx
        // banners.
        if (!isLynxBanner) {
            CastStateObserver layerEventHelper = CastStateObserver.INSTANCE;
            CastStateObserver.getDispatcher(dataCenter.hashCode()).dispatch(new RefreshEvent());
        }
    }

    private void addNameViewToContainerView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 44426).isSupported) {
            return;
        }
        if (nameView != null && nameView.getParent() == null) {
            ((ViewGroup) contentView).addView(nameView);
        }
    }

    private void addClickBackOverlay() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 44448).isSupported) {
            return;
        }
        // The overlay has no listeners or background content; it is appended last, so it sits
        // above the other children.
        View clickBackOverlay = new View(context);
        LiveUtils.setFrameLayoutSize(-1, -1, clickBackOverlay);
        ((FrameLayout) contentView).addView(clickBackOverlay);
        addContentViewFocus();
        clickBackOverlay.setBackground(new ColorDrawable(Color.TRANSPARENT));
        AccessibilityUtils.setAccessibilityText(contentView, "活动入口");
    }

    private void addContentViewFocus() {
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
    }

    /**
     * Requires hybridContainer to be set; it is only called from createHybridContainer after the
     * container exists.
     */
    private void clearAccessibility() {
        AccessibilityUtils.clearAccessibility(hybridContainer.getHybridView());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addWebViewOnTouchListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 44427).isSupported) {
            return;
        }
        if (hybridContainer == null || hybridContainer.getHybridView() == null) {
            return;
        }

        // Each touch also goes to gestureDetector for tap reporting. Returning false lets the
        // WebView process the event itself.
        hybridContainer.getHybridView().setOnTouchListener((v, event) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 44423);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    public final void sendBannerStatus(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 44420).isSupported) {
            return;
        }
        JSONObject eventObject = new JSONObject();
        JSONObject args = new JSONObject();
        try {
            // Sends {"args":{"status":status},"code":0} as "top_right_banner_status".
            // onWebViewReady passes it the value from LiveRoomUtils.getBannerStatus.
            args.put("status", status);
            eventObject.put("args", args);
            eventObject.put("code", 0);
            sendJsEvent("top_right_banner_status", eventObject);
        } catch (JSONException e) {
            LogUtils.errorThrowable("ActivityTopRightBannerWidget", e);
        }
    }

    public final void sendJsEvent(final String eventName, final JSONObject eventData) {
        if (PatchProxy.proxy(new Object[]{eventName, eventData}, this, changeQuickRedirect, false, 44404).isSupported) {
            return;
        }
        // Events with an empty name, or sent while no container exists, are silently dropped.
        if (hybridContainer != null && !TextUtils.isEmpty(eventName)) {
            hybridContainer.sendJsEvent(eventName, eventData);
        }
    }

    /**
     * Added only in local test builds: a green label at the top-end corner reading "lynx" or "h5",
     * according to the container's type.
     */
    private void addDebugTip() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 44436).isSupported) {
            return;
        }
        TextView debugTip = new TextView(context);
        String text = "";
        if (hybridContainer instanceof LynxHybridView) {
            text = "lynx";
        } else {
            text = "h5";
        }
        debugTip.setText(text);
        debugTip.setBackgroundColor(0xFF00FF00);
        debugTip.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.TOP | Gravity.END;
        ((FrameLayout) contentView).addView(debugTip, params);
    }
}

/*
 * Implements ILiveService as a facade over the live SDK: most methods forward to a service looked
 * up on each call from ServiceLocator (occasionally ServiceManager or NetworkManager), build a
 * fragment or dialog, or read and write a setting key. Nearly every method begins with a
 * PatchProxy.proxy guard on the static changeQuickRedirect; when the returned PatchProxyResult is
 * isSupported, its result is returned or the call ends, and the body is skipped. Instance state is
 * small: the EventBus captured at construction, a HotFeedUrlHolder, a LiveTag, and a
 * StartLiveManager and StartLiveRoomInterceptor created lazily on first request. Network work runs
 * on the RxJava io scheduler and reports on the Android main thread to callbacks the caller passes
 * in, while player and room actions are posted through the EventBus.
 */
package app.live.service;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.api.IXTBroadcastService;
import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.live.effect.network.CommodityNoFilterApi;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.live.recharge.IRechargeService;
import com.bytedance.android.live.room.IExternalFunctionInjector;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livehostapi.business.depend.livead.ILiveAdService;
import com.bytedance.android.livehostapi.business.depend.livead.ILiveMiniAppService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.interactivity.api.IDiggService;
import com.bytedance.android.livesdk.ktvapi.IKtvService;
import com.bytedance.android.livesdk.live.api.RoomStatApi;
import com.bytedance.android.livesdk.livead.LiveAdServiceImpl;
import com.bytedance.android.livesdk.notification.notificationsetting.api.NotificationSettingStatusApi;
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService;
import com.bytedance.android.livesdk.user.UserApi;
import com.bytedance.android.livesdk.verify.VerifyActivityProxy;
import com.bytedance.android.livesdk.view.LivePlaceHolderView;
import com.bytedance.android.livesdkapi.LiveActivityProxy;
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService;
import com.bytedance.android.livesdkapi.depend.live.ILiveRoomService;
import com.bytedance.android.livesdkapi.depend.live.ILiveWalletService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.ktv.IMimeTorFeedView;
import com.bytedance.android.livesdkapi.lifecycle.ILiveLifecycle;
import com.bytedance.android.livesdkapi.minigame.IBroadcastMiniGameService;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClientPool;
import com.bytedance.android.livesdkapi.service.ICalraVioSDKService;
import com.bytedance.android.livesdkapi.service.ILiveBroadcastSDKService;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkapi.service.ILiveShortVideoService;
import com.bytedance.android.livesdkapi.vsplayer.IVideoPreRequestService;
import com.bytedance.android.livesdkapi.vsplayer.IVideoPrepareService;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.accessibility.widget.DialogRegistry;
import app.accessibility.widget.CyvaLiaFragment;
import app.accessibility.widget.StyleRegistry;
import app.bridge.jsb.ComponentRegistry;
import app.bridge.jsb.ExternalJsBridgeFactory;
import app.calendar.CalendarManagerImpl;
import g.a.a.a.bubble.ShowBubbleEvent;
import app.common.util.CollectionUtils2;
import app.common.util.LocalTestUtils;
import app.common.util.MainThreadUtils;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.core.ServiceManager;
import app.draw.convert.GuessDrawDataHandler;
import app.event3.ObservableState;
import app.event3.ViewModelExtensionsKt;
import app.events.EventBus;
import g.a.a.a.w2.interceptor.CurrentUserMessageFilter;
import g.a.a.a.w2.interceptor.CurrentUserMessageInterceptor;
import g.a.a.a.w2.interceptor.RoomMessageFilter;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.data.Configuration;
import g.a.a.a.w2.message.JsonMessageConverter;
import app.ui.util.MessageUtils;
import app.live.analytics2.BaseFiller;
import app.live.analytics2.DataFilter;
import app.live.stats.params.MapEventParams;
import app.live.analytics2.RoomMessageState;
import app.live.areafilter.BeautyEffectLoader;
import app.live.broadcast.BgBroadcastBinder;
import app.live.broadcast.api.BgBroadcastFragment;
import app.live.broadcast.api.ForenoticeListener;
import app.live.broadcast.api.HashTagCallback;
import app.live.broadcast.api.HashTagRequest;
import app.live.broadcast.api.LiveBroadcastCallback;
import app.live.broadcast.api.PreviewContainerFragment;
import app.live.broadcast.api.StartLiveFragment;
import app.live.broadcast.api.StartLiveManager;
import app.ui.callback.HybridPage;
import app.live.room.config.InviteCallingStatus;
import app.live.common2.SingMatcher;
import app.live.common2.FeedSceneTracer;
import app.live.common2.SingExtra;
import app.live.common2.SingSource;
import app.live.config.BeautyFilterConfig;
import app.live.datacenter.util.MessageClassRegistry;
import app.room.gameplay.listener.DrawStateListener;
import app.live.drawer.api.FeedDrawerHost;
import app.live.drawer2.LiveDrawerUtils;
import app.live.entry2.LiveEntryConfig;
import app.live.events.ActionHolder;
import app.live.events.MessageInfo;
import app.live.events.RoomResult;
import app.live.feed.FeedUrlUtils;
import app.live.layout.LiveViewType;
import app.live.listeners.ActionHandlerHub;
import app.live.listeners.EventSink;
import app.live.listeners.HostService;
import app.live.model.RoomStatus;
import app.live.model2.LiveActivityProxyFactory;
import app.live.notification.NotificationSettingCallback;
import app.live.notification.setting.NotificationSettingDialog;
import app.live.interaction.ProfileDialog;
import app.live.interaction.LiveProfileDialog;
import app.live.recharge2.Sticker;
import app.live.room.AppSession;
import app.live.room.LiveRoomViewModel;
import live.room.enter.RoomCache;
import app.live.room.callback.BarrageLauncher;
import app.live.room.callback.LiveEventService;
import app.live.room.callback.LiveFeedEvent;
import app.live.room.callback.LiveLogger;
import app.live.room.callback.LivePlayController;
import com.bytedance.android.livesdk.chatroom.LiveRoomFragment;
import app.live.room.callback.PublishRecorder;
import app.live.room.callback.RechargeParams;
import app.live.room.callback.StartLiveRoomInterceptor;
import app.live.room.callback.gift.GiftPlayControllerManager;
import live.player.control.LivePlayerControllerProvider;
import g.a.a.a.b1.hotentrance.EntrancePreloader;
import g.a.a.a.b1.hotentrance.FeedLoader;
import g.a.a.a.b1.hotentrance.FeedResult;
import g.a.a.a.b1.hotentrance.HotEntranceCallback;
import g.a.a.a.b1.hotentrance.HotFeedUrlHolder;
import app.live.room3.LiveOntologyRecord;
import app.live.room3.OrientationController;
import app.live.schema.handler.FeedEnterConsumer;
import app.live.schema.handler.FeedEnterErrorConsumer;
import app.live.schema.handler.FeedResponseMapper;
import app.live.schema.handler.LogPbInjector;
import app.live.schema.handler.LynxViewSchemaHandler;
import app.live.schema.handler.RoomDrawLauncher;
import app.live.sti.STIService;
import app.live.stats.DefaultEventHandler;
import app.live.stats.DefaultInstanceHolder;
import app.live.stats.EventTracker;
import app.live.stats.RecentLiveCache;
import app.live.timer.ElapsedTimer;
import app.dorradex.feed.DorraDexFragment;
import app.loading.ApiException;
import app.logging.LogUtils;
import app.net.url.UrlBuilder;
import app.network.api.NetworkManager;
import app.overlay.ui.OverlayMarker;
import app.overlay.ui.Popup;
import app.overlay.ui.VideoPlayer;
import app.patch.player.LivePlayerPresenter;
import app.playback.progress.CheckRoomCallback;
import app.playback.progress.ProgressTag;
import app.playback.progress.LinkDistributionCallback;
import app.playback.progress.LiveTag;
import app.playback.progress.PlaybackCallback;
import app.playback.progress.ProgressListener2;
import app.playback.progress.api.ProgressRepository;
import app.playback.progress.api.VideoCacheService;
import app.player.api.ExtendedPlayerClient;
import app.playtogether.defaults.DefaultHolder;
import app.prefs.LiveSettingKeys2;
import app.prefs.PluginProperty;
import app.reminder.api.EventService;
import app.settings.util.SettingsStore;
import app.ui.marker.Marker;
import app.ui.util.F2RoomInfoManager;
import app.ui.util.LiveLogUtils;
import app.ui.util.MessageManagerFactory;
import app.hybrid.open.HybridOpener;
import app.hybrid.param3.LynxHybridParam;
import app.hybrid.param3.LynxPopParams;
import app.uri.params.SchemaConfig;
import app.uri.params.UriQueryParser;
import app.verify.ui.NameVerifyFragment;
import app.video.player.UrlListener;
import app.wallet.WalletCloseAction;
import app.wallet.WalletConstants;
import app.wallet.WalletEventAction;
import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectConstants;
import commerce.filter.callback.EffectFilterManager;
import commerce.filter.callback.NoFilterErrorConsumer;
import commerce.filter.callback.NoFilterSuccessConsumer;
import effect.ui.bar.store.EffectPreferenceKeys;
import live.floatwindow.LiveFloatManager;
import live.ktv.seat.SeatBase;
import live.notification.NotificationDialogHelper;
import live.notification.NotificationSettingFragment;
import live.notification.NotificationSettingStore;
import live.notification.SettingLoadConsumer;
import live.notification.SettingLoadErrorConsumer;
import live.player.PlayerDispatcher;
import live.search.params.EventParams;
import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Where a guarded method runs inside a lambda, PatchProxy.proxy gets a null target and true in the
 * flag slot; elsewhere it gets this (or a helper object) and false. Boolean arguments travel in
 * the argument array as Byte 1 or 0 and other primitives are boxed, in parameter order, with a
 * fixed int id per method.
 */
public class LiveServiceApiImpl implements ILiveService {

    /**
     * Static redirect handed to the PatchProxy.proxy guards of this class; when the result it
     * yields is isSupported, that result stands in for the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * StartLiveManager cached by startLiveManager(); stays null until that method first gets a
     * non-null one from the broadcast service.
     */
    public StartLiveManager liveManager;
    /**
     * Interceptor shared by both getStartLiveRoomIntercepter overloads; the first call of either
     * creates a StyleRegistry, and later calls reuse it.
     */
    public StartLiveRoomInterceptor startLiveRoomInterceptor;
    /**
     * EventBus singleton captured at construction and returned by eventBus(); the other methods in
     * this class call EventBus.getInstance() directly.
     */
    public final EventBus eventBus;
    /**
     * Owns the FeedLoader that hotCalraVexRoom drives; one holder per service instance.
     */
    public HotFeedUrlHolder hotLiveHelper;
    /**
     * Monitor object created once and returned as is by getInteractStateMonitor.
     */
    public final LiveTag interactStateMonitor;

    /**
     * Assigns all final fields before handing this to LiveServiceProvider on the last line, so
     * code that fetches the service from the provider finds them set.
     */
    public LiveServiceApiImpl() {
        this.eventBus = EventBus.getInstance();
        this.hotLiveHelper = new HotFeedUrlHolder();
        // Anonymous LiveTag that overrides nothing; it only adds its own static redirect field.
        this.interactStateMonitor = new LiveTag() {

            public static ChangeQuickRedirect changeQuickRedirect;

        };
        app.live.room3.LiveServiceProvider.setLiveService(this);
    }

    /**
     * Wraps the bridge name and metadata in an ExternalJsBridgeFactory, registers it with the
     * browser service, and hands back the Observable that registration returns without subscribing
     * to it.
     */
    @Override
    public Observable<Unit> addExternalJsBridgeFactory(String bridgeName, ComponentRegistry metaData) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        // Guard pattern repeated below: the arguments and this method's id go to PatchProxy.proxy,
        // and when isSupported is set the redirected Observable is returned and registration never
        // happens.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bridgeName, metaData}, this, changeQuickRedirect, false, 83413);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        return ((IBrowserService) ServiceLocator.getService(IBrowserService.class)).registerExternalMethodFactory(new ExternalJsBridgeFactory(bridgeName, metaData));
    }

    /**
     * Passes the caller's class list to the browser service as the same list object.
     */
    @Override
    public void addXBridgeList(ArrayList<Class<?>> classList) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{classList}, this, changeQuickRedirect, false, 83519);
        if (patchProxyResult.isSupported) {
            return;
        }
        ((IBrowserService) ServiceLocator.getService(IBrowserService.class)).addXBridgeList(classList);
    }

    /**
     * Looks the announcement service up on every call instead of caching it, so a service
     * registered later is found by the next call.
     */
    @Override
    public IAnnouncementService announcementService() {
        IAnnouncementService result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83532);
        if (patchProxyResult.isSupported) {
            result = (IAnnouncementService) patchProxyResult.result;
        } else {
            result = (IAnnouncementService) ServiceLocator.getService(IAnnouncementService.class);
        }
        return result;
    }

    /**
     * Checks whether a room is live through RoomStatApi.checkRoom, sending the id as a decimal
     * string, e.g. 123 becomes "123". The request runs on the io scheduler and the callback fires
     * on the main thread: onResult with the alive flag of the first RoomStatus, or onFailed when
     * the list is empty, its first entry is null, or the request errors.
     */
    @Override
    public void asyncCheckRoomStatus(long roomId, final CheckRoomCallback checkRoomAvailableCallback) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(roomId), checkRoomAvailableCallback}, this, changeQuickRedirect, false, 83529).isSupported) {
            return;
        }
        // Without a callback nothing could receive the answer, so no request is sent at all.
        if (checkRoomAvailableCallback == null) {
            return;
        }
        ((RoomStatApi) NetworkManager.getInstance().getService(RoomStatApi.class)).checkRoom(String.valueOf(roomId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (PatchProxy.proxy(new Object[]{checkRoomAvailableCallback, response}, null, changeQuickRedirect, true, 83500).isSupported) {
                return;
            }
            // Only index 0 is read: a response of [null, aliveStatus] still ends in onFailed, even
            // though a later entry exists.
            if (!Lists.isEmpty(response.data)) {
                RoomStatus roomStatus = response.data.get(0);
                if (roomStatus != null) {
                    checkRoomAvailableCallback.onResult(roomStatus.alive);
                    return;
                }
            }
            checkRoomAvailableCallback.onFailed();
        }, throwable -> {
            if (PatchProxy.proxy(new Object[]{checkRoomAvailableCallback, throwable}, null, changeQuickRedirect, true, 83493).isSupported) {
                return;
            }
            checkRoomAvailableCallback.onFailed();
        });
    }

    /**
     * Posts a ShowBubbleEvent carrying true on the EventBus and returns at once; any reaction
     * happens in subscribers outside this method.
     */
    @Override
    public void asyncCommerceFlashBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83464).isSupported) {
            return;
        }
        EventBus.getInstance().post(new ShowBubbleEvent(true));
    }

    /**
     * Persists the status in the COMMERCE_GOODS_PAGE_STATUS setting key, replacing the previous
     * value; nothing is checked, so any int is stored.
     */
    @Override
    public void asyncCommerceGoodsPageStatus(int commerceGoodsPageStatus) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(commerceGoodsPageStatus)}, this, changeQuickRedirect, false, 83459).isSupported) {
            return;
        }
        LiveSettingKeys2.COMMERCE_GOODS_PAGE_STATUS.setValue(commerceGoodsPageStatus);
    }

    /**
     * Only asks whether the action handler has a handler registered for the Uri; nothing is run,
     * unlike handleSchema and handleSchemaWithCallback, which dispatch.
     */
    @Override
    public boolean canHandleScheme(Uri intent) {
        boolean result = false;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 83520);
        if (patchProxyResult.isSupported) {
            result = ((Boolean) patchProxyResult.result).booleanValue();
        } else {
            result = ActionHandlerHub.getInstance().actionHandler().getHandler(intent) != null;
        }
        return result;
    }

    /**
     * Forwards the status type and value to the recorder held by the ActionHandlerHub singleton.
     */
    @Override
    public void changePublishStatus(PublishRecorder.PublishStatus type, int value) {
        if (PatchProxy.proxy(new Object[]{type, Integer.valueOf(value)}, this, changeQuickRedirect, false, 83481).isSupported) {
            return;
        }
        ActionHandlerHub.getInstance().getRecorder().changePublishStatus(type, value);
    }

    /**
     * Returns whatever Bundle the gift service produces when it clears its overdue resources.
     */
    @Override
    public Bundle clearOverdueResource() {
        Bundle result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83447);
        if (patchProxyResult.isSupported) {
            result = (Bundle) patchProxyResult.result;
        } else {
            result = ((IGiftService) ServiceLocator.getService(IGiftService.class)).clearOverdueResource();
        }
        return result;
    }

    /**
     * A binder is requested from the broadcast service on each call; nothing is cached here.
     */
    @Override
    public BgBroadcastBinder creatBgBroadcastBinder() {
        BgBroadcastBinder result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83452);
        if (patchProxyResult.isSupported) {
            result = (BgBroadcastBinder) patchProxyResult.result;
        } else {
            result = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).createBgBroadcastBinder();
        }
        return result;
    }

    /**
     * Only the bundle reaches NameVerifyFragment.newInstance; the fragment is built from it.
     */
    @Override
    public Fragment createCommonVerifyFragment(Context context, Bundle bundle) {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, bundle}, this, changeQuickRedirect, false, 83430);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = NameVerifyFragment.newInstance(bundle);
        }
        return result;
    }

    /**
     * Returns a fresh CyvaLiaFragment on each call, with no arguments set.
     */
    @Override
    public Fragment createCyvaLiaAutoLightFragment() {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83466);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = new CyvaLiaFragment();
        }
        return result;
    }

    /**
     * Delegates creation to ILiveBroadcastSDKService with the caller's bundle.
     */
    @Override
    public BgBroadcastFragment createLiveBgBroadcastFragment(Bundle bundle) {
        BgBroadcastFragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 83534);
        if (patchProxyResult.isSupported) {
            result = (BgBroadcastFragment) patchProxyResult.result;
        } else {
            result = ((ILiveBroadcastSDKService) ServiceLocator.getService(ILiveBroadcastSDKService.class)).createBgBroadcastFragment(bundle);
        }
        return result;
    }

    /**
     * Passes the callback and page data through to ILiveBroadcastSDKService, which builds the
     * fragment.
     */
    @Override
    public Fragment createLiveBroadcastFragment(LiveBroadcastCallback videoLinkView, Bundle pageData) {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{videoLinkView, pageData}, this, changeQuickRedirect, false, 83428);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = ((ILiveBroadcastSDKService) ServiceLocator.getService(ILiveBroadcastSDKService.class)).createLiveBroadcastFragment(videoLinkView, pageData);
        }
        return result;
    }

    /**
     * Hands the bundle to the browser service to build a HybridPage; in local test runs only,
     * three debug flags are first written into that same bundle, so the caller's Bundle object
     * carries them afterwards.
     */
    @Override
    public HybridPage createLiveBrowserFragment(Bundle data) {
        HybridPage result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 83515);
        if (patchProxyResult.isSupported) {
            result = (HybridPage) patchProxyResult.result;
        } else {
            if (LocalTestUtils.isLocalTest()) {
                data.putBoolean("bundle_webview_debug_enable", ((Boolean) LiveConfigSettingKeys.LIVE_WEBVIEW_DEBUG_ENABLE.getValue()).booleanValue());
                data.putBoolean("bundle_webiew_debug_inject", ((Boolean) LiveConfigSettingKeys.LIVE_WEBVIEW_CONSOLE_JS_INJECT.getValue()).booleanValue());
                // Offline is enabled only when LIVE_WEBVIEW_OFFLINE_ENABLE is on, isBoe() is false
                // and PPE debug is off; e.g. offline on, isBoe false, PPE on gives false.
                data.putBoolean("bundle_live_webview_offline_enable", !((Boolean) LiveConfigSettingKeys.LIVE_WEBVIEW_OFFLINE_ENABLE.getValue()).booleanValue() || ((IHostContext) ServiceLocator.getService(IHostContext.class)).isBoe() || ((Boolean) LiveConfigSettingKeys.LIVE_WEBVIEW_DEBUG_PPE_ENABLE.getValue()).booleanValue() ? false : true);
            }
            result = ((IBrowserService) ServiceLocator.getService(IBrowserService.class)).createBrowserFragment(data);
        }
        return result;
    }

    /**
     * Builds the DorraDex fragment here unless DorraDexFragment's companion redirect answers for
     * id 57430, in which case its fragment is returned.
     */
    @Override
    public Fragment createDorraDexFragment(long hostId, Bundle data) {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(hostId), data}, this, changeQuickRedirect, false, 83485);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            DorraDexFragment.Companion companion = DorraDexFragment.Companion;
            PatchProxyResult companionResult = PatchProxy.proxy(new Object[]{Long.valueOf(hostId), data}, companion, DorraDexFragment.changeQuickRedirect, false, 57430);
            if (companionResult.isSupported) {
                result = (DorraDexFragment) companionResult.result;
            } else {
                // A fresh Bundle copies every entry of data, then extra_anchor_id, request_page
                // and sec_uid are written on top. Since hostId goes in after putAll, it replaces
                // any extra_anchor_id already in data; with data null the two strings are stored
                // as null.
                Bundle arguments = new Bundle();
                if (data != null) {
                    arguments.putAll(data);
                }
                arguments.putLong("extra_anchor_id", hostId);
                arguments.putString("request_page", data != null ? data.getString("request_page") : null);
                arguments.putString("sec_uid", data != null ? data.getString("sec_uid") : null);
                result = new DorraDexFragment();
                result.setArguments(arguments);
            }
        }
        return result;
    }

    /**
     * Asks the browser service for a Lynx fragment from the bundle, with null as the third
     * argument; getLiveLynxFragment ends in the same call after building its own bundle from a
     * URL.
     */
    @Override
    public Fragment createLiveLynxFragment(Context context, Bundle bundle) {
        Fragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, bundle}, this, changeQuickRedirect, false, 83522);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = ((IBrowserService) ServiceLocator.getService(IBrowserService.class)).createLynxFragment(context, bundle, null);
        }
        return result;
    }

    /**
     * Unless NotificationSettingFragment's companion redirect answers, builds the fragment on a
     * new Bundle holding a copy of the caller's entries, or no entries when the bundle is null.
     */
    @Override
    public Fragment createLiveNotificationSettingFragment(Bundle bundle) {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 83458);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            NotificationSettingFragment.Companion companion = NotificationSettingFragment.Companion;
            PatchProxyResult companionResult = PatchProxy.proxy(new Object[]{bundle}, companion, NotificationSettingFragment.changeQuickRedirect, false, 81882);
            if (companionResult.isSupported) {
                result = (NotificationSettingFragment) companionResult.result;
            } else {
                Bundle arguments = new Bundle();
                if (bundle != null) {
                    arguments.putAll(bundle);
                }
                result = new NotificationSettingFragment();
                result.setArguments(arguments);
            }
        }
        return result;
    }

    /**
     * Room fragment creation is owned by ICalraVioSDKService, which receives the room id and
     * bundle unchanged.
     */
    @Override
    public Fragment createLiveRoomFragment(long roomId, Bundle bundle) {
        Fragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(roomId), bundle}, this, changeQuickRedirect, false, 83451);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            // The VS room of item types 15 and 16 is a fragment of its own kind, not a LiveRoomFragment.
            result = ((ICalraVioSDKService) ServiceLocator.getService(ICalraVioSDKService.class)).createLiveRoomFragment(roomId, bundle);
        }
        return result;
    }

    /**
     * Uses the project-mode service's settings fragment when that service is registered; otherwise
     * an empty plain Fragment is returned instead of null.
     */
    @Override
    public Fragment createLiveSettingFragment() {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83535);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            ILiveSdkProjectModeService liveSdkProjectModeService = (ILiveSdkProjectModeService) ServiceLocator.getService(ILiveSdkProjectModeService.class);
            result = liveSdkProjectModeService != null ? liveSdkProjectModeService.createLiveSettingFragment() : new Fragment();
        }
        return result;
    }

    /**
     * Delegates to the broadcast service, which builds the preview container from the bundle.
     */
    @Override
    public PreviewContainerFragment createPreviewContainerFragment(Bundle bundle) {
        PreviewContainerFragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 83465);
        if (patchProxyResult.isSupported) {
            result = (PreviewContainerFragment) patchProxyResult.result;
        } else {
            result = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).createPreviewContainerFragment(bundle);
        }
        return result;
    }

    /**
     * The wallet service builds the dialog from the activity, RechargeParams and bundle; compare
     * showRechargeDialogExternal, which goes through IRechargeService instead.
     */
    @Override
    public DialogFragment createRechargeDialogFragment(FragmentActivity activity, RechargeParams params, Bundle bundle) {
        DialogFragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, params, bundle}, this, changeQuickRedirect, false, 83434);
        if (patchProxyResult.isSupported) {
            result = (DialogFragment) patchProxyResult.result;
        } else {
            result = ((ILiveWalletService) ServiceLocator.getService(ILiveWalletService.class)).createRechargeDialogFragment(activity, params, bundle);
        }
        return result;
    }

    /**
     * The broadcast service creates the start-live fragment; no arguments are passed.
     */
    @Override
    public StartLiveFragment createStartLiveFragment() {
        StartLiveFragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83494);
        if (patchProxyResult.isSupported) {
            result = (StartLiveFragment) patchProxyResult.result;
        } else {
            result = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).createStartLiveFragment();
        }
        return result;
    }

    /**
     * Unlike most lookups here, FeedDrawerHost comes from ServiceManager; when none is registered
     * the method returns null instead of a fragment.
     */
    @Override
    public Fragment createTakeTicketFragment(Intent intent) {
        Fragment createFragment;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 83509);
        if (patchProxyResult.isSupported) {
            createFragment = (Fragment) patchProxyResult.result;
        } else {
            FeedDrawerHost feedDrawerHost = (FeedDrawerHost) ServiceManager.getService(FeedDrawerHost.class);
            createFragment = feedDrawerHost != null ? feedDrawerHost.createFragment(intent) : null;
        }
        return createFragment;
    }

    /**
     * Ends watching for an incoming call. The success flag appears only in the redirect arguments.
     * With a LiveRoomViewModel whose endWatchLiveForCall state holds a Function2, that function
     * receives a WalletEventAction and a WalletCloseAction, both wrapping finishLiveRoom, and
     * nothing else happens. Otherwise finishLiveRoom is posted on the EventBus inside an
     * ActionHolder.
     */
    @Override
    public void endWatchLiveForCall(boolean success, Function0<Unit> finishLiveRoom) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : 0), finishLiveRoom}, this, LiveServiceApiImpl.changeQuickRedirect, false, 83449).isSupported) {
            return;
        }
        Object[] args = {Byte.valueOf(success ? (byte) 1 : 0), finishLiveRoom};
        // Two further redirect checks on WalletConstants, one before and one after the view model
        // is fetched, can each end the call before any handler or event runs.
        ChangeQuickRedirect walletRedirect = WalletConstants.changeQuickRedirect;
        if (PatchProxy.proxy(args, null, walletRedirect, true, 35260).isSupported) {
            return;
        }
        LiveRoomViewModel wallet = LiveRoomViewModel.Companion.instanceOrNull();
        if (PatchProxy.proxy(new Object[]{wallet, finishLiveRoom}, null, WalletConstants.changeQuickRedirect, true, 35259).isSupported) {
            return;
        }
        if (wallet != null) {
            ObservableState endWatchLiveForCall = wallet.getEndWatchLiveForCall();
            // Once this first read finds a function the method returns, even if the second read
            // comes back empty, so the EventBus fallback below is skipped in that case.
            if ((endWatchLiveForCall != null ? (Function2) endWatchLiveForCall.getValue() : null) != null) {
                ObservableState endWatchLiveForCall2 = wallet.getEndWatchLiveForCall();
                if (endWatchLiveForCall2 != null) {
                    Function2 function2 = (Function2) endWatchLiveForCall2.getValue();
                    if (function2 != null) {
                        function2.invoke(new WalletEventAction(finishLiveRoom), new WalletCloseAction(finishLiveRoom));
                    }
                }
                return;
            }
        }
        // no handler registered in the room: let the room finish itself
        EventBus.getInstance().post(new ActionHolder(finishLiveRoom));
    }

    /**
     * Returns the EventBus captured in the constructor, with no redirect guard.
     */
    @Override
    public EventBus eventBus() {
        return this.eventBus;
    }

    /**
     * Returns the LiveEventServiceImpl singleton from its getInstance.
     */
    @Override
    public LiveEventService eventService() {
        LiveEventService eventService = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83496);
        if (patchProxyResult.isSupported) {
            eventService = (LiveEventService) patchProxyResult.result;
        } else {
            eventService = LiveEventServiceImpl.getInstance();
        }
        return eventService;
    }

    /**
     * Passes the activity and entry config to the broadcast service for start-live preloading.
     */
    @Override
    public void fastStartLivePreLoad(FragmentActivity activity, LiveEntryConfig param) {
        if (PatchProxy.proxy(new Object[]{activity, param}, this, changeQuickRedirect, false, 83446).isSupported) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).fastStartLivePreLoad(activity, param);
    }

    /**
     * Looks up SingExtra in ServiceLocator on each call.
     */
    @Override
    public SingExtra feedOuterService() {
        SingExtra result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83412);
        if (patchProxyResult.isSupported) {
            result = (SingExtra) patchProxyResult.result;
        } else {
            result = (SingExtra) ServiceLocator.getService(SingExtra.class);
        }
        return result;
    }

    /**
     * Seeks only on ExtendedPlayerClient instances; any other client, or null, fails the
     * instanceof test and the call does nothing.
     */
    @Override
    public void firstShowSeek(ILivePlayerClient ins, int seconds) {
        if (PatchProxy.proxy(new Object[]{ins, Integer.valueOf(seconds)}, this, changeQuickRedirect, false, 83461).isSupported) {
            return;
        }
        if (ins instanceof ExtendedPlayerClient) {
            ((ExtendedPlayerClient) ins).seekBy(seconds);
        }
    }

    /**
     * Maps the proxy type to a LiveActivityProxy: 7 the start-live proxy from the broadcast
     * service, 8 a new VerifyActivityProxy, 16 and 17 the XT broadcast service's before and
     * resource-download proxies, 19 and 22 the XT media broadcast service's fallback and main
     * proxies. Any other type, or a missing XT service, yields null.
     */
    @Override
    public LiveActivityProxy getActivityProxy(FragmentActivity activity, int type) {
        LiveActivityProxy result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, Integer.valueOf(type)}, this, changeQuickRedirect, false, 83528);
        if (patchProxyResult.isSupported) {
            result = (LiveActivityProxy) patchProxyResult.result;
        } else {
            result = null;
            switch (type) {
                case 7:
                    result = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).createStartLiveActivityProxy(activity);
                    break;
                case 8:
                    result = new VerifyActivityProxy(activity);
                    break;
                // Cases 16 through 22 fetch their sub-service anew and leave result null when the
                // broadcast service returns none.
                case 16: {
                    IXTBroadcastService xtBroadcastService = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).getXTBroadcastService();
                    if (xtBroadcastService != null) {
                        result = xtBroadcastService.createXTBroadcastBeforeActivityProxy(activity);
                    }
                    break;
                }
                case 17: {
                    IXTBroadcastService xtBroadcastService = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).getXTBroadcastService();
                    if (xtBroadcastService != null) {
                        result = xtBroadcastService.createXTBroadcastResDownloadActivityProxy(activity);
                    }
                    break;
                }
                case 19: {
                    LiveActivityProxyFactory xtMediaBroadcastService = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).getXTMediaBroadcastService();
                    if (xtMediaBroadcastService != null) {
                        result = xtMediaBroadcastService.createFallbackProxy(activity);
                    }
                    break;
                }
                case 22: {
                    LiveActivityProxyFactory xtMediaBroadcastService = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).getXTMediaBroadcastService();
                    if (xtMediaBroadcastService != null) {
                        result = xtMediaBroadcastService.createProxy(activity);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * The digg service supplies the launcher bound to the given context and container view.
     */
    @Override
    public BarrageLauncher getBarrageLauncher(Context context, ViewGroup barrageContainerView) {
        BarrageLauncher result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, barrageContainerView}, this, changeQuickRedirect, false, 83536);
        if (patchProxyResult.isSupported) {
            result = (BarrageLauncher) patchProxyResult.result;
        } else {
            result = ((IDiggService) ServiceLocator.getService(IDiggService.class)).provideDiggBarrageLauncher(context, barrageContainerView);
        }
        return result;
    }

    /**
     * Mini-game service looked up from ServiceLocator on each call.
     */
    @Override
    public IBroadcastMiniGameService getBroadcastMiniGameService() {
        IBroadcastMiniGameService result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83442);
        if (patchProxyResult.isSupported) {
            result = (IBroadcastMiniGameService) patchProxyResult.result;
        } else {
            result = (IBroadcastMiniGameService) ServiceLocator.getService(IBroadcastMiniGameService.class);
        }
        return result;
    }

    /**
     * Checks the browser service for null before asking it for the cache, looking it up twice;
     * null comes back when the service is absent.
     */
    @Override
    public Map<String, Object> getCacheByScheme(String url) {
        Map result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 83470);
        if (patchProxyResult.isSupported) {
            result = (Map) patchProxyResult.result;
        } else {
            result = ServiceLocator.getService(IBrowserService.class) != null ? ((IBrowserService) ServiceLocator.getService(IBrowserService.class)).getCacheByScheme(url) : null;
        }
        return result;
    }

    /**
     * Returns the VS cache fragment from the video cache service; isNeedShowVSCacheEntrance reads
     * the same service.
     */
    @Override
    public Fragment getCacheListFragment() {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83438);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = ((VideoCacheService) ServiceLocator.getService(VideoCacheService.class)).getVSCacheFragment();
        }
        return result;
    }

    /**
     * Builds a new CalendarManagerImpl bound to the given context on each call.
     */
    @Override
    public EventService getCalendarManager(Context context) {
        EventService result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 83480);
        if (patchProxyResult.isSupported) {
            result = (EventService) patchProxyResult.result;
        } else {
            result = new CalendarManagerImpl(context);
        }
        return result;
    }

    /**
     * Wallet change fragment from the host wallet; getCoinFragment, getWalletChargeFragment and
     * getWalletFragment follow the same pattern with their own host wallet methods.
     */
    @Override
    public Fragment getChangeFragment(Context context, Bundle args) {
        Fragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, args}, this, changeQuickRedirect, false, 83443);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = ((IHostWallet) ServiceLocator.getService(IHostWallet.class)).getChangeFragment(context, args);
        }
        return result;
    }

    /**
     * Coin fragment from the host wallet, built from the context and args.
     */
    @Override
    public Fragment getCoinFragment(Context context, Bundle args) {
        Fragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, args}, this, changeQuickRedirect, false, 83472);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = ((IHostWallet) ServiceLocator.getService(IHostWallet.class)).getCoinFragment(context, args);
        }
        return result;
    }

    /**
     * Returns DialogRegistry's loadingState object itself, not a copy, so a value set through it
     * reaches every observer of the registry's state.
     */
    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getDialogShowViewModel() {
        androidx.lifecycle.MutableLiveData result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83489);
        if (patchProxyResult.isSupported) {
            result = (androidx.lifecycle.MutableLiveData) patchProxyResult.result;
        } else {
            result = DialogRegistry.getInstance().loadingState;
        }
        return result;
    }

    /**
     * No redirect guard; returns the DefaultHolder singleton as the gift marker.
     */
    @Override
    public Marker getExternalGiftService() {
        return DefaultHolder.INSTANCE;
    }

    /**
     * The digg service creates the placeholder digg view for the context.
     */
    @Override
    public OverlayMarker getFakeDiggView(Context context) {
        OverlayMarker result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 83436);
        if (patchProxyResult.isSupported) {
            result = (OverlayMarker) patchProxyResult.result;
        } else {
            result = ((IDiggService) ServiceLocator.getService(IDiggService.class)).getFakeDiggView(context);
        }
        return result;
    }

    /**
     * Returns DefaultEventHandler's shared instance cast to FeedSceneTracer.
     */
    @Override
    public FeedSceneTracer getFeedSceneTracer() {
        FeedSceneTracer result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83507);
        if (patchProxyResult.isSupported) {
            result = (FeedSceneTracer) patchProxyResult.result;
        } else {
            result = (FeedSceneTracer) DefaultEventHandler.instance;
        }
        return result;
    }

    /**
     * The KTV service provides the MimeTor feed view for the context.
     */
    @Override
    public IMimeTorFeedView getMimeTorFeedView(Context context) {
        IMimeTorFeedView result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 83432);
        if (patchProxyResult.isSupported) {
            result = (IMimeTorFeedView) patchProxyResult.result;
        } else {
            result = ((IKtvService) ServiceLocator.getService(IKtvService.class)).provideMimeTorFeedView(context);
        }
        return result;
    }

    /**
     * Reaches the game promote service through the broadcast service and asks it for the rank
     * setting; the answer goes to the callback.
     */
    @Override
    public void getGamePromoteRankSetting(ProgressTag callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 83539).isSupported) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).getGamePromoteService().getGamePromoteRankSetting(callback);
    }

    /**
     * Forwards the entrance link version and type unchanged to the interact service.
     */
    @Override
    public SingSource getInteractFeedViewByVer(Context context, int feedEntranceLinkVersion, int type) {
        SingSource result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(feedEntranceLinkVersion), Integer.valueOf(type)}, this, changeQuickRedirect, false, 83527);
        if (patchProxyResult.isSupported) {
            result = (SingSource) patchProxyResult.result;
        } else {
            result = ((IInteractService) ServiceLocator.getService(IInteractService.class)).getInteractFeedView(context, feedEntranceLinkVersion, type);
        }
        return result;
    }

    /**
     * Returns the monitor built once in the constructor; every call sees the same object.
     */
    @Override
    public LiveTag getInteractStateMonitor() {
        return this.interactStateMonitor;
    }

    /**
     * isAnchor goes to PatchProxy as a byte and to the KTV service as a boolean.
     */
    @Override
    public SeatBase getKtvRoomView(Context context, boolean isAnchor) {
        SeatBase result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, Byte.valueOf(isAnchor ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 83444);
        if (patchProxyResult.isSupported) {
            result = (SeatBase) patchProxyResult.result;
        } else {
            result = ((IKtvService) ServiceLocator.getService(IKtvService.class)).getKtvRoomFeedView(context, isAnchor);
        }
        return result;
    }

    /**
     * The last room entry time is owned by the gift service and read from it on each call.
     */
    @Override
    public long getLastEnterRoomTime() {
        long result = 0;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83517);
        if (patchProxyResult.isSupported) {
            result = ((Long) patchProxyResult.result).longValue();
        } else {
            result = ((IGiftService) ServiceLocator.getService(IGiftService.class)).getLastEnterRoomTime();
        }
        return result;
    }

    /**
     * Lifecycle object looked up from ServiceLocator on each call.
     */
    @Override
    public ILiveLifecycle getLifeCycle() {
        ILiveLifecycle result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83435);
        if (patchProxyResult.isSupported) {
            result = (ILiveLifecycle) patchProxyResult.result;
        } else {
            result = (ILiveLifecycle) ServiceLocator.getService(ILiveLifecycle.class);
        }
        return result;
    }

    /**
     * An empty string is returned when no broadcast service is registered; otherwise the broadcast
     * service's core version string.
     */
    @Override
    public String getLiveCoreVersion() {
        String version = "";
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83416);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (ServiceLocator.getService(IBroadcastService.class) == null) {
            return version;
        }
        return ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).getLiveCoreVersion();
    }

    /**
     * Creates a new ProfileDialog from the context, the anchor flag and both ids.
     */
    @Override
    public DialogFragment getLiveDialogService(Context context, boolean isAnchor, long userId, long anchorId) {
        DialogFragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, Byte.valueOf(isAnchor ? (byte) 1 : 0), Long.valueOf(userId), Long.valueOf(anchorId)}, this, changeQuickRedirect, false, 83511);
        if (patchProxyResult.isSupported) {
            result = (DialogFragment) patchProxyResult.result;
        } else {
            result = ProfileDialog.newInstance(context, isAnchor, userId, anchorId);
        }
        return result;
    }

    /**
     * Returns the gift service's play controller manager.
     */
    @Override
    public GiftPlayControllerManager getLiveGiftPlayControllerManager() {
        GiftPlayControllerManager result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83514);
        if (patchProxyResult.isSupported) {
            result = (GiftPlayControllerManager) patchProxyResult.result;
        } else {
            result = ((IGiftService) ServiceLocator.getService(IGiftService.class)).giftPlayControllerManager();
        }
        return result;
    }

    /**
     * A new GuessDrawDataHandler per call; callers that need shared state must keep the instance.
     */
    @Override
    public DrawStateListener getLiveGuessDrawPanel() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83513);
        if (patchProxyResult.isSupported) {
            return (DrawStateListener) patchProxyResult.result;
        }
        return new GuessDrawDataHandler();
    }

    /**
     * Turns a schema URL into a full-page Lynx fragment. LynxViewSchemaHandler is created per call
     * and its own redirect is checked first; otherwise the URL goes through HybridOpener, the
     * result is packed into a Bundle, and the browser service builds the fragment. Returns null
     * when HybridOpener yields no parameters or no browser service is registered.
     */
    @Override
    public Fragment getLiveLynxFragment(Context context, String url) {
        Fragment result = null;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 83440);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            LynxViewSchemaHandler schemaHandler = new LynxViewSchemaHandler();
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{context, url}, schemaHandler, LynxViewSchemaHandler.changeQuickRedirect, false, 84631);
            if (patchProxyResult2.isSupported) {
                result = (Fragment) patchProxyResult2.result;
            } else {
                Uri uri = Uri.parse(url);
                // The Lynx target comes from getUrlFromMap over the parsed query when
                // isSchemaStockManagement() is true, otherwise from extractUrl on the Uri.
                LynxHybridParam lynxParam = HybridOpener.openLynxFullscreen(SchemaConfig.isSchemaStockManagement() ? schemaHandler.getUrlFromMap(UriQueryParser.parseQuery(uri)) : schemaHandler.extractUrl(uri), uri, null, null);
                // A null return from HybridOpener exits at once; no bundle is built and no
                // fragment created.
                if (lynxParam == null) {
                    return null;
                }
                LynxPopParams commonParam = lynxParam.popParams;
                // Pop parameters can be null; when present, the object placed in the bundle below
                // is this same one with openAsFullPage set.
                if (commonParam != null) {
                    commonParam.openAsFullPage = true;
                }
                // The bundle holds both parameter objects, the fallback URL, the original scheme
                // string and two flags, one from lynxParam and one from the schema handler.
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("hybrid_lynx_vo", lynxParam);
                mBundle.putParcelable("hybrid_pop_vo", lynxParam.popParams);
                mBundle.putString("bundle_fallback_url", lynxParam.getFallbackUrl());
                mBundle.putString("original_scheme", uri == null ? "" : uri.toString());
                mBundle.putBoolean("abandon_coordinate", lynxParam.getAbandonCoordinate());
                mBundle.putBoolean("use_annie", schemaHandler.isAnnieEnabled(uri));
                IBrowserService mBrowserService = (IBrowserService) ServiceLocator.getService(IBrowserService.class);
                if (mBrowserService != null) {
                    Fragment lynxFragment = mBrowserService.createLynxFragment(context, mBundle, null);
                    // setArguments replaces any arguments the browser service gave the fragment
                    // with this bundle, so the fragment ends up with exactly these keys.
                    if (lynxFragment != null) {
                        lynxFragment.setArguments(mBundle);
                    }
                    result = lynxFragment;
                } else {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Reports whether the live notification setting entry should show. After
     * NotificationSettingStore's redirect, the current user's id, as a string, keys the cached
     * flag in settingsMap; a missing entry counts as false and is written to
     * NotificationSettingStore.enabled. The result is true only when that flag and the
     * LIVE_ANCHOR_NOTIFICATION setting are both true. Example: user 42 cached true with the
     * setting on gives true; no entry gives false and may start a fetch.
     */
    @Override
    public boolean getLiveNotificationSettingEnableShow() {
        boolean enableShow = false;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83491);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], null, NotificationSettingStore.changeQuickRedirect, true, 81900);
        if (patchProxyResult2.isSupported) {
            enableShow = (Boolean) patchProxyResult2.result;
        } else {
            Boolean cachedStatus = NotificationSettingStore.settingsMap.get(String.valueOf(((IUserService) ServiceLocator.getService(IUserService.class)).user().getCurrentUserId()));
            boolean enabled;
            if (cachedStatus != null) {
                enabled = cachedStatus;
            } else {
                enabled = false;
            }
            NotificationSettingStore.enabled = enabled;
            // With the flag false but the setting on, a follow-push-status request is started
            // unless one is already loading; this call still returns false.
            if (!enabled && (Boolean) LiveUtils.getSettingValue(LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION,
                    "LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION", "LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION.value")) {
                NotificationSettingStore store = NotificationSettingStore.INSTANCE;
                // fetch the follow push status once, the result fills the cache
                if (!PatchProxy.proxy(new Object[0], store, NotificationSettingStore.changeQuickRedirect, false, 81901).isSupported
                        && !NotificationSettingStore.loading) {
                    // loading is set before subscribing, so calls made while the request is
                    // running skip it; this method never resets the flag.
                    NotificationSettingStore.loading = true;
                    ((NotificationSettingStatusApi) NetworkManager.getInstance().getService(NotificationSettingStatusApi.class)).getFollowPushStatus(1, 0).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(SettingLoadConsumer.INSTANCE, SettingLoadErrorConsumer.INSTANCE);
                }
            }
            // Reads NotificationSettingStore.enabled, the value stored just above, so the decision
            // uses this call's lookup together with the setting.
            if (NotificationSettingStore.enabled && (Boolean) LiveUtils.getSettingValue(LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION,
                    "LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION", "LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION.value")) {
                enableShow = true;
            }
        }
        return enableShow;
    }

    /**
     * Returns the AppSession singleton cast to LiveOntologyRecord.
     */
    @Override
    public LiveOntologyRecord getLiveOntologyRecord() {
        LiveOntologyRecord result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83414);
        if (patchProxyResult.isSupported) {
            result = (LiveOntologyRecord) patchProxyResult.result;
        } else {
            result = (LiveOntologyRecord) AppSession.getInstance();
        }
        return result;
    }

    /**
     * Player client pool looked up from ServiceLocator on each call.
     */
    @Override
    public ILivePlayerClientPool getLivePlayerClientPool() {
        ILivePlayerClientPool result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83495);
        if (patchProxyResult.isSupported) {
            result = (ILivePlayerClientPool) patchProxyResult.result;
        } else {
            result = (ILivePlayerClientPool) ServiceLocator.getService(ILivePlayerClientPool.class);
        }
        return result;
    }

    /**
     * No redirect guard; each call creates a new LivePlayerPresenter for the context.
     */
    @Override
    @Deprecated
    public VideoPlayer getLivePlayerView(Context context) {
        return new LivePlayerPresenter(context);
    }

    /**
     * defaultValue supplies only the runtime class of the PluginProperty; the value returned is
     * whatever PluginProperty.getValue() gives. A null defaultValue throws on getClass().
     */
    @Override
    public <T> T getLivePluginProperties(String key, T defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 83426);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        return (T) new PluginProperty(key, defaultValue.getClass()).getValue();
    }

    /**
     * Serves the single key first_show_history from VS_FIRST_SHOW_HISTORY_CACH; any other key,
     * including null, returns defaultValue unchanged.
     */
    @Override
    public <T> T getLiveProperties(String key, T defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 83468);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        } else if (TextUtils.equals(key, "first_show_history")) {
            return (T) LiveSettingKeys2.VS_FIRST_SHOW_HISTORY_CACH.getValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Reads key from the key_garvinia_sdk_setting store, typed by defaultValue's runtime class and
     * passing defaultValue as the fallback argument; a null default throws on getClass().
     */
    @Override
    public <T> T getLiveSettingValue(String key, T defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 83505);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        return (T) SettingsStore.getValue("key_garvinia_sdk_setting", key, defaultValue.getClass(), defaultValue);
    }

    /**
     * Locally saved progress for the item, read from ProgressRepository; saveProgressToLocal
     * writes through the same repository.
     */
    @Override
    public long getLocalPlayProgress(long itemId) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(itemId)}, this, changeQuickRedirect, false, 83476);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        return ((ProgressRepository) ServiceLocator.getService(ProgressRepository.class)).getLocalPlayProgress(itemId);
    }

    /**
     * Resolves a message type to its class through MessageClassRegistry.
     */
    @Override
    public Class getMessageClass(String messageType) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageType}, this, changeQuickRedirect, false, 83477);
        if (patchProxyResult.isSupported) {
            return (Class) patchProxyResult.result;
        }
        return MessageClassRegistry.getMessageClass(messageType);
    }

    /**
     * Creates a message manager for a room unless MessageManagerFactory's static redirect answers
     * id 85961. A new MessageManager is built on every call, so each caller owns its own instance.
     */
    @Override
    public IMessageManager getMessageManager(long roomId, Context context, String msgIds) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(roomId), context, msgIds}, this, changeQuickRedirect, false, 83498);
        if (patchProxyResult.isSupported) {
            return (IMessageManager) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{Long.valueOf(roomId), context, msgIds}, null, MessageManagerFactory.changeQuickRedirect, true, 85961);
        IMessageManager messageManager;
        if (patchProxyResult2.isSupported) {
            messageManager = (IMessageManager) patchProxyResult2.result;
        } else {
            // MessageManagerFactory's second maker (patch 85961, beside create): the same room filter
            // and current-user interceptors; the message SDK's MessageManager adds the dedup itself.
            Configuration configuration = new Configuration()
                    .setMessageConverter(new JsonMessageConverter())
                    .addInterceptor(new RoomMessageFilter(roomId))
                    .addInterceptor(new CurrentUserMessageInterceptor())
                    .addInterceptor(new CurrentUserMessageFilter())
                    .setAnchor(false);
            messageManager = new MessageManager(configuration);
            // Only a non-empty msgIds adds the keep_method custom parameter; null or "" leaves the
            // manager without custom parameters.
            if (!TextUtils.isEmpty(msgIds)) {
                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("keep_method", msgIds);
                MessageUtils.setCustomParams(messageManager, extraParams);
            }
        }
        return messageManager;
    }

    /**
     * No redirect guard; returns the STIServiceImpl singleton.
     */
    @Override
    public STIService getSTIService() {
        return STIServiceImpl.INSTANCE;
    }

    /**
     * Server-side progress as an Observable from ProgressRepository; saveProgressToServer writes
     * through the same repository.
     */
    @Override
    public Observable<Long> getServerPlayProgress(long itemId) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(itemId)}, this, changeQuickRedirect, false, 83453);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        return ((ProgressRepository) ServiceLocator.getService(ProgressRepository.class)).getServerPlayProgress(itemId);
    }

    /**
     * Short video service looked up on each call; setCallingStatus reaches the same service.
     */
    @Override
    public ILiveShortVideoService getShortVideoService() {
        ILiveShortVideoService result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83431);
        if (patchProxyResult.isSupported) {
            result = (ILiveShortVideoService) patchProxyResult.result;
        } else {
            result = (ILiveShortVideoService) ServiceLocator.getService(ILiveShortVideoService.class);
        }
        return result;
    }

    /**
     * Creates the shared StyleRegistry on the first call of either overload and attaches the given
     * context on every call of this one; the no-argument overload returns the same object without
     * attaching anything.
     */
    @Override
    public StartLiveRoomInterceptor getStartLiveRoomIntercepter(Context context) {
        StartLiveRoomInterceptor result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 83455);
        if (patchProxyResult.isSupported) {
            result = (StartLiveRoomInterceptor) patchProxyResult.result;
        } else {
            if (this.startLiveRoomInterceptor == null) {
                this.startLiveRoomInterceptor = new StyleRegistry();
            }
            this.startLiveRoomInterceptor.attachContext(context);
            result = this.startLiveRoomInterceptor;
        }
        return result;
    }

    /**
     * Reads min_hotsoon_duration_in_live_tab from the cold-launch live tab config. A missing key
     * gives 0; otherwise the stored Long is returned, e.g. a value of 3000L gives 3000.
     */
    @Override
    public long getTimeInLiveTab() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83543);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        // The lookup works on a HashMap copy, so the setting's own map is not touched.
        Map hotsoonColdLaunchLiveTabConfig = new HashMap((Map) LiveConfigSettingKeys.HOTSOON_COLD_LAUNCH_LIVE_TAB_CONFIG.getValue());
        if (!hotsoonColdLaunchLiveTabConfig.containsKey("min_hotsoon_duration_in_live_tab")) {
            return 0;
        }
        return ((Long) hotsoonColdLaunchLiveTabConfig.get("min_hotsoon_duration_in_live_tab")).longValue();
    }

    /**
     * Video cache service looked up from ServiceLocator on each call.
     */
    @Override
    public VideoCacheService getVSVideoService() {
        VideoCacheService result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83456);
        if (patchProxyResult.isSupported) {
            result = (VideoCacheService) patchProxyResult.result;
        } else {
            result = (VideoCacheService) ServiceLocator.getService(VideoCacheService.class);
        }
        return result;
    }

    /**
     * Returns the LiveFloatManager singleton unless LiveFloatManager's static redirect supplies
     * one.
     */
    @Override
    public Popup getVideoFloatManager() {
        Popup result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83542);
        if (patchProxyResult.isSupported) {
            result = (Popup) patchProxyResult.result;
        } else {
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], null, LiveFloatManager.changeQuickRedirect, true, 60741);
            result = patchProxyResult2.isSupported ? (LiveFloatManager) patchProxyResult2.result : LiveFloatManager.Companion.getInstance();
        }
        return result;
    }

    /**
     * Wallet charge fragment from the host wallet, built from the context and args.
     */
    @Override
    public Fragment getWalletChargeFragment(Context context, Bundle args) {
        Fragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, args}, this, changeQuickRedirect, false, 83448);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = ((IHostWallet) ServiceLocator.getService(IHostWallet.class)).getWalletChargeFragment(context, args);
        }
        return result;
    }

    /**
     * Wallet fragment from the host wallet, built from the context and args.
     */
    @Override
    public Fragment getWalletFragment(Context context, Bundle args) {
        Fragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, args}, this, changeQuickRedirect, false, 83401);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = ((IHostWallet) ServiceLocator.getService(IHostWallet.class)).getWalletFragment(context, args);
        }
        return result;
    }

    /**
     * Wallet marks come from the recharge service on each call.
     */
    @Override
    public Map<String, String> getWalletMarks() {
        Map<String, String> result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83402);
        if (patchProxyResult.isSupported) {
            result = (Map) patchProxyResult.result;
        } else {
            result = ((IRechargeService) ServiceLocator.getService(IRechargeService.class)).getWalletMarks();
        }
        return result;
    }

    /**
     * Returns the set stored in LIVE_WATCHED_ROOM_IDS as read from the setting.
     */
    @Override
    public Set<String> getWatchedRoomIds() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83475);
        if (patchProxyResult.isSupported) {
            return (Set) patchProxyResult.result;
        }
        return (Set) LiveSettingKeys2.LIVE_WATCHED_ROOM_IDS.getValue();
    }

    /**
     * No redirect guard; returns the EventSink singleton.
     */
    @Override
    public ProgressListener2 getXTabRoomCacheService() {
        return EventSink.INSTANCE;
    }

    /**
     * Dispatches the schema to the action handler's handleWithoutHost as a string; the boolean is
     * the handler's result. A null schema would throw on toString().
     */
    @Override
    public boolean handleSchema(Context context, Uri schema) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, schema}, this, changeQuickRedirect, false, 83418);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ActionHandlerHub.getInstance().actionHandler().handleWithoutHost(context, schema.toString());
    }

    /**
     * Dispatches the Uri itself and passes the dismiss listener along to the action handler.
     */
    @Override
    public boolean handleSchemaWithCallback(Context context, Uri schema, DialogInterface.OnDismissListener callback) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, schema, callback}, this, changeQuickRedirect, false, 83488);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ActionHandlerHub.getInstance().actionHandler().handleWithCallback(context, schema, callback);
    }

    /**
     * Queries the rank setting through the game promote service with context, type, URL and
     * callback; isDebug goes only into the redirect arguments.
     */
    @Override
    public void handleShowGamePromoteRankSetting(Context activityContext, int promoteType, String promoteUrl, Boolean isDebug, ProgressTag callback) {
        if (PatchProxy.proxy(new Object[]{activityContext, Integer.valueOf(promoteType), promoteUrl, isDebug, callback}, this, changeQuickRedirect, false, 83450).isSupported) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).getGamePromoteService().queryRankSetting(activityContext, promoteType, promoteUrl, callback);
    }

    /**
     * All five arguments, isDebug included, go to the interact service's link distribution
     * setting.
     */
    @Override
    public void handleShowLinkDistributionSetting(Context context, int type, String url, Boolean isDebug, LinkDistributionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(type), url, isDebug, callback}, this, changeQuickRedirect, false, 83530).isSupported) {
            return;
        }
        ((IInteractService) ServiceLocator.getService(IInteractService.class)).showLinkDistributeSetting(context, type, url, isDebug, callback);
    }

    /**
     * Calls acquire on the DialogRegistry singleton; showLiveOperationArea makes the matching
     * release call.
     */
    @Override
    public void hideLiveOperationArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83422).isSupported) {
            return;
        }
        DialogRegistry.getInstance().acquire();
    }

    /**
     * Loads the hot-entrance feed for an entry map. After the helper's and loader's redirects, the
     * loader's callback is replaced by a new HotEntranceCallback for this entry even while a load
     * is running. A new load starts only when none is running and buildFeedUrl returns a URL; then
     * the merge key, the auto-enter reason for false and the loader's source type go to loadFeed.
     */
    @Override
    public void hotCalraVexRoom(Map<String, String> hotLiveEntry) {
        if (PatchProxy.proxy(new Object[]{hotLiveEntry}, this, changeQuickRedirect, false, 83467).isSupported) {
            return;
        }
        HotFeedUrlHolder helper = this.hotLiveHelper;
        if (!PatchProxy.proxy(new Object[]{hotLiveEntry}, helper, HotFeedUrlHolder.changeQuickRedirect, false, 37883).isSupported) {
            FeedLoader preloader = helper.getProvider();
            HotEntranceCallback callback = new HotEntranceCallback(helper, hotLiveEntry);
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{hotLiveEntry, callback}, preloader,
                    FeedLoader.changeQuickRedirect, false, 37853);
            if (!patchProxyResult.isSupported) {
                preloader.callback = callback;
                // A load already in flight is not restarted; the entry passed now only affects the
                // callback just set.
                if (!preloader.loading) {
                    String primaryKey = preloader.buildFeedUrl(hotLiveEntry);
                    // A null feed URL means nothing is requested for this entry.
                    if (primaryKey != null) {
                        String secondaryKey = preloader.buildMergeKey(hotLiveEntry);
                        preloader.loadFeed(primaryKey, preloader.getAutoEnterReason(false, hotLiveEntry), secondaryKey, preloader.sourceType);
                    }
                }
            }
        }
    }

    /**
     * Initializes the broadcast service.
     */
    @Override
    public void initBroadcast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83506).isSupported) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).init();
    }

    /**
     * Initializes the gift service's resource manager with the context.
     */
    @Override
    public void initGiftResourceManager(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 83501).isSupported) {
            return;
        }
        ((IGiftService) ServiceLocator.getService(IGiftService.class)).initGiftResourceManager(context);
    }

    /**
     * Passes the controller provider to the external function injector.
     */
    @Override
    public void injectRoomControllerProvider(LivePlayerControllerProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 83516).isSupported) {
            return;
        }
        ((IExternalFunctionInjector) ServiceLocator.getService(IExternalFunctionInjector.class)).injectRoomControllerProvider(provider);
    }

    /**
     * F2RoomInfoManager decides whether the F2 pop window is allowed.
     */
    @Override
    public boolean isAllowF2PopWindow() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83508);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return F2RoomInfoManager.isF2PopWindowAllowed();
    }

    /**
     * Asks the interact service whether the audience link engine is on.
     */
    @Override
    public boolean isAudienceLinkEngineOn() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83483);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ((IInteractService) ServiceLocator.getService(IInteractService.class)).isAudienceLinkEngineOn();
    }

    /**
     * Reads F2RoomInfoManager's static isLiveScene flag at call time.
     */
    @Override
    public boolean isLiveScene() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83419);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return F2RoomInfoManager.isLiveScene;
    }

    /**
     * Asks the interact service whether live shake is enabled.
     */
    @Override
    public boolean isLiveShakeEnable() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83407);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ((IInteractService) ServiceLocator.getService(IInteractService.class)).isLiveShakeEnable();
    }

    /**
     * Asks the video cache service whether the VS cache entrance should show.
     */
    @Override
    public boolean isNeedShowVSCacheEntrance() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83469);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ((VideoCacheService) ServiceLocator.getService(VideoCacheService.class)).isNeedShowCacheEntrance();
    }

    /**
     * Serves only ILiveAdService, as a new LiveAdServiceImpl per call; any other class returns
     * null.
     */
    @Override
    public <T> T liveAdService(Class<T> clazz) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 83544);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        } else if (clazz == ILiveAdService.class) {
            return (T) new LiveAdServiceImpl();
        } else {
            return null;
        }
    }

    /**
     * Returns the LiveFeedEventImpl singleton held in its InstanceHolder.
     */
    @Override
    public LiveFeedEvent liveFeedEvent() {
        LiveFeedEvent result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83531);
        if (patchProxyResult.isSupported) {
            result = (LiveFeedEvent) patchProxyResult.result;
        } else {
            result = LiveFeedEventImpl.InstanceHolder.INSTANCE;
        }
        return result;
    }

    /**
     * Lazily creates the DefaultInstanceHolder logger under a lock on DefaultInstanceHolder.class,
     * so two first calls through this method cannot both create an instance; later calls return
     * the stored one.
     */
    @Override
    public LiveLogger liveLogger() {
        LiveLogger result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83457);
        if (patchProxyResult.isSupported) {
            result = (LiveLogger) patchProxyResult.result;
        } else {
            synchronized (DefaultInstanceHolder.class) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], null, DefaultInstanceHolder.changeQuickRedirect, true, 80145);
                if (patchProxyResult2.isSupported) {
                    result = (DefaultInstanceHolder) patchProxyResult2.result;
                } else {
                    if (DefaultInstanceHolder.instance == null) {
                        DefaultInstanceHolder.instance = new DefaultInstanceHolder();
                    }
                    result = DefaultInstanceHolder.instance;
                }
            }
        }
        return result;
    }

    /**
     * Serves only ILiveMiniAppService, looked up from ServiceLocator; any other class returns
     * null.
     */
    @Override
    public <T> T liveMiniAppService(Class<T> clazz) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 83541);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        } else if (clazz == ILiveMiniAppService.class) {
            return (T) ServiceLocator.getService(ILiveMiniAppService.class);
        } else {
            return null;
        }
    }

    /**
     * OrientationController looked up from ServiceLocator on each call.
     */
    @Override
    public OrientationController liveMiscService() {
        OrientationController result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83471);
        if (patchProxyResult.isSupported) {
            result = (OrientationController) patchProxyResult.result;
        } else {
            result = (OrientationController) ServiceLocator.getService(OrientationController.class);
        }
        return result;
    }

    /**
     * Posts room result code 47 through LiveUtils.postRoomResult on the EventBus; unMuteLivePlayer
     * posts 48.
     */
    @Override
    public void muteLivePlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83429).isSupported) {
            return;
        }
        LiveUtils.postRoomResult(47, EventBus.getInstance());
    }

    /**
     * Pushes the commodity no-filter state to the effect center of the DEFAULT scene. A state
     * equal to the last one sent ends in onStop without a request; a changed state is recorded,
     * stored in preferences and sent to CommodityNoFilterApi. When the remote config enables
     * no-filter mode, the mode is recomputed and the effect composer refreshed; the filter manager
     * is marked dirty in every case past the redirects.
     */
    @Override
    public void notifyCommodityNoFilterStatus(boolean anchorHasGoods, boolean isBeauty, PlaybackCallback noFilterCallback) {
        Object[] args = new Object[3];
        args[0] = Byte.valueOf(anchorHasGoods ? (byte) 1 : 0);
        args[1] = Byte.valueOf(isBeauty ? (byte) 1 : 0);
        args[2] = noFilterCallback;
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 83525).isSupported) {
            return;
        }
        EffectFilterManager.EffectSceneType sceneType = EffectFilterManager.EffectSceneType.DEFAULT;
        EffectCenter effectCenter = EffectCenter.getInstance(sceneType);
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(anchorHasGoods ? (byte) 1 : 0), Byte.valueOf(isBeauty ? (byte) 1 : 0), noFilterCallback}, effectCenter, EffectCenter.changeQuickRedirect, false, 10891).isSupported) {
            LogUtils.debug("COMMODITY_NO_FILTER", "notify commodity no filter status, hasCommodity: " + anchorHasGoods + ", isNoFilterEnable: " + isBeauty);
            Boolean lastStatus = effectCenter.lastNoFilterEnabled;
            // With lastNoFilterEnabled already equal to isBeauty, only onStop is called; e.g. two
            // calls with isBeauty true send one request and the second just stops the callback. A
            // null last value, as on the first call, counts as changed.
            if (lastStatus != null && Intrinsics.areEqual(lastStatus, isBeauty)) {
                noFilterCallback.onStop();
            } else {
                // The new state is recorded before the request, so a repeat call made while it is
                // in flight is treated as unchanged; the error consumer also receives the effect
                // center.
                effectCenter.lastNoFilterEnabled = isBeauty;
                EffectPreferenceKeys.COMMODITY_NO_FILTER_SWITCH.setValue(sceneType, isBeauty);
                CommodityNoFilterApi api = (CommodityNoFilterApi) NetworkManager.getInstance().getService(CommodityNoFilterApi.class);
                int status;
                // Status 2 is sent when isBeauty is true, 1 when false.
                if (isBeauty) {
                    status = 2;
                } else {
                    status = 1;
                }
                // patch hook of the default-argument variant of updateSetting
                PatchProxyResult defaultsResult = PatchProxy.proxy(new Object[]{api, Integer.valueOf(0), Integer.valueOf(status),
                        Integer.valueOf(1), null}, null, (ChangeQuickRedirect) null, true, 11513);
                (defaultsResult.isSupported ? (Observable) defaultsResult.result : api.updateSetting(4, status))
                        .subscribe(new NoFilterSuccessConsumer(noFilterCallback), new NoFilterErrorConsumer(effectCenter, noFilterCallback));
            }
            // This block runs whether or not a request was sent above, so a repeated call still
            // re-applies the mode.
            SettingKey<BeautyFilterConfig> settingKey = LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG;
            if (Intrinsics.areEqual(settingKey.getValue().getEnableCommodityNoFilterMode(), Boolean.TRUE)) {
                // Mode is on only when both flags are true, e.g. isBeauty true with anchorHasGoods
                // false stores false.
                EffectPreferenceKeys.COMMODITY_NO_FILTER_MODE.setValue(sceneType, isBeauty && anchorHasGoods);
                SettingKey<BeautyFilterConfig> settingKey2 = LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG;
                // With the area filter not enabled and the mode on, the current filter's sticker
                // is re-applied on the Foundation_ALL node.
                if (!Intrinsics.areEqual(settingKey2.getValue().getEnableAreaFilter(), Boolean.TRUE) && isBeauty && anchorHasGoods) {
                    String filterId = effectCenter.effectContext().filterState().currentFilterId();
                    // An empty filter id, or one the composer has no Foundation_ALL node for,
                    // skips the re-apply.
                    if (!Intrinsics.areEqual(filterId, "") && effectCenter.composer().findNode(filterId, "Foundation_ALL") != null) {
                        BeautyEffectLoader loader = effectCenter.effectContext().beautyLoader();
                        PatchProxyResult loaderResult = PatchProxy.proxy(new Object[]{filterId}, loader, BeautyEffectLoader.changeQuickRedirect, false, 10809);
                        Sticker sticker;
                        if (!loaderResult.isSupported) {
                            Sticker found = null;
                            // Linear search of the loader's effects by effect id compared as
                            // strings; the first match wins and no match leaves sticker null.
                            Iterator<Sticker> it = loader.effects.iterator();
                            while (it.hasNext()) {
                                Sticker next = it.next();
                                if (Intrinsics.areEqual(String.valueOf(next.getEffectId()), filterId)) {
                                    found = next;
                                    break;
                                }
                            }
                            sticker = found;
                        } else {
                            sticker = (Sticker) loaderResult.result;
                        }
                        if (sticker != null) {
                            // The sticker is applied on the default panel at intensity 0.8.
                            effectCenter.composer().applySticker(EffectConstants.DEFAULT_PANEL, sticker, "Foundation_ALL", 0.8f);
                        }
                    }
                }
                LogUtils.debug("COMMODITY_NO_FILTER",
                        LiveUtils.newStringBuilder("set value for commodity no filter mode: ").append(isBeauty && anchorHasGoods).toString());
                // Refreshing the composer and notifying the panel state come after the mode write,
                // so both see the new value.
                effectCenter.composer().refresh();
                effectCenter.effectContext().panelState().notifyChanged();
            }
            // Marking the filter manager dirty happens on both the changed and unchanged paths.
            effectCenter.filterManager().setDirty(true);
        }
    }

    /**
     * If the entrance preloader is enabled, schedules its first fetch after the config's
     * coldStartDelay.
     */
    @Override
    public void onColdStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83479).isSupported) {
            return;
        }
        EntrancePreloader preloader = EntrancePreloader.getInstance();
        if (!PatchProxy.proxy(new Object[0], preloader, EntrancePreloader.changeQuickRedirect, false, 37875).isSupported && preloader.isEnabled()) {
            preloader.scheduleFetch(LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().coldStartDelay);
        }
    }

    /**
     * Pauses and resumes the entrance preloader's timers with home visibility, when the preloader
     * is enabled. Hiding cancels pending fetch and refresh tasks and saves the time each had left;
     * showing resumes a saved fetch, or else fetches after preloadDelay when no feed data is
     * cached, or refreshes when data exists. Example: preloadDelay 5000 with lastFetchTime 2000 ms
     * before hiding stores 3000, and showing again schedules the fetch in 3000.
     */
    @Override
    public void onHomeVisibleChanged(boolean isShow) {
        // Starts true so a cached result with feed items keeps it; only a missing result or an
        // empty item list sets it false.
        boolean hasPreloadData = true;
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 83502).isSupported) {
            return;
        }
        EntrancePreloader preloader = EntrancePreloader.getInstance();
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : 0)}, preloader, EntrancePreloader.changeQuickRedirect, false, 37862).isSupported && preloader.isEnabled()) {
            if (isShow) {
                if (!PatchProxy.proxy(new Object[0], preloader, EntrancePreloader.changeQuickRedirect, false, 37877).isSupported) {
                    long preloadRemaining = preloader.times.lastStartTime;
                    // A saved fetch time of 0 or more resumes the fetch; -1, the reset value, or a
                    // negative remainder falls through to the cached-data check.
                    if (preloadRemaining >= 0) {
                        preloader.scheduleFetch(preloadRemaining);
                    } else {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], preloader, EntrancePreloader.changeQuickRedirect, false, 37865);
                        if (patchProxyResult.isSupported) {
                            hasPreloadData = ((Boolean) patchProxyResult.result).booleanValue();
                        } else {
                            FeedResult preloadData = preloader.cachedResult;
                            // Data counts as present only when the cached FeedResult exists and
                            // its feedItems list is non-empty.
                            if (preloadData == null || CollectionUtils2.isListEmpty(preloadData.feedItems)) {
                                hasPreloadData = false;
                            }
                        }
                        if (!hasPreloadData) {
                            preloader.scheduleFetch(LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().preloadDelay);
                        } else {
                            long refreshRemaining = preloader.times.lastEndTime;
                            // A saved refresh remainder resumes the refresh; otherwise
                            // scheduleRefresh gets -1.
                            if (refreshRemaining >= 0) {
                                preloader.scheduleRefresh(refreshRemaining);
                            } else {
                                preloader.scheduleRefresh(-1);
                            }
                        }
                    }
                    // Both saved times go back to -1 after any show, so a remainder is used at
                    // most once; when the fetch path ran, a saved refresh remainder is dropped
                    // too.
                    EntrancePreloader.PreloadTimes timerState = preloader.times;
                    timerState.lastStartTime = -1;
                    timerState.lastEndTime = -1;
                }
            } else if (!PatchProxy.proxy(new Object[0], preloader, EntrancePreloader.changeQuickRedirect, false, 37869).isSupported) {
                // keep the remaining delays so they can resume when home is shown again
                if (preloader.fetchScheduled) {
                    // Cancels the pending fetch on the main handler and saves its remaining delay;
                    // a negative result means the delay had already run out.
                    preloader.fetchScheduled = false;
                    MainThreadUtils.getMainHandler().removeCallbacks(preloader.fetchTask);
                    preloader.times.lastStartTime = LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().preloadDelay - (System.currentTimeMillis() - preloader.times.lastFetchTime);
                }
                // The refresh remainder is saved whenever a refresh was scheduled, even when the
                // inner redirect skips the cancel.
                if (preloader.refreshScheduled) {
                    if (!PatchProxy.proxy(new Object[0], preloader, EntrancePreloader.changeQuickRedirect, false, 37873).isSupported && preloader.refreshScheduled) {
                        preloader.refreshScheduled = false;
                        MainThreadUtils.getMainHandler().removeCallbacks(preloader.refreshTask);
                    }
                    preloader.times.lastEndTime = LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().refreshDelay - (System.currentTimeMillis() - preloader.times.lastRefreshTime);
                }
            }
        }
    }

    /**
     * Returns false unless the redirect supplies a value; isSlideActivityToProfileEnable behaves
     * the same way.
     */
    @Override
    public boolean isSlideActivityFinishEnable() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83423);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return false;
    }

    /**
     * Returns false unless the redirect supplies a value.
     */
    @Override
    public boolean isSlideActivityToProfileEnable() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83439);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return false;
    }

    /**
     * Opens the URL through the host action service and returns its result.
     */
    @Override
    public boolean openExternalUrl(Context context, String url, Uri uri) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, url, uri}, this, changeQuickRedirect, false, 83463);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ((IHostAction) ServiceLocator.getService(IHostAction.class)).openExternalUrl(context, url, uri);
    }

    /**
     * LiveDrawerUtils shows the drawer dialog and returns the fragment it used.
     */
    @Override
    public Fragment openLiveDrawer(Activity activity, Bundle bundle, boolean uniqueFeed) {
        Fragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, bundle, Byte.valueOf(uniqueFeed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 83492);
        if (patchProxyResult.isSupported) {
            result = (Fragment) patchProxyResult.result;
        } else {
            result = LiveDrawerUtils.showLiveDrawerDialog(activity, bundle, uniqueFeed);
        }
        return result;
    }

    /**
     * Shorthand for the four-argument overload with personal_homepage as the request page; both
     * this and that overload go through their own redirect guard.
     */
    @Override
    public void openLiveForenoticeDetailDialog(Context context, ForenoticeListener listener, int from) {
        if (PatchProxy.proxy(new Object[]{context, listener, Integer.valueOf(from)}, this, changeQuickRedirect, false, 83482).isSupported) {
            return;
        }
        openLiveForenoticeDetailDialog(context, listener, from, "personal_homepage");
    }

    /**
     * Opens the forenotice dialog with both flags true, entry 0 and no request page, unlike the
     * detail overload, which passes false, false and the caller's from value and page. The
     * listener is wrapped in a ForenoticeDetailCallback tied to this service.
     */
    @Override
    public void openLiveForenoticeDialog(Context context, ForenoticeListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 83526).isSupported) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).openForenoticeDialog(context, true, true, null, new ForenoticeDetailCallback(this, listener), 0, null);
    }

    /**
     * Opens the full-screen recharge page in the live browser. The base URL comes from
     * LIVE_FULL_SCREEN_RECHARGE_URL, and tracking values are copied from EventTracker filters when
     * present. Example: with filter params {enter_method=click} and no room filter, the URL gains
     * enter_method=click and request_page=my_profile; keys missing from a filter are left out, not
     * sent empty.
     */
    @Override
    public void openWallet(Context context, String buttonText) {
        if (PatchProxy.proxy(new Object[]{context, buttonText}, this, changeQuickRedirect, false, 83421).isSupported) {
            return;
        }
        UrlBuilder makeUrl = new UrlBuilder(((String) LiveConfigSettingKeys.LIVE_FULL_SCREEN_RECHARGE_URL.getValue()));
        DataFilter sourceFilter = EventTracker.getInstance().getFilter(EventParams.class);
        // Entry source keys are copied only when the EventParams filter is a MapEventParams.
        if (sourceFilter instanceof MapEventParams) {
            BaseFiller baseFill = (MapEventParams) sourceFilter;
            if (baseFill.params.containsKey("enter_from_merge")) {
                makeUrl.addParam("enter_from_merge", (String) baseFill.params.get("enter_from_merge"));
            }
            if (baseFill.params.containsKey("enter_method")) {
                makeUrl.addParam("enter_method", (String) baseFill.params.get("enter_method"));
            }
        }
        DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
        // Room keys anchor_id, room_id, log_pb and request_id are copied only when the Room filter
        // is a RoomMessageState.
        if (roomFilter instanceof RoomMessageState) {
            BaseFiller baseFill2 = (RoomMessageState) roomFilter;
            if (baseFill2.params.containsKey("anchor_id")) {
                makeUrl.addParam("anchor_id", (String) baseFill2.params.get("anchor_id"));
            }
            if (baseFill2.params.containsKey("room_id")) {
                makeUrl.addParam("room_id", (String) baseFill2.params.get("room_id"));
            }
            if (baseFill2.params.containsKey("log_pb")) {
                makeUrl.addParam("log_pb", (String) baseFill2.params.get("log_pb"));
            }
            if (baseFill2.params.containsKey("request_id")) {
                makeUrl.addParam("request_id", (String) baseFill2.params.get("request_id"));
            }
        }
        // request_page is added last on every call; the button text becomes the page title.
        makeUrl.addParam("request_page", "my_profile");
        Bundle bundle = new Bundle();
        bundle.putString("title", buttonText);
        ((HostService) GarviNiaSDKContext.getHostService()).getHostAction().openLiveBrowser(makeUrl.build(), bundle, context);
    }

    /**
     * Posts room result code 32 on the EventBus; resumeLivePlayController posts 33.
     */
    @Override
    public void pauseLivePlayController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83460).isSupported) {
            return;
        }
        LiveUtils.postRoomResult(32, EventBus.getInstance());
    }

    /**
     * Forwards the report to the action handler unchanged.
     */
    @Override
    public void postReportReason(long roomId, long targetUserId, long userId, String reason) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(roomId), Long.valueOf(targetUserId), Long.valueOf(userId), reason}, this, changeQuickRedirect, false, 83510).isSupported) {
            return;
        }
        ActionHandlerHub.getInstance().actionHandler().postReportReason(roomId, targetUserId, userId, reason);
    }

    /**
     * Casts the pull-stream service's optimizer to PlayerDispatcher and starts playback for the
     * room, returning its boolean.
     */
    @Override
    public boolean preCreateSurface(Context context, long roomId, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, Long.valueOf(roomId), bundle}, this, changeQuickRedirect, false, 83403);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ((PlayerDispatcher) ((IPullStreamService) ServiceLocator.getService(IPullStreamService.class)).getLivePlayerOptimizer()).startPlayback(context, roomId, bundle);
    }

    /**
     * Preloads live layouts before any activity exists. Without IHostBusiness it logs a warning
     * and stops. It sets the theme on the caller's context, then wraps an inflater; a failure
     * there is logged and leaves the inflater null. Each LiveViewType of type 0 is committed with
     * no inflater, type 1 only with the wrapped inflater, and any other type is skipped.
     */
    @Override
    public void preInflateLiveView(Context context, int liveLayoutTheme) {
        Object[] args = {context, Integer.valueOf(liveLayoutTheme)};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 83417).isSupported) {
            return;
        }
        IHostBusiness service = (IHostBusiness) ServiceLocator.getService(IHostBusiness.class);
        if (service == null) {
            LogUtils.warn("LiveServiceApiImpl", "try getting IHostBusiness: null");
            return;
        }
        LayoutInflater layoutInflater = null;
        try {
            // setTheme changes the caller's Context, not a copy, so the theme stays applied after
            // this returns.
            context.setTheme(liveLayoutTheme);
            layoutInflater = LivePlaceHolderView.wrapInflater(LayoutInflater.from(context));
        } catch (Exception e) {
            LogUtils.warn("LiveServiceApiImpl", "LivePlaceHolderView try get inflater failed");
        }
        for (LiveViewType liveViewType : LiveViewType.values()) {
            switch (liveViewType.getType()) {
                case 0:
                    service.commitPreloadLiveLayoutsWithoutActivity(liveViewType.getResId(), liveViewType.getTag(), liveViewType.getCount(), context, liveLayoutTheme, null);
                    break;
                case 1:
                    // With no wrapped inflater the type-1 layouts are skipped while type-0 ones
                    // still preload.
                    if (layoutInflater != null) {
                        service.commitPreloadLiveLayoutsWithoutActivity(liveViewType.getResId(), liveViewType.getTag(), liveViewType.getCount(), context, liveLayoutTheme, layoutInflater);
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    /**
     * Passes the path varargs to the broadcast service as one array.
     */
    @Override
    public void preInitStartLiveData(String... pathList) {
        if (PatchProxy.proxy(new Object[]{pathList}, this, changeQuickRedirect, false, 83454).isSupported) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).preInitStartLiveData(pathList);
    }

    /**
     * Asks the same PlayerDispatcher as preCreateSurface whether the room can play with this
     * bundle.
     */
    @Override
    public boolean prePullStream(long roomId, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(roomId), bundle}, this, changeQuickRedirect, false, 83473);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ((PlayerDispatcher) ((IPullStreamService) ServiceLocator.getService(IPullStreamService.class)).getLivePlayerOptimizer()).canPlay(roomId, bundle);
    }

    /**
     * Prefetches the URL when a browser service is registered; otherwise does nothing.
     */
    @Override
    public void prefetch(String closedUrl) {
        if (PatchProxy.proxy(new Object[]{closedUrl}, this, changeQuickRedirect, false, 83524).isSupported) {
            return;
        }
        if (ServiceLocator.getService(IBrowserService.class) != null) {
            ((IBrowserService) ServiceLocator.getService(IBrowserService.class)).prefetch(closedUrl);
        }
    }

    /**
     * A null uri returns false without touching the prepare service; otherwise the service's
     * preCreateVideoPlayer result is returned. releaseAllPreparedVideoPlayer releases through the
     * same service.
     */
    @Override
    public boolean prepareVideoPlayer(String uri, Context context, Bundle extras) {
        boolean result = false;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uri, context, extras}, this, changeQuickRedirect, false, 83518);
        if (patchProxyResult.isSupported) {
            result = ((Boolean) patchProxyResult.result).booleanValue();
        } else if (uri != null) {
            result = ((IVideoPrepareService) ServiceLocator.getService(IVideoPrepareService.class)).preCreateVideoPlayer(uri, context, extras);
        }
        return result;
    }

    /**
     * Resolves a user's live room id: queryUser runs on io with 2L as its middle argument, and the
     * mapped Single emits the user's live room id on the main thread. Errors from the request
     * reach the subscriber untouched.
     */
    @Override
    public Single<Long> queryRoomId(long targetUserId, String secUid) {
        Single result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(targetUserId), secUid}, this, changeQuickRedirect, false, 83504);
        if (patchProxyResult.isSupported) {
            result = (Single) patchProxyResult.result;
        } else {
            // The map lambda has its own static redirect check before reading the User out of
            // response.data.
            result = ((UserApi) LiveUtils.createApi(UserApi.class)).queryUser(targetUserId, 2L, secUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(response -> {
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{response}, null, LiveServiceApiImpl.changeQuickRedirect, true, 83405);
                if (mapResult.isSupported) {
                    return (Long) mapResult.result;
                }
                return ((User) response.data).getLiveRoomId();
            });
        }
        return result;
    }

    /**
     * Installs a new ElapsedTimer labeled with the group id in the timer holder, dropping any
     * earlier timer.
     */
    @Override
    public void recordEnterStart(String fromGroupId) {
        if (PatchProxy.proxy(new Object[]{fromGroupId}, this, changeQuickRedirect, false, 83415).isSupported) {
            return;
        }
        ActionHandlerHub.getInstance().getTimerHolder().timer = new ElapsedTimer(fromGroupId);
    }

    /**
     * Registers a URL listener for the room with the pre-request service;
     * unregisterPreRequestListener removes one by id.
     */
    @Override
    public void registerPrepareListener(Long roomId, UrlListener listener) {
        if (PatchProxy.proxy(new Object[]{roomId, listener}, this, changeQuickRedirect, false, 83420).isSupported) {
            return;
        }
        ((IVideoPreRequestService) ServiceLocator.getService(IVideoPreRequestService.class)).registerPrepareListener(roomId, listener);
    }

    /**
     * Releases every player the prepare service holds for this context.
     */
    @Override
    public void releaseAllPreparedVideoPlayer(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 83478).isSupported) {
            return;
        }
        ((IVideoPrepareService) ServiceLocator.getService(IVideoPrepareService.class)).releaseAllPrepareVideoPlayer(context);
    }

    /**
     * Loads a relevant drawer feed and enters it. After RoomDrawLauncher's redirect, SingMatcher
     * picks a source key from the merge value, enter method and the LIVE_FEED_DRAWER_INTER_KEY
     * list; no match sends nothing. The feed request is built on /webcast/feed/ and its result
     * goes to FeedEnterConsumer on the main thread, with FeedEnterErrorConsumer for errors.
     */
    @Override
    public void relevantCalraVexDrawerFeed(Context context, String mergeRawVal, String enterMethodValue, Bundle extras) {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, mergeRawVal, enterMethodValue, extras}, this, changeQuickRedirect, false, 83490).isSupported) {
            return;
        }
        RoomDrawLauncher launcher = RoomDrawLauncher.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{context, mergeRawVal, enterMethodValue, extras}, launcher, RoomDrawLauncher.changeQuickRedirect, false, 84731).isSupported) {
            String sourceKey = SingMatcher.findMatchingEntry(mergeRawVal, enterMethodValue,
                    (List) LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_FEED_DRAWER_INTER_KEY,
                    "LiveConfigSettingKeys.LIVE_FEED_DRAWER_INTER_KEY",
                    "LiveConfigSettingKeys.LI\u2026ED_DRAWER_INTER_KEY.value"));
            if (!TextUtils.isEmpty(sourceKey)) {
                // The start time taken here is handed to FeedEnterConsumer along with the URL.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // enterSource joins the two values with a dash, e.g. merge "hot" and method
                // "click" give "hot-click".
                String enterSource = mergeRawVal + "-" + enterMethodValue;
                // action_type is stored as the literal with %s; no formatting happens here.
                HashMap extraParams = LiveUtils.singletonMap("action_type", "enter_auto_%s_refresh");
                UrlBuilder urlBuilder = new UrlBuilder("/webcast/feed/");
                urlBuilder.addParam("source_key", sourceKey);
                urlBuilder.addParam("need_map", 1);
                // The URL lives in a Kotlin Ref.ObjectRef so one holder carries its final form,
                // including any appended req_param, to FeedEnterConsumer.
                Ref.ObjectRef feedUrl = new Ref.ObjectRef<>();
                feedUrl.element = urlBuilder.build();
                String reqParams;
                if (extras != null) {
                    reqParams = extras.getString("live.intent.extra.RELEVANT_LIVE_REQ_PARAMS");
                } else {
                    reqParams = null;
                }
                // Request parameters from the extras are appended as req_param only when non-empty
                // and buildQuery returns a non-empty query.
                if (reqParams != null && !TextUtils.isEmpty(reqParams)) {
                    String query = FeedUrlUtils.buildQuery(LiveUtils.singletonMap("req_param", reqParams), (String) feedUrl.element);
                    if (!StringUtils.isEmpty(query)) {
                        feedUrl.element = LiveUtils.concat((String) feedUrl.element, query);
                    }
                }
                SettingKey<Integer> key = LiveConfigSettingKeys.LIVE_ENABLE_FEED_REQUEST_WITH_EXTRA;
                // A config value above 0 adds the recent live cache as viewed_history JSON; 0 or
                // below leaves it out.
                if (Intrinsics.compare(((Number) key.getValue()).intValue(), 0) > 0) {
                    extraParams.put("viewed_history", RecentLiveCache.INSTANCE.toJson());
                }
                ((FeedApi) LiveUtils.createApi(FeedApi.class))
                        .feed((String) feedUrl.element, 0L, "", 1L,
                        extras != null ? extras.getLong("draw_room_id", -1L) : -1L, -1L, enterSource, "", extraParams).map(FeedResponseMapper.INSTANCE)
                        .doOnNext(LogPbInjector.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FeedEnterConsumer(feedUrl, elapsedRealtime, mergeRawVal, enterMethodValue, extras, context), FeedEnterErrorConsumer.INSTANCE);
            }
        }
    }

    /**
     * Counterpart of pauseLivePlayController; posts code 33 through LiveUtils.postRoomResult.
     */
    @Override
    public void resumeLivePlayController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83410).isSupported) {
            return;
        }
        LiveUtils.postRoomResult(33, EventBus.getInstance());
    }

    /**
     * Looks up IRoomService and casts it to ILiveRoomService.
     */
    @Override
    public ILiveRoomService roomService() {
        ILiveRoomService result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83404);
        if (patchProxyResult.isSupported) {
            result = (ILiveRoomService) patchProxyResult.result;
        } else {
            result = (ILiveRoomService) ServiceLocator.getService(IRoomService.class);
        }
        return result;
    }

    /**
     * Saves the item's first-show progress locally through ProgressRepository with the flag as
     * given.
     */
    @Override
    public void saveFirstShowProgressToLocal(long itemId, long progress, boolean isFirstShow) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(itemId), Long.valueOf(progress), Byte.valueOf(isFirstShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 83499).isSupported) {
            return;
        }
        ((ProgressRepository) ServiceLocator.getService(ProgressRepository.class)).saveFirstShowProgressToLocal(itemId, progress, isFirstShow);
    }

    /**
     * Writes the value under key, typed by its runtime class; getLivePluginProperties builds the
     * same kind of PluginProperty from a key and class. A null value throws on getClass().
     */
    @Override
    public <T> void saveLivePluginProperties(String key, T value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 83411).isSupported) {
            return;
        }
        new PluginProperty(key, value.getClass()).setValue(value);
    }

    /**
     * Saves progress locally; getLocalPlayProgress reads through the same repository.
     */
    @Override
    public void saveProgressToLocal(long itemId, long progress) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(itemId), Long.valueOf(progress)}, this, changeQuickRedirect, false, 83484).isSupported) {
            return;
        }
        ((ProgressRepository) ServiceLocator.getService(ProgressRepository.class)).saveProgressToLocal(itemId, progress);
    }

    /**
     * Saves progress to the server through ProgressRepository; getServerPlayProgress reads from
     * the same repository.
     */
    @Override
    public void saveProgressToServer(long itemId, long progress) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(itemId), Long.valueOf(progress)}, this, changeQuickRedirect, false, 83540).isSupported) {
            return;
        }
        ((ProgressRepository) ServiceLocator.getService(ProgressRepository.class)).saveProgressToServer(itemId, progress);
    }

    /**
     * Opens the gift dialog for the action URL through the gift core service.
     */
    @Override
    public void sendGift(String actionUrl, boolean immediate) {
        if (PatchProxy.proxy(new Object[]{actionUrl, Byte.valueOf(immediate ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 83533).isSupported) {
            return;
        }
        ((IGiftCoreService) ServiceLocator.getService(IGiftCoreService.class)).openGiftDialog(actionUrl);
    }

    /**
     * Hands the action type, properties and callbacks to the EventTracker singleton.
     */
    @Override
    public void sendLog(String actionType, Map<String, String> properties, Object... callbacks) {
        if (PatchProxy.proxy(new Object[]{actionType, properties, callbacks}, this, changeQuickRedirect, false, 83433).isSupported) {
            return;
        }
        EventTracker.getInstance().sendLog(actionType, properties, callbacks);
    }

    /**
     * Posts a MessageInfo with type 2 and the loading flag on the EventBus.
     */
    @Override
    public void sendMessage(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLoading ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 83521).isSupported) {
            return;
        }
        EventBus.getInstance().post(new MessageInfo(2, isLoading));
    }

    /**
     * Passes the invite calling status to the short video service.
     */
    @Override
    public void setCallingStatus(InviteCallingStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 83487).isSupported) {
            return;
        }
        ((ILiveShortVideoService) ServiceLocator.getService(ILiveShortVideoService.class)).setInviteCallingStatus(status);
    }

    /**
     * Caches rooms in RoomCache, skipping null rooms and rooms the check below rejects. A room is
     * rejected when it has no owner, its ownerUserId is 0 or less, it has the mic room field, or
     * its layout is 2. Example: owner set, owner id 7, no mic field, layout 0 is cached; the same
     * room with layout 2 is not.
     */
    @Override
    public void setRoomCache(Room room) {
        // Starts true so a room passing every check is cached; the redirect on id 40431 can
        // override the decision.
        boolean cacheable = true;
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 83486).isSupported) {
            return;
        }
        if (room != null) {
            RoomCache roomCache = RoomCache.getInstance();
            if (!PatchProxy.proxy(new Object[]{room}, roomCache, RoomCache.changeQuickRedirect, false, 40430).isSupported) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, roomCache, RoomCache.changeQuickRedirect, false, 40431);
                if (proxy.isSupported) {
                    cacheable = (Boolean) proxy.result;
                } else if (room.getOwner() == null || room.ownerUserId <= 0 || room.hasMicRoomField() || room.roomLayout == 2) {
                    cacheable = false;
                }
                if (cacheable) {
                    roomCache.cacheRoom(room);
                }
            }
        }
    }

    /**
     * Calls release on the DialogRegistry singleton, the counterpart of hideLiveOperationArea's
     * acquire.
     */
    @Override
    public void showLiveOperationArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83445).isSupported) {
            return;
        }
        DialogRegistry.getInstance().release();
    }

    @Override
    public void showLiveProfileManagerDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 83406).isSupported) {
            return;
        }
        // Without a network connection a toast is shown and no dialog opens.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable);
            return;
        }
        // No live room view model means no room to manage, so the method returns without feedback.
        LiveRoomViewModel roomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
        if (roomViewModel == null) {
            return;
        }
        // the room's manage dialog: the profile dialog in anchor mode on the room's owner, as the
        // toolbar's manage button opens it
        Room room = roomViewModel.getCurrentRoom().getValue();
        // A null current room is still passed on, with a null owner.
        new LiveProfileDialog(context, room, room != null ? room.getOwner() : null, true, true).show();
    }

    /**
     * Shows the notification setting bottom sheet. Callbacks are bridged through a listener:
     * onCancel calls the caller's onDismiss, and onPushChanged passes both values to
     * onStatusChanged. After NotificationSettingDialog's companion redirect, the dialog is built,
     * shown through NotificationDialogHelper, and a click is tracked with the user id, room id and
     * text.
     */
    @Override
    public void showNotificationSettingBottomDialog(Context context, long roomId, long userId, String text, NotificationSettingCallback callBack) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(roomId), new Long(userId), text, callBack}, this, changeQuickRedirect, false, 83497).isSupported) {
            NotificationSettingDialog.Companion companion = NotificationSettingDialog.Companion;
            NotificationSettingDialog.Listener listener = new NotificationSettingDialog.Listener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Bridges cancel to callBack.onDismiss, unless this listener's redirect answers.
                @Override
                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83395).isSupported) {
                        callBack.onDismiss();
                    }
                }

                // Passes both values to callBack.onStatusChanged in the same order.
                @Override
                public void onPushChanged(long pushStatus, long isOpen) {
                    if (!PatchProxy.proxy(new Object[]{new Long(pushStatus), new Long(isOpen)}, this, changeQuickRedirect, false, 83394).isSupported) {
                        callBack.onStatusChanged(pushStatus, isOpen);
                    }
                }

            };
            if (!PatchProxy.proxy(new Object[]{context, new Long(roomId), new Long(userId), text, listener}, companion, NotificationSettingDialog.changeQuickRedirect, false, 57009).isSupported) {
                NotificationSettingDialog.Builder builder = new NotificationSettingDialog.Builder();
                // as DorraDexFragment builds it: the long after the room id is the push status, the text the entrance
                builder.setPushStatus(userId);
                builder.setRoomId(roomId);
                builder.setEntrance(text);
                NotificationSettingDialog dialog = builder.build();
                dialog.setListener(listener);
                NotificationDialogHelper.showNotificationDialog(context, dialog);
                // Tracking follows showing, with the same user id, room id and entrance text given
                // to the builder.
                NotificationDialogHelper.INSTANCE.trackClick(userId, roomId, text);
            }
        }
    }

    /**
     * Returns the fragment IRechargeService.showRechargeDialogFragment gives for these parameters.
     */
    @Override
    public DialogFragment showRechargeDialogExternal(Context context, Bundle params, RechargeParams rechargeParams) {
        DialogFragment result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, params, rechargeParams}, this, changeQuickRedirect, false, 83437);
        if (patchProxyResult.isSupported) {
            result = (DialogFragment) patchProxyResult.result;
        } else {
            result = ((IRechargeService) ServiceLocator.getService(IRechargeService.class)).showRechargeDialogFragment(context, params, rechargeParams);
        }
        return result;
    }

    /**
     * Leaves the room by slide: marks HAS_SLIDE_TO_EXIT_ROOM true the first time, posts
     * RoomResult(41) on the EventBus, then logs live_leave with leave_type draw plus the common
     * parameters, attaching the EventParams and Room filters.
     */
    @Override
    public void slideToExitRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83538).isSupported) {
            return;
        }
        // Writes the flag only while it is false, so repeated exits do not rewrite it.
        if (!LiveSettingKeys2.HAS_SLIDE_TO_EXIT_ROOM.getValue().booleanValue()) {
            LiveSettingKeys2.HAS_SLIDE_TO_EXIT_ROOM.setValue(Boolean.TRUE);
        }
        HashMap liveParams = LiveUtils.singletonMap("leave_type", "draw");
        // The event is posted before the log parameters are filled and sent.
        EventBus.getInstance().post(new RoomResult(41));
        LiveLogUtils.fillCommonParams(liveParams);
        EventTracker.getInstance().sendLog("live_leave", liveParams, EventParams.class, Room.class);
    }

    /**
     * Opens the URL in the live browser through the host action service; openWallet ends in the
     * same call.
     */
    @Override
    public void startLiveBrowser(String url, Bundle data, Context context) {
        if (PatchProxy.proxy(new Object[]{url, data, context}, this, changeQuickRedirect, false, 83537).isSupported) {
            return;
        }
        ((HostService) GarviNiaSDKContext.getHostService()).getHostAction().openLiveBrowser(url, data, context);
    }

    /**
     * Fetches the StartLiveManager from the broadcast service once and reuses it; if the service
     * returns null, the next call asks again.
     */
    @Override
    public StartLiveManager startLiveManager() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83425);
        if (patchProxyResult.isSupported) {
            return (StartLiveManager) patchProxyResult.result;
        } else if (this.liveManager == null) {
            this.liveManager = ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).startLiveManager();
        }
        return this.liveManager;
    }

    /**
     * Syncs the gift list with argument 1 only when SUPPORT_SYNC_GIFT_LIST_WHEN_APP_LAUNCH is on.
     */
    @Override
    public void syncGiftList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83462).isSupported) {
            return;
        }
        if (((Boolean) LiveSettingKeys.SUPPORT_SYNC_GIFT_LIST_WHEN_APP_LAUNCH.getValue()).booleanValue()) {
            ((IGiftService) ServiceLocator.getService(IGiftService.class)).syncGiftList(1);
        }
    }

    /**
     * Posts room result code 48, the counterpart of muteLivePlayer's 47.
     */
    @Override
    public void unMuteLivePlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83409).isSupported) {
            return;
        }
        LiveUtils.postRoomResult(48, EventBus.getInstance());
    }

    /**
     * Removes the pre-request listener registered under this id.
     */
    @Override
    public void unregisterPreRequestListener(Long orgCode) {
        if (PatchProxy.proxy(new Object[]{orgCode}, this, changeQuickRedirect, false, 83523).isSupported) {
            return;
        }
        ((IVideoPreRequestService) ServiceLocator.getService(IVideoPreRequestService.class)).unregisterPrepareListener(orgCode);
    }

    /**
     * Updates the broadcast room hashtag and maps the outcome to the callback on the main thread.
     * A null callback means no request. Result code 4003032 calls onForbidden, 0 calls onSuccess,
     * and any other code onFailure, e.g. 7 gives onFailure. An error calls onForbidden only when
     * it is an ApiException with code 4003032; every other error calls onFailure.
     */
    @Override
    public void updateBroadcastRoomHashTag(HashTagRequest hashTagRequest, HashTagCallback callback) {
        if (PatchProxy.proxy(new Object[]{hashTagRequest, callback}, this, changeQuickRedirect, false, 83424).isSupported) {
            return;
        }
        if (callback == null) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).updateBroadcastRoomHashTag(hashTagRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
            if (PatchProxy.proxy(new Object[]{callback, code}, null, changeQuickRedirect, true, 83503).isSupported) {
                return;
            }
            if (code.intValue() == 4003032) {
                callback.onForbidden();
            } else if (code.intValue() == 0) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }, throwable -> {
            if (PatchProxy.proxy(new Object[]{callback, throwable}, null, changeQuickRedirect, true, 83427).isSupported) {
                return;
            }
            // Errors and result codes share the 4003032 check, so a forbidden answer looks the
            // same to the caller whichever way it arrives.
            if (throwable instanceof ApiException) {
                if (((ApiException) throwable).getErrorCode() == 4003032) {
                    callback.onForbidden();
                } else {
                    callback.onFailure();
                }
            } else {
                callback.onFailure();
            }
        });
    }

    /**
     * The host wallet verifies withdraw certification for the user short ids; the Single is
     * returned unsubscribed.
     */
    @Override
    public Single<Map<String, Boolean>> verifyWithDrawCertification(Activity activity, String isSelfCertificationSource, List<String> userShortIdList) {
        Single result;
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, isSelfCertificationSource, userShortIdList}, this, changeQuickRedirect, false, 83408);
        if (patchProxyResult.isSupported) {
            result = (Single) patchProxyResult.result;
        } else {
            result = ((IHostWallet) ServiceLocator.getService(IHostWallet.class)).verifyWithDrawCertification(activity, isSelfCertificationSource, userShortIdList);
        }
        return result;
    }

    /**
     * Opens the forenotice detail dialog with both flags false and the caller's from value and
     * request page.
     */
    @Override
    public void openLiveForenoticeDetailDialog(Context context, ForenoticeListener listener, int from, String requestPage) {
        if (PatchProxy.proxy(new Object[]{context, listener, Integer.valueOf(from), requestPage}, this, changeQuickRedirect, false, 83441).isSupported) {
            return;
        }
        ((IBroadcastService) ServiceLocator.getService(IBroadcastService.class)).openForenoticeDialog(context, false, false, null, new ForenoticeDetailCallback(this, listener), from, requestPage);
    }

    /**
     * Creates the shared StyleRegistry on first use of either overload but, unlike the Context
     * overload, attaches no context.
     */
    @Override
    public StartLiveRoomInterceptor getStartLiveRoomIntercepter() {
        ChangeQuickRedirect changeQuickRedirect = LiveServiceApiImpl.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83474);
        if (patchProxyResult.isSupported) {
            return (StartLiveRoomInterceptor) patchProxyResult.result;
        }
        if (this.startLiveRoomInterceptor == null) {
            this.startLiveRoomInterceptor = new StyleRegistry();
        }
        return this.startLiveRoomInterceptor;
    }

	/**
	 * No redirect guard; returns null, so callers get no fragment.
	 */
	@Override
	public Fragment createLiveGiftAdFragment() {
		return null;
	}

	/**
	 * Returns null for any model and status.
	 */
	@Override
	public Fragment getFirstChargeRewardFragment(int model, int status) {
		return null;
	}

	/**
	 * Returns null; no play controller is provided here.
	 */
	@Override
	public LivePlayController getLivePlayController() {
		return null;
	}

	/**
	 * Returns base itself, without wrapping.
	 */
	@Override
	public Context initContext(Context base) {
		return base;
	}

	/**
	 * Empty body; nothing is done with the context or bundle.
	 */
	@Override
	public void liveRoomReport(Context context, Bundle bundle) {
	}

	/**
	 * Empty body: a locale change has no effect here.
	 */
	@Override
	public void onLocaleChanged(Locale locale) {
	}

	/**
	 * Empty body; no verification opens.
	 */
	@Override
	public void openCashVerify(Context context) {
	}

	/**
	 * Empty body; no player is stopped or recycled.
	 */
	@Override
	public void stopAndRecycleRoomPlayer(String url) {
	}

	/**
	 * Returns null without warming any player.
	 */
	@Override
	public String warmUpRoomPlayer(long itemId, Bundle bundle, Context context) {
		return null;
	}
}

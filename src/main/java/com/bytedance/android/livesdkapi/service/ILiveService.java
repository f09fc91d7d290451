package com.bytedance.android.livesdkapi.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bridge.jsb.ComponentRegistry;
import app.ui.callback.HybridPage;
import app.live.room.callback.gift.GiftPlayControllerManager;
import app.live.room3.LiveOntologyRecord;
import app.room.gameplay.listener.DrawStateListener;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClientPool;
import app.reminder.api.EventService;
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService;

import android.app.Activity;
import java.util.ArrayList;
import app.live.room.callback.BarrageLauncher;
import app.live.broadcast.BgBroadcastBinder;
import app.live.broadcast.api.BgBroadcastFragment;
import app.playback.progress.CheckRoomCallback;
import androidx.fragment.app.DialogFragment;
import android.content.DialogInterface;
import app.events.EventBus;
import app.live.common2.FeedSceneTracer;
import app.live.broadcast.api.ForenoticeListener;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import app.live.broadcast.api.HashTagCallback;
import app.live.broadcast.api.HashTagRequest;
import com.bytedance.android.livesdkapi.minigame.IBroadcastMiniGameService;
import com.bytedance.android.livesdkapi.lifecycle.ILiveLifecycle;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.depend.live.ILiveRoomService;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.bytedance.android.livesdkapi.ktv.IMimeTorFeedView;
import android.content.Intent;
import app.live.room.config.InviteCallingStatus;
import app.playback.progress.LinkDistributionCallback;
import java.util.List;
import com.bytedance.android.livesdkapi.LiveActivityProxy;
import app.live.broadcast.api.LiveBroadcastCallback;
import app.live.entry2.LiveEntryConfig;
import app.live.room.callback.LiveEventService;
import app.live.room.callback.LiveFeedEvent;
import app.live.room.callback.LiveLogger;
import app.live.room.callback.LivePlayController;
import live.player.control.LivePlayerControllerProvider;
import app.playback.progress.LiveTag;
import java.util.Locale;
import java.util.Map;
import app.ui.marker.Marker;
import app.live.notification.NotificationSettingCallback;
import app.live.room3.OrientationController;
import app.overlay.ui.OverlayMarker;
import app.playback.progress.PlaybackCallback;
import app.overlay.ui.Popup;
import app.live.broadcast.api.PreviewContainerFragment;
import app.playback.progress.ProgressListener2;
import app.playback.progress.ProgressTag;
import app.live.room.callback.PublishRecorder;
import app.live.room.callback.RechargeParams;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import app.live.sti.STIService;
import live.ktv.seat.SeatBase;
import java.util.Set;
import app.live.common2.SingExtra;
import app.live.common2.SingSource;
import io.reactivex.Single;
import app.live.broadcast.api.StartLiveFragment;
import app.live.broadcast.api.StartLiveManager;
import app.live.room.callback.StartLiveRoomInterceptor;
import app.video.player.UrlListener;
import app.playback.progress.api.VideoCacheService;
import app.overlay.ui.VideoPlayer;
import android.view.ViewGroup;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The live SDK's service as the host sees it: opening live schemas and pages, its settings, and
 * the bridges that the host adds to the SDK's web and Lynx containers. The SDK's implementation
 * is app.live.service.LiveServiceApiImpl.
 */
public interface ILiveService {
    /** Opens a live schema (sslocal://webcast_...); false when it is not one the SDK handles. */
    boolean handleSchema(Context context, Uri schema);

    /** A live setting by key, or {@code defaultValue} when it is not set. */
    <T> T getLiveSettingValue(String key, T defaultValue);

    /** Adds a JS bridge namespace to the SDK's containers; it stays until the stream is disposed. */
    Observable<Unit> addExternalJsBridgeFactory(String bridgeName, ComponentRegistry metaData);

    Fragment createLiveLynxFragment(Context context, Bundle bundle);

    Fragment createLiveSettingFragment();

    /** A new fragment that shows the live room of the id; the bundle carries the entry's extras. */
    Fragment createLiveRoomFragment(long roomId, Bundle bundle);

    /** Keeps, per live activity (by key), the activity that gift animations play over. */
    GiftPlayControllerManager getLiveGiftPlayControllerManager();

    void openWallet(Context context, String buttonText);

    void saveFirstShowProgressToLocal(long itemId, long progress, boolean isFirstShow);

    void showLiveProfileManagerDialog(Context context);

    /** A live web page (the args carry its url and options) as a fragment, for LiveWebViewActivity. */
    HybridPage createLiveBrowserFragment(Bundle args);

    /** Sets up the gift resources (GarviNiaSDKContext.initGiftResource runs it at start). */
    void initGiftResourceManager(Context context);

    /** Fetches the gift list once the app has started, where the settings allow it. */
    void syncGiftList();

    /** The calendar reminders of live events (add, query and remove a room's event). */
    EventService getCalendarManager(Context context);

    /** The live room announcement service (its setting dialogs, cards and subscriptions). */
    IAnnouncementService announcementService();

    LiveOntologyRecord getLiveOntologyRecord();

    /** The pool of the live player clients, by room. */
    ILivePlayerClientPool getLivePlayerClientPool();

    /** A new draw-and-guess panel: it takes the anchor's drawing frames for the play view. */
    DrawStateListener getLiveGuessDrawPanel();

    // The rest of the live service, as app.live.service.LiveServiceApiImpl implements it.
    void addXBridgeList(ArrayList<Class<?>> classList);
    void asyncCheckRoomStatus(long roomId, final CheckRoomCallback checkRoomAvailableCallback);
    void asyncCommerceFlashBubble();
    void asyncCommerceGoodsPageStatus(int commerceGoodsPageStatus);
    boolean canHandleScheme(Uri intent);
    void changePublishStatus(PublishRecorder.PublishStatus type, int value);
    Bundle clearOverdueResource();
    BgBroadcastBinder creatBgBroadcastBinder();
    Fragment createCommonVerifyFragment(Context context, Bundle bundle);
    Fragment createCyvaLiaAutoLightFragment();
    BgBroadcastFragment createLiveBgBroadcastFragment(Bundle bundle);
    Fragment createLiveBroadcastFragment(LiveBroadcastCallback videoLinkView, Bundle pageData);
    Fragment createDorraDexFragment(long hostId, Bundle data);
    Fragment createLiveNotificationSettingFragment(Bundle bundle);
    PreviewContainerFragment createPreviewContainerFragment(Bundle bundle);
    DialogFragment createRechargeDialogFragment(FragmentActivity activity, RechargeParams params, Bundle bundle);
    StartLiveFragment createStartLiveFragment();
    Fragment createTakeTicketFragment(Intent intent);
    void endWatchLiveForCall(boolean success, Function0<Unit> finishLiveRoom);
    EventBus eventBus();
    LiveEventService eventService();
    void fastStartLivePreLoad(FragmentActivity activity, LiveEntryConfig param);
    SingExtra feedOuterService();
    void firstShowSeek(ILivePlayerClient ins, int seconds);
    LiveActivityProxy getActivityProxy(FragmentActivity activity, int type);
    BarrageLauncher getBarrageLauncher(Context context, ViewGroup barrageContainerView);
    IBroadcastMiniGameService getBroadcastMiniGameService();
    Map<String, Object> getCacheByScheme(String url);
    Fragment getCacheListFragment();
    Fragment getChangeFragment(Context context, Bundle args);
    Fragment getCoinFragment(Context context, Bundle args);
    androidx.lifecycle.MutableLiveData<Boolean> getDialogShowViewModel();
    Marker getExternalGiftService();
    OverlayMarker getFakeDiggView(Context context);
    FeedSceneTracer getFeedSceneTracer();
    IMimeTorFeedView getMimeTorFeedView(Context context);
    void getGamePromoteRankSetting(ProgressTag callback);
    SingSource getInteractFeedViewByVer(Context context, int feedEntranceLinkVersion, int type);
    LiveTag getInteractStateMonitor();
    SeatBase getKtvRoomView(Context context, boolean isAnchor);
    long getLastEnterRoomTime();
    ILiveLifecycle getLifeCycle();
    String getLiveCoreVersion();
    DialogFragment getLiveDialogService(Context context, boolean isAnchor, long userId, long anchorId);
    Fragment getLiveLynxFragment(Context context, String url);
    boolean getLiveNotificationSettingEnableShow();
    VideoPlayer getLivePlayerView(Context context);
    <T> T getLivePluginProperties(String key, T defaultValue);
    <T> T getLiveProperties(String key, T defaultValue);
    long getLocalPlayProgress(long itemId);
    Class getMessageClass(String messageType);
    IMessageManager getMessageManager(long roomId, Context context, String msgIds);
    STIService getSTIService();
    Observable<Long> getServerPlayProgress(long itemId);
    ILiveShortVideoService getShortVideoService();
    StartLiveRoomInterceptor getStartLiveRoomIntercepter(Context context);
    long getTimeInLiveTab();
    VideoCacheService getVSVideoService();
    Popup getVideoFloatManager();
    Fragment getWalletChargeFragment(Context context, Bundle args);
    Fragment getWalletFragment(Context context, Bundle args);
    Map<String, String> getWalletMarks();
    Set<String> getWatchedRoomIds();
    ProgressListener2 getXTabRoomCacheService();
    boolean handleSchemaWithCallback(Context context, Uri schema, DialogInterface.OnDismissListener callback);
    void handleShowGamePromoteRankSetting(Context activityContext, int promoteType, String promoteUrl, Boolean isDebug, ProgressTag callback);
    void handleShowLinkDistributionSetting(Context context, int type, String url, Boolean isDebug, LinkDistributionCallback callback);
    void hideLiveOperationArea();
    void hotCalraVexRoom(Map<String, String> hotLiveEntry);
    void initBroadcast();
    void injectRoomControllerProvider(LivePlayerControllerProvider provider);
    boolean isAllowF2PopWindow();
    boolean isAudienceLinkEngineOn();
    boolean isLiveScene();
    boolean isLiveShakeEnable();
    boolean isNeedShowVSCacheEntrance();
    <T> T liveAdService(Class<T> clazz);
    LiveFeedEvent liveFeedEvent();
    LiveLogger liveLogger();
    <T> T liveMiniAppService(Class<T> clazz);
    OrientationController liveMiscService();
    void muteLivePlayer();
    void notifyCommodityNoFilterStatus(boolean anchorHasGoods, boolean isBeauty, PlaybackCallback noFilterCallback);
    void onColdStart();
    void onHomeVisibleChanged(boolean isShow);
    boolean isSlideActivityFinishEnable();
    boolean isSlideActivityToProfileEnable();
    boolean openExternalUrl(Context context, String url, Uri uri);
    Fragment openLiveDrawer(Activity activity, Bundle bundle, boolean uniqueFeed);
    void openLiveForenoticeDetailDialog(Context context, ForenoticeListener listener, int from);
    void openLiveForenoticeDialog(Context context, ForenoticeListener listener);
    void pauseLivePlayController();
    void postReportReason(long roomId, long targetUserId, long userId, String reason);
    boolean preCreateSurface(Context context, long roomId, Bundle bundle);
    void preInflateLiveView(Context context, int liveLayoutTheme);
    void preInitStartLiveData(String... pathList);
    boolean prePullStream(long roomId, Bundle bundle);
    void prefetch(String closedUrl);
    boolean prepareVideoPlayer(String uri, Context context, Bundle extras);
    Single<Long> queryRoomId(long targetUserId, String secUid);
    void recordEnterStart(String fromGroupId);
    void registerPrepareListener(Long roomId, UrlListener listener);
    void releaseAllPreparedVideoPlayer(Context context);
    void relevantCalraVexDrawerFeed(Context context, String mergeRawVal, String enterMethodValue, Bundle extras);
    void resumeLivePlayController();
    ILiveRoomService roomService();
    <T> void saveLivePluginProperties(String key, T value);
    void saveProgressToLocal(long itemId, long progress);
    void saveProgressToServer(long itemId, long progress);
    void sendGift(String actionUrl, boolean immediate);
    void sendLog(String actionType, Map<String, String> properties, Object... callbacks);
    void sendMessage(boolean isLoading);
    void setCallingStatus(InviteCallingStatus status);
    void setRoomCache(Room room);
    void showLiveOperationArea();
    void showNotificationSettingBottomDialog(Context context, long roomId, long userId, String text, NotificationSettingCallback callBack);
    DialogFragment showRechargeDialogExternal(Context context, Bundle params, RechargeParams rechargeParams);
    void slideToExitRoom();
    void startLiveBrowser(String url, Bundle data, Context context);
    StartLiveManager startLiveManager();
    void unMuteLivePlayer();
    void unregisterPreRequestListener(Long orgCode);
    void updateBroadcastRoomHashTag(HashTagRequest hashTagRequest, HashTagCallback callback);
    Single<Map<String, Boolean>> verifyWithDrawCertification(Activity activity, String isSelfCertificationSource, List<String> userShortIdList);
    void openLiveForenoticeDetailDialog(Context context, ForenoticeListener listener, int from, String requestPage);
    StartLiveRoomInterceptor getStartLiveRoomIntercepter();
    Fragment createLiveGiftAdFragment();
    Fragment getFirstChargeRewardFragment(int model, int status);
    LivePlayController getLivePlayController();
    Context initContext(Context base);
    void liveRoomReport(Context context, Bundle bundle);
    void onLocaleChanged(Locale locale);
    void openCashVerify(Context context);
    void stopAndRecycleRoomPlayer(String url);
    String warmUpRoomPlayer(long itemId, Bundle bundle, Context context);
}

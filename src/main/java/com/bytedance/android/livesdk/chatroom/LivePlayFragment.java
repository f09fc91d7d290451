package com.bytedance.android.livesdk.chatroom;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget;
import com.bytedance.android.livesdk.feedback.LiveRoomFeedbackWidget;
import com.bytedance.android.livesdk.widget.ResolutionServiceWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;

import k.o.y_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.generated.outline.support.OutlineSupport;
import live.sdk.core.api.page.PageVisibilityHelper;
import live.sdk.core.api.page.PageVisibilityListener;
import live.sdk.core.api.roomplayer.control.IPlayerControlHost;
import live.sdk.core.api.roomplayer.control.PlayerControlHandle;
import app.player.flow.PlayerEventCallback;
import live.sdk.core.api.roomplayer.listener.ILivePlayerEventListener;
import live.sdk.core.base.common.alog.ALogger;
import live.preload.interaction.InteractionOpt;
import live.sdk.core.base.common.log.debug.LoadTracer;
import live.sdk.core.base.common.service.api.RoomTaskManager;
import app.common.activity.BaseFragment;
import live.sdk.core.base.common.util.CompareUtils;
import live.sdk.core.base.common.util.DebugUtils;
import live.sdk.core.base.interaction.IInteractionFragment;
import live.sdk.core.base.interaction.IInteractionPart;
import live.sdk.core.base.player.client.PlayerClientHandle;
import live.sdk.core.base.player.client.PlayerClientManager;
import app.core.ServiceManager;
import app.log.capture.ScreenshotListener;
import live.sdk.core.impl.LiveDialogFragment;
import app.live.room.AppSession;
import live.sdk.core.impl.chatroom.LivePlayEventCallback;
import live.sdk.core.impl.chatroom.PlayFragmentStateListener;
import app.lifecycle.room.RoomContext;
import live.sdk.core.impl.chatroom.check.RoomTypeChecker;
import live.sdk.core.impl.chatroom.enter.EnterSession;
import live.sdk.core.impl.chatroom.enter.RoomEndController;
import live.sdk.core.impl.chatroom.enter.RoomEnterController;
import live.sdk.core.impl.chatroom.enter.RoomEnterMonitor;
import live.sdk.core.impl.chatroom.interaction.ContinueRoomEnterTask;
import live.sdk.core.impl.chatroom.interaction.LiveInteractionFragment;
import live.sdk.core.impl.chatroom.params.BundleEnterParams;
import live.room.enter.RoomSession;
import live.sdk.core.impl.chatroom.params.state.RoomState;
import live.sdk.core.impl.chatroom.result.RoomEnterResult;
import app.feed.lifecycle.ScreenCallback;
import live.sdk.core.impl.chatroom.screen.adapter.ScreenCallbackAdapter;
import live.sdk.core.impl.highlight.IHighlightService;
import live.sdk.core.impl.host.LiveHostService;
import live.sdk.core.impl.layer.InteractionLayerCallback;
import live.sdk.core.impl.layer.InteractionLayerHelper;
import live.sdk.core.impl.log.LiveExceptionMonitor;
import app.live.stats.EventTracker;
import live.sdk.core.impl.log.LiveLogContext;
import live.sdk.core.impl.log.event.CommonEventParams;
import live.sdk.core.impl.minimize.LiveMinimizeService;
import app.live.ui2.ScreenShotShareDialog;
import live.sdk.core.impl.share.PosterHelper;
import live.sdk.core.impl.user.IUserCenter;
import live.sdk.core.impl.utils.AppStateWatcher;
import app.ui.util.CallStateListener;
import live.sdk.core.impl.utils.ScreenshotLogHelper;
import com.bytedance.live.datacontext.DataContext;

public class LivePlayFragment extends BaseFragment implements IPlayerControlHost, PageVisibilityListener,
        ILivePlayerEventListener, RoomEnterController.Callback, CallStateListener.Callback, y_2 {
    /**
     * This is the PatchProxy redirect hook for this class. The static helpers below first check it
     * and, if the call is redirected, return its result instead of running their body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Boolean DEFAULT_ENABLED = Boolean.TRUE;
    public static Boolean sGlobalFlag = Boolean.FALSE;
    public LivePlayerWidget livePlayerWidget;
    public ILivePlayerClient livePlayerClient;
    public ResolutionServiceWidget resolutionWidget;
    public LiveRoomFeedbackWidget feedbackWidget;
    public RadioBackgroundWidget radioBackgroundWidget;
    public PageVisibilityHelper pageVisibilityHelper;
    public RoomSession roomSession;
    public String reasonText;
    public String requestText;
    public boolean enterFinished;
    public String logPbText;
    public boolean landscape;
    public boolean playStarted;
    public HashMap<String, String> extraLogParams;
    public String pageName;
    public long enterStartTime;
    public String itemId;
    public long enterEndTime;
    public boolean hasPendingEnter;
    public View rootView;
    public boolean fromLiveRoomFragment;
    public String jumpSource;
    public Room room;
    public RoomEnterController enterController;
    public boolean cropToScaleAspectFill;
    public DataCenter dataCenter;
    public Pair<RoomContext, Disposable> currentRoomContext;
    public List<Pair<DataContext, Disposable>> dataContexts;
    public RoomEndController endController;
    public HSImageView backgroundImage;
    public InteractionLayerHelper interactionLayerHelper;
    public View loadingView;
    public LiveLogContext logContext;
    public ViewGroup playerContainer;
    public InteractionLayerCallback interactionLayerCallback;
    public LoadingAnimView loadingAnimView;
    public BroadcastReceiver broadcastReceiver;
    public TextView loadingText;
    public ScreenShotShareDialog screenShotShareDialog;
    public HSImageView blurBackgroundImage;
    public AppStateWatcher appStateWatcher;
    public HSImageView coverImage;
    public Disposable timerDisposable;
    public HSImageView topCoverImage;
    public HSImageView bottomCoverImage;
    public RoomTaskManager roomTaskManager;
    public View endView;
    public View coverView;
    public IInteractionFragment interactionFragment;
    public ViewStub endViewStub;
    public boolean initialized;
    public LiveDialogFragment currentDialog;
    public ViewGroup miniPlayerContainer;
    public IInteractionPart interactionPart;
    public AbsLivePlayerView livePlayerView;
    public boolean paused;
    public k.l.a.a.d layoutHelperDelegate;
    public EndReason endReason;
    public k.l.a.a layoutHelper;
    public IPlayerControlHost.StateHolder playerStateHolder;
    public String enterSourceTag;
    public long playStartTime;
    public String enterMethodTag;
    public long firstFrameTime;
    public long roomId;
    public String actionTypeTag;
    public long anchorId;
    public ViewGroup interactionContainer;
    public LoadTracer loadTracer;
    public LiveGuessDrawPlayWidget guessDrawWidget;
    public String sessionLabel = "";
    public Boolean autoPlay = Boolean.TRUE;
    /**
     * One monitor is kept per fragment and shared across room enters.
     */
    public final RoomEnterMonitor enterMonitor = new RoomEnterMonitor();
    public boolean firstFrameShown = false;
    public boolean streamStarted = false;
    public String pendingMessage = null;
    public final PlayerEventCallback playerEventCallback = new LivePlayEventCallback(this);
    /**
     * The handler is bound to the main looper, so posted work always runs on the UI thread
     * whatever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean interactionShown = false;
    public CallStateListener callStateListener = null;
    public TelephonyManager telephonyManager = null;
    public boolean callIdle = false;
    public boolean minimized = false;
    public boolean audioFocusLost = false;
    public boolean isInLaunchFullScreenProcess = false;
    public boolean viewDestroyed = false;
    public boolean roomEntered = false;
    /**
     * The minimize service is fetched once when the fragment is constructed.
     */
    public LiveMinimizeService liveMinimizeService = ServiceManager.getService(IHostBusiness.class).getLiveMinimizeService();
    public ScreenshotListener screenshotListener = new ScreenshotListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScreenshot(String screenshotPath) {
            // Each method first asks PatchProxy. If the call is redirected, its result is used and
            // the body below is skipped. This same pattern repeats throughout the class.
            if (PatchProxy.proxy(new Object[]{screenshotPath}, this, changeQuickRedirect, false, 35930).isSupported) {
                return;
            }
            // The screenshot begin time is logged before any setting check, so every screenshot is
            // counted even when no dialog follows.
            if (!PatchProxy.proxy(new Object[0], null, ScreenshotLogHelper.changeQuickRedirect, true, 86081).isSupported) {
                EventTracker.getInstance()
                        .sendLog("livesdk_screenshot", OutlineSupport.mapOf("begin_time", String.valueOf(System.currentTimeMillis())),
                        Room.class, CommonEventParams.class);
            }
            // With the screenshot panel disabled and posters off (LIVE_POSTER of 0), the
            // screenshot is only logged and no dialog opens.
            if (!LiveSettingKeys.LIVE_ENABLE_SCREENSHOT_PANEL.getValue().booleanValue()
                    && LiveConfigSettingKeys.LIVE_POSTER.getValue().intValue() == 0) {
                return;
            }
            // No dialog is shown while the activity is missing or finishing, because showing one
            // there would fail.
            if (LivePlayFragment.this.getActivity() != null && !LivePlayFragment.this.getActivity().isFinishing()) {
                FragmentActivity activity = LivePlayFragment.this.getActivity();
                FragmentActivity activity1 = LivePlayFragment.this.getActivity();
                DataCenter center = LivePlayFragment.this.dataCenter;
                Function0<Unit> showShareDialog = new Function0<Unit>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Unit invoke() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                35929);
                        Unit result1;
                        if (result.isSupported) {
                            result1 = (Unit) result.result;
                        } else {
                            LivePlayFragment.showScreenShotDialog(LivePlayFragment.this, screenshotPath);
                            result1 = null;
                        }
                        return result1;
                    }
                };
                // Poster mode 1 offers the highlight dialog; every other case falls back to the share dialog.
                if (!PatchProxy.proxy(new Object[]{activity, activity1, center, showShareDialog}, null,
                        PosterHelper.changeQuickRedirect, true, 84889).isSupported) {
                    SettingKey<Integer> key = LiveConfigSettingKeys.LIVE_POSTER;
                    Integer value = key.getValue();
                    // Only LIVE_POSTER value 1 with a DataCenter can lead to the highlight dialog.
                    // A null value, any other value, or a missing DataCenter goes straight to the
                    // share dialog.
                    if (value == null || value.intValue() != 1 || center == null) {
                        showShareDialog.invoke();
                    } else {
                        Room room = center.get("data_room", null);
                        User user = center.get("data_user_in_room", null);
                        if (room != null && user != null) {
                            RoomAuthStatus mRoomAuthStatus = room.mRoomAuthStatus;
                            // The highlight dialog needs the room's auth status to allow
                            // highlights (value 1), a logged-in user, and a room type that blocks
                            // neither highlights nor posters. Every failed check falls through to
                            // the share dialog.
                            if (mRoomAuthStatus != null && mRoomAuthStatus.highlights == 1) {
                                IUserCenter userCenter = ((LiveHostService) GarviNiaSDKContext.getHostService()).user();
                                if (userCenter != null && userCenter.isLogin()
                                        && !RoomTypeChecker.blocksHighlight(RoomContext.Companion.getRoomContext$default(RoomContext.Companion, center, 0L, 2, null))
                                        && !RoomTypeChecker.blocksPoster(RoomContext.Companion.getRoomContext$default(RoomContext.Companion, center, 0L, 2, null))) {
                                    IHighlightService highlightService = (IHighlightService) OutlineSupport.getService(IHighlightService.class);
                                    if (highlightService == null) {
                                        // If the highlight service is unavailable, the share
                                        // dialog is still shown, so a screenshot always gets some
                                        // dialog.
                                        showShareDialog.invoke();
                                        return;
                                    }
                                    // The share-dialog callback is passed along so the highlight
                                    // dialog can fall back to it.
                                    highlightService.showHighlightDialog(activity, 1, user, room, activity1, center, -1L, showShareDialog);
                                    return;
                                }
                            }
                            showShareDialog.invoke();
                        } else {
                            showShareDialog.invoke();
                        }
                    }
                }
            }
        }
    };
    public ScreenCallback screenCallback = new ScreenCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };
    public AppStateWatcher.Listener appStateListener = new PlayFragmentStateListener(this);
    public ScreenCallbackAdapter screenCallbackAdapter = new ScreenCallbackAdapter(screenCallback);
    /**
     * This holds the subscriptions owned by the fragment, so they can be cleared together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public boolean loadingSuppressed = false;
    public IPlayerControlHost.Callback playerControlCallback = new IPlayerControlHost.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    /**
     * This shows the full interaction layer for the room. The room's request id, log_pb and user
     * source are copied from the enter params before it is shown.
     */
    public static void showInteractionFragmentInternal(LivePlayFragment fragment, Room room) {
        if (PatchProxy.proxy(new Object[]{fragment, room}, null, changeQuickRedirect, true, 36011).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 35974).isSupported) {
            room.setRequestId(fragment.roomSession.enterParams.requestId);
            room.setLog_pb(fragment.roomSession.enterParams.logPb);
            room.setUserFrom(fragment.roomSession.enterParams.userFrom);
            // This only acts when no interaction fragment exists yet, so repeated show calls do
            // not create a second one.
            if (fragment.interactionFragment == null) {
                int playFrom = fragment.roomSession.enterParams.firstShowPlayFrom;
                // The value -1 means there is no pending first-show position. After the values are
                // copied into the DataCenter, the field is reset to -1. This makes the first-show
                // play position apply only to the first interaction fragment created for this
                // session.
                if (playFrom != -1) {
                    fragment.dataCenter.put("data_first_show_play_from", Integer.valueOf(playFrom));
                    fragment.dataCenter.put("cmd_first_show_at_latest", Boolean.FALSE);
                    fragment.dataCenter.put("data_first_show_play_position", Long.valueOf(fragment.roomSession.enterParams.firstShowPlayPosition));
                    fragment.roomSession.enterParams.firstShowPlayFrom = -1;
                }
                fragment.dataCenter.put("cmd_interact_is_part_show", Boolean.FALSE);
                fragment.createInteractionFragment(room);
                InteractionOpt.logInfo("postOnViewModulePreparedAction on showInteractionFragmentInternal");
                // Room updates are scheduled and the player controller is bound only after the
                // interaction fragment exists, because both depend on it.
                fragment.scheduleRoomUpdate(room);
                fragment.bindPlayerController();
                // The session room is published last, after the fragment is created and bound.
                AppSession.getInstance().setRoom(room);
            }
        }
    }

    /**
     * This tears down the interaction fragment: release, onRemoved, child-fragment removal, then
     * the reference is cleared.
     */
    public static void hideInteractionFragmentInternal(LivePlayFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36114).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 36013).isSupported) {
            IInteractionFragment interaction = fragment.interactionFragment;
            if (interaction != null) {
                interaction.release();
                fragment.interactionFragment.onRemoved();
                // Once the fragment is destroyed, its child FragmentManager is not touched. In
                // that case release and onRemoved still run and the reference is still cleared
                // below.
                if (!fragment.destroyed) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.remove(fragment.interactionFragment.getFragment());
                    try {
                        InteractionOpt.logInfo("hideInteractionFragmentInternal remove InteractionFragment");
                        // The removal is committed synchronously, which lets the reference be
                        // nulled right after without a queued transaction still pointing at it.
                        // State loss is allowed so the removal also works after
                        // onSaveInstanceState.
                        transaction.commitNowAllowingStateLoss();
                    } catch (Exception e) {
                        ALogger.error("hideInteractionFragmentInternal", "", e);
                        LiveExceptionMonitor.getInstance().report(6, e.getStackTrace());
                        if (DebugUtils.isDebug()) {
                            // In debug builds the failure is rethrown so it surfaces. In release
                            // builds it is only logged and reported, and cleanup goes on.
                            throw e;
                        }
                    }
                }
                // The reference is cleared even when the transaction failed, so a later show
                // creates a fresh fragment.
                fragment.interactionFragment = null;
                if (!PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 36023).isSupported) {
                    // This detaches the player widget from the removed interaction layer so player
                    // events no longer reach it.
                    fragment.livePlayerWidget.interactionListener = null;
                }
            }
        }
    }

    public static RoomState getRoomState(LivePlayFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36102);
        if (result.isSupported) {
            return (RoomState) result.result;
        }
        return fragment.getRoomState();
    }

    /**
     * This shows the screenshot share dialog, replacing any earlier one.
     */
    public static void showScreenShotDialog(LivePlayFragment fragment, String screenshotPath) {
        if (PatchProxy.proxy(new Object[]{fragment, screenshotPath}, null, changeQuickRedirect, true, 36067).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{screenshotPath}, fragment, changeQuickRedirect, false, 36043).isSupported
                && !TextUtils.isEmpty(screenshotPath)) {
            LiveDialogFragment shownDialog = fragment.screenShotShareDialog;
            // Any share dialog this fragment still shows is dismissed first, so only one is
            // visible.
            if (shownDialog != null && shownDialog.isShowing()) {
                fragment.screenShotShareDialog.dismissDialog();
            }
            if (fragment.getFragmentManager() != null) {
                // A dialog left under the same tag, for example one restored by the
                // FragmentManager, is removed before a new one is added. Otherwise two dialogs
                // would share the tag.
                Fragment previousDialog = fragment.getFragmentManager().findFragmentByTag("ScreenShotShareDialog");
                if (previousDialog != null) {
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(previousDialog);
                    transaction.commitAllowingStateLoss();
                }
            }
            if (fragment.roomSession == null) {
                (fragment.screenShotShareDialog = ScreenShotShareDialog.newInstance(screenshotPath, fragment.dataCenter))
                        .showSafely(fragment.getFragmentManager(), "ScreenShotShareDialog");
            }
        }
    }

    public static PlayerControlHandle getPlayerControlHandle(LivePlayFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36087);
        if (result.isSupported) {
            return (PlayerControlHandle) result.result;
        }
        return fragment.getPlayerControlHandle();
    }

    public static void closeLiveRoom(LivePlayFragment fragment, int reason) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(reason)}, null, changeQuickRedirect, true, 36131).isSupported) {
            return;
        }
        fragment.closeLiveRoom(reason);
    }

    /**
     * This creates the interaction fragment in partial-show mode after refreshing the enter params
     * from the fragment arguments.
     */
    public static void showInteractionFragmentPartially(LivePlayFragment fragment, Room room) {
        if (PatchProxy.proxy(new Object[]{fragment, room}, null, changeQuickRedirect, true, 36113).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 36150).isSupported) {
            // Missing arguments fall back to an empty Bundle, so the enter params are always
            // refreshed from something.
            Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            fragment.roomSession.updateEnterParams(new BundleEnterParams(bundle));
            // The request id, log_pb and user source are copied onto the room before any fragment
            // sees it, so logs from the interaction layer carry the enter context. The same step
            // is repeated in the full-show and continue paths.
            room.setRequestId(fragment.roomSession.enterParams.requestId);
            room.setLog_pb(fragment.roomSession.enterParams.logPb);
            room.setUserFrom(fragment.roomSession.enterParams.userFrom);
            if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 36145).isSupported) {
                // A room counts as pseudo-living when the anchor id from the enter params is set
                // and differs from the room owner. The values -1 and 0 mean no anchor id was
                // given, so they never set the flag. For example, anchorId 5 with ownerUserId 7
                // sets isPseudoLiving; anchorId 0 leaves it unchanged. The flag is never reset
                // here, so it stays true once set.
                if (!CompareUtils.equalsAny(fragment.roomSession.enterParams.anchorId, -1L, 0L, room.ownerUserId)) {
                    fragment.roomSession.isPseudoLiving = true;
                }
                InteractionOpt.logInfo(OutlineSupport.newStringBuilder("check mic room on part show : isPseudoLiving is ")
                        .append(fragment.roomSession.isPseudoLiving).toString());
            }
            // This marks the interaction as partly shown. The full show path sets the flag back to
            // false before it creates its fragment.
            fragment.dataCenter.put("cmd_interact_is_part_show", Boolean.TRUE);
            fragment.createInteractionFragment(room);
        }
    }

    /**
     * This marks the activity intent for a smooth leave when the player client supports it for a
     * user close.
     */
    public static void checkSmoothLeave(LivePlayFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36185).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 36133).isSupported) {
            RoomSession session = fragment.roomSession;
            // The client is looked up by the session's player key together with the pseudo-living
            // flag. This means the same key can resolve to a different client once the room is
            // marked pseudo-living.
            PlayerClientHandle client = PlayerClientManager.getClient(session.playerKey, session.isPseudoLiving);
            Activity activity = fragment.getActivity();
            // The smooth-leave flag goes on the activity intent only when the player client
            // exists, can leave smoothly for a user close, and the activity is still attached.
            // Otherwise the intent is left as it is.
            if (client != null && client.canLeaveSmoothly(EndReason.USER_CLOSE.INSTANCE) && activity != null) {
                activity.getIntent().putExtra("extra_smooth_leave", true);
            }
        }
    }

    public static void endRoom(LivePlayFragment fragment, int reason, String message) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(reason), message}, null, changeQuickRedirect, true, 36159).isSupported) {
            return;
        }
        fragment.endRoom(reason, message);
    }

    public static void trackLoadStage(LivePlayFragment fragment, String stage) {
        if (PatchProxy.proxy(new Object[]{fragment, stage}, null, changeQuickRedirect, true, 36132).isSupported) {
            return;
        }
        fragment.trackLoadStage(stage);
    }

    /**
     * This continues a room enter on an existing interaction fragment. It does nothing when there
     * is no interaction fragment.
     */
    public static void continueShowInteractionFragment(LivePlayFragment fragment, Room room) {
        if (PatchProxy.proxy(new Object[]{fragment, room}, null, changeQuickRedirect, true, 35985).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 36056).isSupported) {
            room.setRequestId(fragment.roomSession.enterParams.requestId);
            room.setLog_pb(fragment.roomSession.enterParams.logPb);
            room.setUserFrom(fragment.roomSession.enterParams.userFrom);
            if (fragment.interactionFragment != null) {
                Pair<RoomContext, Disposable> contextPair = fragment.currentRoomContext;
                DataContext first;
                if (contextPair != null) {
                    first = contextPair.getFirst();
                } else {
                    first = null;
                }
                // The room data is applied only while the current RoomContext exists and is not
                // disposed. When INTERCEPT_DISPOSED_ROOMS is off, the room is applied even if the
                // context is missing or disposed. When it is on and the context is gone, the else
                // branch only logs and the continued enter is dropped.
                if (first != null && !first.isDisposed()
                        || !LiveConfigSettingKeys.INTERCEPT_DISPOSED_ROOMS.getValue().booleanValue()) {
                    fragment.applyRoomData(room);
                    EnterSession enterSession = fragment.roomSession.enterSession;
                    RoomEnterResult enterResult;
                    EnterRoomExtra enterRoomExtra;
                    // The enter extra is optional. It is null when there is no enter session or
                    // enter result yet, and it is passed on as null.
                    if (enterSession != null && (enterResult = enterSession.enterResult) != null) {
                        enterRoomExtra = enterResult.enterRoomExtra;
                    } else {
                        enterRoomExtra = null;
                    }
                    // Room data is bound and the interaction state refreshed before the player
                    // controller is bound and the enter task runs. This way the task sees the
                    // updated data.
                    fragment.interactionFragment.bindRoomData(fragment.roomSession.roomData);
                    fragment.refreshInteractionState();
                    InteractionOpt.logInfo("postOnViewModulePreparedAction on continueShowInteractionFragment");
                    fragment.bindPlayerController();
                    IInteractionFragment interaction = fragment.interactionFragment;
                    if (interaction instanceof LiveInteractionFragment) {
                        LiveInteractionFragment liveInteraction = (LiveInteractionFragment) interaction;
                        Runnable runnable = () -> fragment.onRoomEnterContinued(room);
                        if (!PatchProxy.proxy(new Object[]{room, enterRoomExtra, runnable}, liveInteraction,
                                LiveInteractionFragment.changeQuickRedirect, false, 42024).isSupported) {
                            ContinueRoomEnterTask enterTask = new ContinueRoomEnterTask(liveInteraction, room, enterRoomExtra, runnable);
                            // ContinueRoomEnterTask runs at once only if the interaction fragment
                            // has already resumed. Otherwise it is stored as pendingEnterTask and
                            // onRoomEnterContinued runs later. The runnable is only called after
                            // that task completes.
                            if (liveInteraction.fragmentResumed) {
                                InteractionOpt.logInfo("continue room enter due to fragment is resumed");
                                enterTask.run();
                            } else {
                                // Deferred until the interaction fragment resumes.
                                InteractionOpt.logInfo("wait continue room enter util fragment is resumed");
                                // Only one pending task is held, so a second continue before the
                                // resume replaces the first.
                                liveInteraction.pendingEnterTask = enterTask;
                            }
                        }
                    }
                    AppSession.getInstance().setRoom(room);
                } else {
                    // A missing context is logged as 0.
                    int contextHash = first != null ? first.hashCode() : 0;
                    InteractionOpt.logInfo(OutlineSupport.newStringBuilder("RoomContext is not valid, this=").append(fragment.hashCode())
                            .append(" context=").append(contextHash).toString());
                    InteractionOpt.logInfo("Current RoomContext is cleared, return continue room enter");
                }
            }
        }
    }
}

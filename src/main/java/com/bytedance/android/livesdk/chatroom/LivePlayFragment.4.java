package com.bytedance.android.livesdk.chatroom;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcastgame.api.channel.IAnchorAudienceMsgService;
import com.bytedance.android.live.room.IExternalFunctionInjector;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.R$id;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import app.common.util.LiveTypeHelper;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.util.CallStateListener;
import feature.live.room.app.call.CallStateTracker;
import app.live.room.CloseBackStartedAnimListener;
import feature.live.room.app.chat.IndicatorNotifier;
import app.live.room.LiveRoomViewModel;
import app.live.room.OrientationEventReporter;
import app.audio.focus.RoomLoadDelayer;
import app.audio.focus.ViewVisibilityController;
import live.room.enter.RoomSession;
import app.live.room.interaction.BlackScreenGuard;
import app.live.room.interaction.EnterRoomExtras;
import app.room.log.RoomLogger;
import app.common.image.TranslucentUtils;
import app.event.EmptyEvent;
import live.hotload.HotLoadManager;
import feature.live.room.app.loading.LoadStateHolder;
import app.room.minimize.RoomController;
import app.live.skin.SkinPreloader;
import app.live.stats.EventTracker;
import app.live.stats.LiveDurationTracker;
import app.live.stats.RoomParamsReporter;
import live.search.params.EventParams;
import app.live.player.state2.PlayStateHolder;
import app.live.scene.CastStateListener;
import app.stats.I18nCenter;
import app.stats.LogCollector;
import app.logging.LogUtils;
import feature.live.room.base.common.monitor.EventReporter;
import g.a.a.b.o.s.task.TaskStore;
import app.common.activity.BaseFragment;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.base.robust.LinkInRoomDataHolder;
import app.player.api.PlayerController2;
import app.core.ServiceManager;
import live.room.core.EndRoomInfo;
import feature.live.room.model.room.RoomLifecycleController;
import feature.live.room.model.room.RoomLifecycleListener;
import feature.live.room.model.router.exit.ExitHandler;
import app.player2.PlayerEventListener;
import app.live.room.callback.DialogManager;
import feature.live.room.model.router.page.RoomDetailFragment;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.ButtonEvent;
import app.event3.CompletableViewModel;
import app.event3.ViewModelExtensionsKt;
import feature.text.builder.util.StringBuilders;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import k.o.y_2;
import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayFragment extends BaseFragment implements DialogManager, RoomLifecycleListener, ExitHandler, RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback, y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Boolean logEnabled = Boolean.TRUE;
    public DataCenter dataCenter;
    public View rootView;

    public LivePlayerWidget playerWidget;

    public RadioBackgroundWidget radioBackgroundWidget;
    public Boolean autoPlay = Boolean.TRUE;
    public final ViewVisibilityController interactionLayer = new ViewVisibilityController();

    public TaskStore liveRoomViewModel;
    public Pair<LiveRoomViewModel, Disposable> disposableMap;
    public List<Pair<CompletableViewModel, Disposable>> disposables3;

    public RoomLifecycleController roomController;

    public boolean eventsRegistered = false;

    public BroadcastReceiver broadcastReceiver;
    public final PlayerEventListener.PlayerInfo liveManagerListener = new IndicatorNotifier(this);
    public CastStateListener dependencyHolder;
    public DialogManager.RoomListener roomListener;
    public long createTime;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RoomSession roomContext;
    public RoomController minimizeService = ServiceManager.getService(IHostBusiness.class).getLiveMinimizeService();
    public long giftEffectDuration;
    public long effectGiftDuration;
    public long roomStartTime;
    public LiveDurationTracker audienceHelper;
    public CompositeDisposable disposables2 = new CompositeDisposable();
    public boolean isPaused;
    public String jumpSource;
    public String jumpSourceTitle;
    public DialogManager.DialogCallback placeholderCallback = new DialogManager.DialogCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };
    public String enterPopType;

    /**
     * The scroll flag is stored in the data center only while the view is valid, but it is always
     * forwarded to the player widget.
     */
    public void onScrollChanged(Boolean isScroll) {
        if (PatchProxy.proxy(new Object[]{isScroll}, this, changeQuickRedirect, false, 36162).isSupported) {
            return;
        }
        if (this.dataCenter != null && isViewValid()) {
            this.dataCenter.put("data_is_scroll", isScroll);
        }
        LivePlayerWidget livePlayerWidget = this.playerWidget;
        boolean z = isScroll.booleanValue();
        if (livePlayerWidget == null) {
            throw null;
        }
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, livePlayerWidget, LivePlayerWidget.changeQuickRedirect, false, 42581).isSupported) {
            livePlayerWidget.dataContext.playerState.scrolling.setValue(z);
        }
    }

    @Override
    public void stopRoom() {
        // Tear-down order matters. Listeners and data-center observers are removed and pending
        // main-thread messages are dropped before the room is ended, so no callback reaches this
        // fragment during or after endRoom.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36181).isSupported) {
            if (this.roomContext != null) {
                if (LivePlayFragment.logEnabled) {
                    StringBuilders.appendAndLog(StringBuilders.create("stopRoom, roomId=").append(this.roomContext.roomId).append(", userId="), this.roomContext.userId, "LivePlayFragment");
                }
                // Logged unconditionally when a room session exists, unlike the debug log above,
                // which depends on logEnabled.
                RoomParamsReporter.getInstance().report("garvinia_room_exit", StringBuilders.create("LivePlayFragment call stop room, roomId = ").append(this.roomContext.roomId).append(", userId = ").append(this.roomContext.userId).append(", currPlayFragment[").append(this).append("]").toString());
            }
            TaskStore taskStore = this.liveRoomViewModel;
            if (taskStore != null) {
                taskStore.release();
            }
            this.disposables2.clear();
            if (!(ServiceManager.getService(IBroadcastService.class) == null || ServiceManager.getService(IBroadcastService.class).startLiveManager() == null)) {
                ServiceManager.getService(IBroadcastService.class).startLiveManager().removeListener(this.liveManagerListener);
            }
            this.eventsRegistered = false;
            DataCenter dataCenter2 = this.dataCenter;
            if (dataCenter2 != null) {
                // The pop type is reset in the data center and locally together, so the next room
                // does not inherit it.
                dataCenter2.put("data_enter_room_pop_type", "");
                this.enterPopType = null;
                this.dataCenter.removeObserver(this);
            }
            // Passing null removes every pending callback and message posted through mainHandler.
            this.mainHandler.removeCallbacksAndMessages(null);
            RoomLifecycleController lifecycleController = this.roomController;
            if (lifecycleController != null) {
                // FINAL_CLEANUP marks this as the last end of the room, as opposed to a user close
                // or a jump.
                lifecycleController.endRoom(EndReason.FINAL_CLEANUP.INSTANCE);
            }
            LinkInRoomDataHolder.inst().reset();
            PlayStateHolder.getInstance().reset();
            // Per-room shared services are released by room id, so this step needs the session
            // that is still alive. disposeRoomContext runs last.
            RoomSession roomSession = this.roomContext;
            if (roomSession != null) {
                LinkCrossRoomDataHolder.releaseRoom(roomSession.roomId);
                if (ServiceManager.getService(IAnchorAudienceMsgService.class) != null) {
                    ServiceManager.getService(IAnchorAudienceMsgService.class).release(this.roomContext.roomId);
                }
            }
            this.interactionLayer.setEnabled(false);
            LiveDurationTracker liveDurationTracker = this.audienceHelper;
            if (liveDurationTracker != null) {
                liveDurationTracker.reportDuration();
            }
            // Runs last so the room context survives all of the cleanup above that may still read
            // it.
            disposeRoomContext();
        }
    }

    public void onStreamReady(Long time) {
        // Stream readiness is only propagated when hot loading is active. The time argument is not
        // used.
        if (!PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36138).isSupported && HotLoadManager.shouldHotLoad()) {
            this.roomContext.roomState.streamReady.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onLoadStarted() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36156).isSupported) {
            SkinPreloader.fetchSkins(false);
            DataCenter dataCenter2 = this.dataCenter;
            if (dataCenter2 != null) {
                // Uses elapsedRealtime, which is monotonic and unaffected by wall-clock changes,
                // so later load-time differences stay valid.
                dataCenter2.put("widget_load_start_time", Long.valueOf(SystemClock.elapsedRealtime()));
            }
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, LoadStateHolder.changeQuickRedirect, true, 57759);
            LoadStateHolder loadStateHolder;
            if (proxy.isSupported) {
                loadStateHolder = (LoadStateHolder) proxy.result;
            } else {
                // lazily created shared instance
                if (LoadStateHolder.instance == null) {
                    // Double-checked locking: the second null check inside the lock stops two
                    // threads from each creating an instance.
                    synchronized (LoadStateHolder.class) {
                        if (LoadStateHolder.instance == null) {
                            LoadStateHolder.instance = new LoadStateHolder();
                        }
                    }
                }
                loadStateHolder = LoadStateHolder.instance;
            }
            SystemClock.elapsedRealtime();
            if (loadStateHolder == null) {
                throw null;
            }
        }
    }

    public final void disposeRoomContext() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36149).isSupported) {
            // Disposes the holder created lazily by getRoomContext and nulls it, so the next
            // getRoomContext call builds a fresh one.
            if (this.disposableMap != null) {
                LogUtils.info("LivePlayFragment", StringBuilders.create("DisposeRoomContext this=").append(hashCode()).append(" context=").append(this.disposableMap.getFirst().hashCode()).toString());
                this.disposableMap.getSecond().dispose();
                this.disposableMap = null;
            }
            // Background-widget disposables are only cleared when autoPlay was switched off.
            // autoPlay is then restored to true for the next room.
            if (!(this.radioBackgroundWidget == null || this.autoPlay.booleanValue())) {
                RadioBackgroundWidget radioBackgroundWidget2 = this.radioBackgroundWidget;
                if (radioBackgroundWidget2 == null) {
                    throw null;
                }
                if (!PatchProxy.proxy(new Object[0], radioBackgroundWidget2, RadioBackgroundWidget.changeQuickRedirect, false, 44924).isSupported) {
                    radioBackgroundWidget2.disposables.clear();
                }
                this.autoPlay = Boolean.TRUE;
            }
            CallStateTracker.Registry registry = CallStateTracker.Registry.INSTANCE;
            if (!PatchProxy.proxy(new Object[0], registry, CallStateTracker.Registry.changeQuickRedirect, false, 85930).isSupported) {
                // Clears the shared call-state registry for every room, not only this one.
                CallStateTracker.Registry.entries.clear();
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35966).isSupported) {
                List<Pair<CompletableViewModel, Disposable>> list = this.disposables3;
                if (list != null) {
                    for (Pair<CompletableViewModel, Disposable> pair : list) {
                        pair.getSecond().dispose();
                    }
                    // Nulled after disposing so that a repeated call is a no-op.
                    this.disposables3 = null;
                }
            }
        }
    }

    public void jumpToOtherSource(ActivityJumpRequest activityJumpRequest) {
        if (!PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 36005).isSupported) {
            RoomLogger.reportEndMic(6, this);
            // The room is ended here only when the jump cannot keep it alive. Either way,
            // roomListener is then asked to open the target room.
            if (!canJumpToOtherSource(activityJumpRequest)) {
                RoomLifecycleController lifecycleController = this.roomController;
                String str;
                if (activityJumpRequest == null || (str = activityJumpRequest.source) == null) {
                    // A null request or a null source is recorded as an empty string.
                    str = "";
                }
                lifecycleController.endRoom(EndReason.JUMP_TO_OTHER.INSTANCE, "key_jump_to_other_source", str);
            }
            DialogManager.RoomListener roomListener2 = this.roomListener;
            if (roomListener2 != null) {
                // Dereferences activityJumpRequest without a null check, so callers must pass a
                // non-null request when a roomListener is set.
                roomListener2.jumpToRoom(activityJumpRequest.roomId, activityJumpRequest.ownerId, activityJumpRequest.enterMethod, activityJumpRequest.enterFrom, activityJumpRequest.extras);
            }
        }
    }

    public final boolean canJumpToOtherSource(ActivityJumpRequest activityJumpRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 36042);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A jump that keeps the room alive needs a room fragment that is not blocking jumps, the
        // optimize setting switched on, and a request from the official channel.
        if (getRoomFragment() == null || getRoomFragment().isJumpBlocked()) {
            return false;
        }
        return LiveSettingKeys.OFFICIAL_CHANNEL_JUMP_OPTIMIZE.getValue().booleanValue() && activityJumpRequest.fromOfficialChannel;
    }

    public void closeBackLive(final int closeType, boolean animate, PlayerController2 playerController, boolean translucent) {
        Object[] objArr = {Integer.valueOf(closeType), Byte.valueOf(animate ? (byte) 1 : 0), playerController, Byte.valueOf(translucent ? (byte) 1 : 0)};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 36170).isSupported) {
            // Only close type 8 gives the room listener a chance to intercept and cancel the
            // close.
            if (closeType == 8) {
                DialogManager.RoomListener roomListener2 = this.roomListener;
                if (roomListener2 != null && roomListener2.interceptClose()) {
                    return;
                }
            }
            // Animated close requires an activity, a player controller, and the controller's
            // consent for a user close. Otherwise the room is closed immediately through the close
            // helper.
            if (animate && getActivity() != null && playerController != null && playerController.shouldAnimateClose(EndReason.USER_CLOSE.INSTANCE)) {
                TranslucentUtils.setActivityTranslucent(getActivity(), translucent, converted -> {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(closeType), Byte.valueOf(converted ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36095).isSupported) {
                        return;
                    }
                    // Fades the container to transparent over 300 ms. The listener continues the
                    // close with the same closeType once the animation starts.
                    this.rootView.findViewById(R$id.fragment_container).animate().alpha(0.0f).setDuration(300L).setListener(new CloseBackStartedAnimListener(this, closeType)).start();
                });
            } else {
                // The close helper is prepared before ending the room, so it is ready when the end
                // flow runs.
                if (getRoomFragment() != null && getRoomFragment().getCloseHelper() != null) {
                    getRoomFragment().getCloseHelper().prepareClose();
                }
                endRoomByUser(closeType, "sourceCloseBackLiveStarted");
            }
        }
    }

    @Override
    public void pausePlayer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36082).isSupported) {
            CastStateListener castStateListener = this.dependencyHolder;
            if (castStateListener != null) {
                castStateListener.pausePlayer();
            }
        }
    }

    /**
     * Returns null when this fragment is not hosted directly inside a LiveRoomFragment.
     */
    public final AutoPageChangeManager getAutoPageChangeManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35965);
        if (proxy.isSupported) {
            return (AutoPageChangeManager) proxy.result;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveRoomFragment) {
            return ((LiveRoomFragment) parentFragment).autoPageChangeManager;
        }
        return null;
    }

    public final void bindPlayerController() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36164).isSupported) {
            // The player widget reads its data from the cast state listener, so dependencyHolder
            // must be set before this is called.
            this.playerWidget.dataSource = this.dependencyHolder;
        }
    }

    public final void handleRoomData(EmptyEvent emptyEvent) {
        if (!PatchProxy.proxy(new Object[]{emptyEvent}, this, changeQuickRedirect, false, 36182).isSupported && emptyEvent != null && getRoom() != null && getArguments() != null) {
            new HashMap<>();
            throw null;
        }
    }

    @Override
    public void onExitRoom2(long roomId, long userId, boolean isUserAction, Room room, EndRoomInfo endRoomInfo, EndReason endReason) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(roomId), Long.valueOf(userId), Byte.valueOf(isUserAction ? (byte) 1 : 0), room, endRoomInfo, endReason}, this, changeQuickRedirect, false, 36098).isSupported) {
            // Gift-effect summary runs once per room: roomStartTime, giftEffectDuration and
            // effectGiftDuration are all zeroed before logging, so a second exit callback finds
            // roomStartTime at 0 and sends nothing.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36174).isSupported && this.roomStartTime > 0) {
                // Room duration is wall-clock milliseconds since roomStartTime. For example, a
                // start of 1,000,000 and a current time of 1,060,000 give 60,000 ms.
                long currentTimeMillis = System.currentTimeMillis() - this.roomStartTime;
                long giftEffect = this.giftEffectDuration;
                this.giftEffectDuration = 0;
                long effectGift = this.effectGiftDuration;
                this.effectGiftDuration = 0;
                this.roomStartTime = 0;
                // The summary is only sent when some gift effect time was recorded. With a zero
                // effect the event is dropped, even if effectGiftDuration is positive.
                if (giftEffect > 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("duration_room", String.valueOf(currentTimeMillis));
                    hashMap.put("duration_gift_effect", String.valueOf(giftEffect));
                    // The ratios are plain fractions of the room duration. For example, 15,000 ms
                    // of gift effect in a 60,000 ms room gives 0.25. A duration of 0 yields
                    // Infinity or NaN in the string, not an exception, because the division is
                    // floating point.
                    double roomDuration = currentTimeMillis;
                    hashMap.put("gift_effect_live_ratio", String.valueOf(giftEffect * 1.0d / roomDuration));
                    // The anchor flag defaults to false when the data center holds no value, and
                    // is sent as "1" or "0".
                    hashMap.put("is_anchor", this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue() ? "1" : "0");
                    hashMap.put("room_type", LiveTypeHelper.typeToString(this.roomContext.roomType));
                    hashMap.put("effect_gift_duration_sum", String.valueOf(effectGift));
                    hashMap.put("effect_gift_live_ratio", String.valueOf(effectGift * 1.0d / roomDuration));
                    EventTracker.getInstance().sendLog("livesdk_gift_effect_show_summary", hashMap, Room.class, EventParams.class);
                }
            }
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
                livePlayerWidget.releaseResources();
            }
            new Bundle();
            // Stall monitors for this room id are stopped before the external room controller is
            // notified of the exit.
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(roomId)}, this, changeQuickRedirect, false, 36094).isSupported) {
                ServiceManager.getService(IPerformanceManager.class).forceStopLoadStallMonitor(roomId);
            }
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(roomId)}, this, changeQuickRedirect, false, 35998).isSupported) {
                IPerformanceManager iPerformanceManager = ServiceManager.getService(IPerformanceManager.class);
                if (iPerformanceManager != null) {
                    iPerformanceManager.stopMkStallMonitor(roomId, EnterRoomExtras.getEnterRoomElapsedMillis(getArguments()), EnterRoomExtras.getEnterRoomType(getArguments()), false, null);
                }
            }
            // The external controller is only told of the exit when a room object was supplied.
            if (room != null) {
                ServiceManager.getService(IExternalFunctionInjector.class).getLiveRoomController(roomId).onExitRoom();
            }
            I18nCenter i18nCenter = I18nCenter.getInstance();
            if (i18nCenter == null) {
                throw null;
            } else if (!PatchProxy.proxy(new Object[0], i18nCenter, I18nCenter.changeQuickRedirect, false, 7418).isSupported) {
                LogCollector collector = LogCollector.getInstance();
                if (collector == null) {
                    throw null;
                } else if (!PatchProxy.proxy(new Object[0], collector, LogCollector.changeQuickRedirect, false, 7435).isSupported && collector.lock.compareAndSet(false, true)) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // If put fails here, the object stays empty and the report still goes out.
                        jSONObject.put("validGet", collector.secondCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventReporter.EventChannel eventChannel = collector.messageType;
                    JSONObject jSONObject2 = new JSONObject();
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], collector, LogCollector.changeQuickRedirect, false, 7429);
                    JSONObject usage;
                    if (proxy.isSupported) {
                        usage = (JSONObject) proxy.result;
                    } else {
                        // Any JSON or runtime failure while building the usage object is
                        // swallowed. Fields added before the failure are still reported.
                        usage = new JSONObject();
                        try {
                            usage.put("get_k_null_count", collector.emptyFirstCount);
                            usage.put("get_k_valid_count", collector.firstCount);
                            usage.put("get_k_valid", Arrays.toString(collector.firstValues.toArray()));
                            usage.put("get_v_null_count", collector.emptySecondCount);
                            usage.put("get_v_valid_count", collector.secondCount);
                            usage.put("get_v_valid", Arrays.toString(collector.secondValues.toArray()));
                            usage.put("update_info", "try: " + collector.skippedCount + " success" + collector.reservedCount);
                            usage.put("exception_pair:", Arrays.toString(collector.pairs.toArray()));
                            usage.put("exception_out_of_bound", collector.droppedPairCount);
                            usage.put("exception_source", Arrays.toString(collector.tags.toArray()));
                        } catch (JSONException | RuntimeException e) {
                        }
                    }
                    EventReporter.report("garvinia_i18n_usage", eventChannel, jSONObject2, jSONObject, usage);
                    // Counters and lists are cleared only after the report is sent, so each report
                    // covers the interval since the previous one.
                    if (!PatchProxy.proxy(new Object[0], collector, LogCollector.changeQuickRedirect, false, 7430).isSupported) {
                        collector.firstValues.clear();
                        collector.secondValues.clear();
                        collector.firstCount = 0;
                        collector.emptyFirstCount = 0;
                        collector.secondCount = 0;
                        collector.emptySecondCount = 0;
                        collector.skippedCount = 0;
                        collector.reservedCount = 0;
                        collector.pairs.clear();
                        collector.droppedPairCount = 0;
                        collector.tags.clear();
                    }
                    collector.lock.set(false);
                }
            }
        }
    }

    /**
     * Returns null when no room session is active, for example after stopRoom.
     */
    public final BlackScreenGuard getRoomState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36014);
        if (proxy.isSupported) {
            return (BlackScreenGuard) proxy.result;
        }
        RoomSession roomSession = this.roomContext;
        if (roomSession != null) {
            return roomSession.blackScreenGuard;
        }
        return null;
    }

    public final void setJumpSource(ButtonEvent buttonEvent) {
        if (!PatchProxy.proxy(new Object[]{buttonEvent}, this, changeQuickRedirect, false, 36072).isSupported && buttonEvent != null) {
            this.jumpSource = buttonEvent.source;
            // The source is always overwritten, even with null. The title is kept from an earlier
            // event when the new one is empty.
            if (!TextUtils.isEmpty(buttonEvent.title)) {
                this.jumpSourceTitle = buttonEvent.title;
            }
        }
    }

    public final LiveRoomViewModel getRoomContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35957);
        if (proxy.isSupported) {
            return (LiveRoomViewModel) proxy.result;
        }
        // The holder is created lazily on first access and reused until disposeRoomContext clears
        // it.
        if (this.disposableMap == null) {
            Pair<LiveRoomViewModel, Disposable> pairCreate = ViewModelExtensionsKt.scopedViewModel(LiveRoomViewModel::new);
            this.disposableMap = pairCreate;
            // The orientation reporter is attached only when the view model and its logger helper
            // both exist.
            if (!(pairCreate == null || pairCreate.getFirst() == null || this.disposableMap.getFirst().getLoggerHelper() == null)) {
                this.disposableMap.getFirst().getLoggerHelper().setIfEmpty(new OrientationEventReporter(this.dataCenter));
            }
            LogUtils.info("LivePlayFragment", StringBuilders.create("CreateRoomContext this=").append(hashCode()).append(" context=").append(this.disposableMap.getFirst().hashCode()).toString());
        }
        return this.disposableMap.getFirst();
    }

}

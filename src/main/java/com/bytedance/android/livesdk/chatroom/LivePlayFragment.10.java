package com.bytedance.android.livesdk.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.livesdk.chatroom.room.RoomEngine;
import com.bytedance.android.livesdk.chatroom.room.apm.RoomEnterExtensionMonitor;
import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.live.sdk.feature.RoomContext;
import app.live.room.DrawerLayoutListener;
import app.live.room.FragmentProvider;
import app.live.room.LiveIntentExtrasKt;
import live.room.enter.RoomSession;
import live.room.enter.RoomLiveDataHub;
import app.live.sdk.feature.chatroom.session.RoomMetrics;
import live.room.enter.RoomCache;
import app.live.room.interaction.BlackScreenGuard;
import app.live.room.interaction.ReadyFlagOnObserver;
import app.live.room.interaction.ReadyFlagOffObserver;
import app.live.room.interaction.ReadyFlagResetObserver;
import app.live.room.interaction.RenderedStateObserver;
import app.live.room.interaction.LiveRoomApmMonitor;
import app.room.ping.SessionHolder;
import app.live.pullstream.PlayerObserver;
import app.room.observer.commerce.RoomCommerceObserver;
import app.room.message.RoomMessageObserver;
import app.room.gift.RoomGiftObserver;
import app.room.link.RoomLinkObserver;
import app.room.media.MediaRoomObserver;
import app.room.media.MediaReplayInterceptor;
import app.room.mic.MicRoomObserver;
import app.room.mic.MicRoomEndInterceptor;
import app.room.observer.game.RoomGameObserver;
import app.live.room.interaction2.RoomInteractionObserver;
import app.room.gamepromote.RoomGamePromoteObserver;
import app.room.observer.standard.DefaultRoomObserver;
import app.live.schema.RoomSchemaObserver;
import app.room.observer.ai.AiObserver;
import app.live.sdk.feature.chatroom.admin.AdminRoomObserver;
import app.live.sdk.feature.chatroom.helper.EnterArgsInjector;
import app.common.image.LivePageUtils;
import app.live.chatroom.proto.TimedFlag;
import app.live.chatroom.proto.ToggleOptions;
import app.audio.focus.RoomLoadDelayer;
import app.audio.focus.PlaybackTimer;
import app.live.sdk.feature.chatroom.enter.PreloadRequest;
import app.live.interaction.show.InteractionShowStateMachine;
import app.toolbar.registry.ProgressServiceContext;
import app.live.drawer.DrawerEntranceHelper;
import app.live.startup.LandscapeStyleAbTest;
import app.ui.util.RoomParamsUtils;
import app.ui.util.CallStateListener;
import app.ui.util.ActivityTransmission;
import app.live.stats.LiveDurationTracker;
import app.live.stats.RoomParamsReporter;
import app.live.stats.EventTracker;
import live.floatwindow.MiniWindowTracker;
import app.events.EventBus;
import app.prefs.LiveSettingKeys2;
import g.a.a.a.g3.paidlive.RoomPaidLiveObserver;
import live.base.robust.JsonUtils;
import app.common.activity.BaseFragment;
import live.preload.interaction.InteractionOpt;
import app.logging.LogUtils;
import g.a.a.b.o.s.task.TaskStore;
import app.live.flag.event.RtcExtraDataEvent;
import app.sytato.platform.model.LinkPlayerInfo;
import app.core.ServiceLocator;
import app.player.api.PlayerEventHub;
import app.player.api.LoggedNextLiveData;
import app.player.api.PlayerManager;
import app.player.api.PlayerOptions;
import app.live.sdk.base.widget.WidgetContainer;
import app.live.sdk.base.widget.WidgetLoader;
import app.live.sdk.api.LiveRoomHost;
import live.room.core.LiveRoomController;
import live.room.core.LiveRoomListener;
import app.live.room.callback.DialogManager;
import app.live.sdk.api.room.callback.InteractiveRoomFragment;
import app.live.sdk.api.room.action.ExitHandler;
import app.live.model3.VoiceLiveTheme;
import app.live.room.config.LiveRoomConfig;
import app.event3.ViewModelExtensionsKt;
import app.event3.CompletableViewModel;
import app.text.builder.outline.StringBuilderHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.HashMap;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import org.json.JSONObject;

/**
 * Fragment hosting one live room for playback. onCreate builds the RoomSession and RoomEngine from
 * the fragment arguments, registers the room's lifecycle observers and end-room interceptors,
 * copies entry parameters into the DataCenter, and registers a receiver for "media_control"
 * broadcasts.
 */
public class LivePlayFragment extends BaseFragment implements DialogManager, LiveRoomListener, ExitHandler, RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback, Observer {
	
    public static ChangeQuickRedirect changeQuickRedirect;
	public String giftItemId;
	public String cyvaLiaGuideSource;
	public boolean openPickProfilePanel;
	public boolean openPickTop;
	public boolean hasPendingEnter;
	public String aLogSession = "";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public boolean needPrefetchRoomInfo = false;
	public boolean fromLiveRoomFragment = false;
	public String pendingMessage;
	public boolean hasPendingRestore = false;

	public HSImageView backgroundImage;
	public HSImageView audioBackdropView;
	public DataCenter dataCenter;
    public PlaybackTimer endController;

	public WidgetContainer widgetContainer;
	public WidgetLoader widgetLoader;
	public LiveDurationTracker audienceHelper;

    public RoomSession roomSession;
    public LoadingAnimView loadingAnimView;

    public RoomLoadDelayer enterHandler;

	public boolean openGiftPanel;
    public boolean isPendingEnd;
	public boolean isPrepared;

	public String cyvaLiaGuideMsg;
	public String enterPopType;
	public String giftPageTypeId;

    public MiniWindowTracker liveCommandHelper;

	public BroadcastReceiver broadcastReceiver;
    public LiveRoomController roomController;
    public CompositeDisposable disposables2 = new CompositeDisposable();
    public TaskStore liveRoomViewModel;
    public HashMap<String, String> eventParams;
    public ViewGroup bottomBefviewContainer;
    public k.l.a.a.d subscription;

    public boolean isPaused;
    public long createTime;
    public InteractionShowStateMachine messageBus = new InteractionShowStateMachine(hostCallback);

    public DialogManager.RoomListener roomListener;

    public String giftPageName;

    public ILivePlayerClient playerClient;
    public RoomContext roomContext;
    public DialogManager.Callback dialogCallback = new DialogManager.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };
	
	@Override
	public void onCreate(Bundle bundle) {
		Bundle sourceArgs = bundle;
		Bundle roomArgs;
		
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36128).isSupported) {
            return;
        }
        createTime = System.currentTimeMillis();
        eventParams = new HashMap<>();
        super.onCreate(bundle);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is set only when the
        // setting is on and a window exists.
        if (LiveSettingKeys.LIVE_END_PAGE_DISABLE_SCREEN_ON.getValue().booleanValue() && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().addFlags(128);
        }
        dataCenter = DataCenter.create(ViewModelProviders.of(this), this);
        // The shared key is the DataCenter hash plus a fixed offset, which ties the shared holder
        // to this particular DataCenter.
        ViewModelExtensionsKt.share((CompletableViewModel) ViewModelExtensionsKt.scopedViewModel(ProgressServiceContext::new).getFirst(), this.dataCenter.hashCode() + 483071972);
        Bundle arguments = getArguments();
        // Missing arguments are replaced by an empty bundle, so every read below falls back to its
        // default value.
        if (arguments == null) {
            roomArgs = new Bundle();
        } else {
            roomArgs = arguments;
        }
        this.fromLiveRoomFragment = roomArgs.getBoolean("extra_from_live_room_fragment", false);
        this.needPrefetchRoomInfo = roomArgs.getBoolean("extra_need_prefetch_room_info", false);
        PatchProxyResult sessionProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36143);
        // If ALOG_SESSION is absent, the current time in milliseconds becomes the log session id.
        this.aLogSession = roomArgs.getString("live.intent.extra.ALOG_SESSION", sessionProxy.isSupported ? (String) sessionProxy.result : String.valueOf(System.currentTimeMillis()));
        this.dataCenter.put("is_embedded_live_room", Boolean.valueOf(roomArgs.getBoolean("live.intent.extra.EXTRA_IS_EMBEDDED_LIVE_ROOM")));
        this.dataCenter.observeForever("cmd_audience_add_pk_background", this);
        this.dataCenter.put("user_distribution_source", roomArgs.getString("enter_from_merge", ""));
        this.dataCenter.put("data_short_touch_params", roomArgs.getString("extra_short_touch_params", ""));
        this.dataCenter.put("data_pangle_scheme_params", roomArgs.getString("extra_pangle_scheme_params", ""));
        this.dataCenter.put("data_is_live_explore_interest_room", Boolean.valueOf(roomArgs.getBoolean("extra_live_enter_from_explore_card", false)));
        this.audienceHelper = new LiveDurationTracker(this.dataCenter);
        RoomParamsUtils.setPreviewCouponId(getContext(), this.dataCenter, roomArgs.getLong("preview_coupon_id"));
        DataCenter dataCenter = this.dataCenter;
        String businessExtra = roomArgs.getString("extra_room_business_extra");
        if (!PatchProxy.proxy(new Object[]{dataCenter, businessExtra}, null, RoomParamsUtils.changeQuickRedirect, true, 86061).isSupported) {
            // Empty or null business extra JSON is skipped; malformed JSON is logged and nothing
            // is stored.
            if (!(businessExtra == null || businessExtra.length() == 0)) {
                try {
                    JSONObject businessJson = new JSONObject(businessExtra);
                    dataCenter.put("data_room_business_extra", RoomParamsUtils.instance.jsonToMap(businessJson));
                    LogUtils.debug("RoomParamsUtils", "businessExtra is" + businessExtra);
                } catch (Exception e) {
                    LogUtils.errorThrowable("RoomParamsUtils", e);
                }
            }
        }
        TimedFlag timedFlag = (TimedFlag) roomArgs.getParcelable("live.intent.extra.PORTAL_ENTER_ROOM_DATA");
        if (timedFlag != null) {
            this.dataCenter.put("data_portal_enter_room_data", timedFlag);
            RoomParamsReporter instance = RoomParamsReporter.getInstance();
            instance.log("garvinia_portal", "entering target room, portalId=" + timedFlag.time);
        }
        this.dataCenter.put("interaction_layer_margin_top", Integer.valueOf(roomArgs.getInt("live.intent.extra.EXTRA_INTERACTION_LAYER_MARGIN_TOP", 0)));
        ActivityTransmission.applyEnterExtras(this.dataCenter, roomArgs);
        ActivityTransmission.applyLogExtras(this.dataCenter, roomArgs);
        // KTV seat, theme and SEI models are copied only when smooth KTV entry is enabled. Empty
        // strings and zero user ids are not stored.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.getValue().booleanValue()) {
            String seatListModel = roomArgs.getString("seat_list_model", "");
            if (!TextUtils.isEmpty(seatListModel)) {
                this.dataCenter.put("seat_list_model", JsonUtils.parseList(seatListModel, LinkPlayerInfo.class));
            }
            String voiceLiveThemeModel = roomArgs.getString("voice_live_theme_model", "");
            if (!TextUtils.isEmpty(voiceLiveThemeModel)) {
                this.dataCenter.put("voice_live_theme_model", JsonUtils.getGson().fromJson(voiceLiveThemeModel, VoiceLiveTheme.class));
            }
            if (!TextUtils.isEmpty(roomArgs.getString("ktv_sei_model", ""))) {
                this.dataCenter.put("ktv_sei_model", roomArgs.getString("ktv_sei_model"));
            }
            if (roomArgs.getLong("current_sing_user_id", 0) != 0) {
                this.dataCenter.put("current_sing_user_id", Long.valueOf(roomArgs.getLong("current_sing_user_id", 0)));
            }
            if (!TextUtils.isEmpty(roomArgs.getString("audio_ktv_sing_mode_sei", ""))) {
                this.dataCenter.put("audio_ktv_sing_mode_sei", roomArgs.getString("audio_ktv_sing_mode_sei", ""));
            }
            String videoKtvSeatListModel = roomArgs.getString("video_ktv_seat_list_model", "");
            if (!TextUtils.isEmpty(videoKtvSeatListModel)) {
                this.dataCenter.put("video_ktv_seat_list_model", JsonUtils.parseList(videoKtvSeatListModel, LinkPlayerInfo.class));
            }
            if (!TextUtils.isEmpty(roomArgs.getString("video_ktv_sei_model", ""))) {
                this.dataCenter.put("video_ktv_sei_model", roomArgs.getString("video_ktv_sei_model"));
            }
            if (roomArgs.getLong("video_ktv_current_sing_user_id", 0) != 0) {
                this.dataCenter.put("video_ktv_current_sing_user_id", Long.valueOf(roomArgs.getLong("video_ktv_current_sing_user_id", 0)));
            }
        }
		long roomId;
		long userId;
		
        // Room id resolution: a positive long under ROOM_ID wins. Otherwise a non-empty string
        // under the same key is parsed, so "12345" gives 12345, and unparsable text gives 0. With
        // neither, the id is 0.
        if (!PatchProxy.proxy(new Object[]{roomArgs}, this, changeQuickRedirect, false, 36074).isSupported) {
            if (roomArgs.getLong("live.intent.extra.ROOM_ID", 0) > 0) {
                roomId = roomArgs.getLong("live.intent.extra.ROOM_ID");
            } else if (!TextUtils.isEmpty(roomArgs.getString("live.intent.extra.ROOM_ID", ""))) {
                try {
                    roomId = Long.parseLong(roomArgs.getString("live.intent.extra.ROOM_ID"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    roomId = 0;
                }
            } else {
                roomId = 0;
            }
            userId = roomArgs.getLong("live.intent.extra.USER_ID", 0);
            // A zero USER_ID falls back to anchor_id, and stays 0 if that is missing too.
            if (userId == 0) {
                userId = roomArgs.getLong("anchor_id", 0);
            }
            long preRoomId = roomArgs.getLong("mic_room_pre_pull_room_id", 0);
            String linkUserId = roomArgs.getString("link_user_id", "");
            String jointAnchorId = roomArgs.getString("joint_anchor_id", "");
            RoomSession.Builder builder = new RoomSession.Builder().setContext(getContext()).setRoomContextProvider(this::getInteractionHolderOf);
            builder.roomId = roomId;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{linkUserId}, builder, RoomSession.Builder.changeQuickRedirect, false, 40564);
            if (proxy.isSupported) {
                builder = (RoomSession.Builder) proxy.result;
            } else {
                builder.linkUserId = linkUserId;
            }
            PatchProxyResult anchorProxy = PatchProxy.proxy(new Object[]{jointAnchorId}, builder, RoomSession.Builder.changeQuickRedirect, false, 40562);
            if (anchorProxy.isSupported) {
                builder = (RoomSession.Builder) anchorProxy.result;
            } else {
                builder.jointAnchorId = jointAnchorId;
            }
            String session = this.aLogSession;
            PatchProxyResult logSessionProxy = PatchProxy.proxy(new Object[]{session}, builder, RoomSession.Builder.changeQuickRedirect, false, 40568);
            if (logSessionProxy.isSupported) {
                builder = (RoomSession.Builder) logSessionProxy.result;
            } else {
                builder.aLogSession = session;
            }
            builder.preRoomId = preRoomId;
            builder.userId = userId;
            builder.dataCenter = this.dataCenter;
            RoomSession.Builder extras = builder.setFragment(this).setExtras(getArguments());
            // Tag is "<fragment hashCode>_<roomId>". For example, hash 1234 and room 567 give
            // "1234_567", which keeps tags distinct when two fragments show the same room.
            String format = String.format("%d_%d", Integer.valueOf(hashCode()), Long.valueOf(roomId));
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{format}, extras, RoomSession.Builder.changeQuickRedirect, false, 40566);
            if (proxy2.isSupported) {
                extras = (RoomSession.Builder) proxy2.result;
            } else {
                extras.tag = format;
            }
            // getRoomFragment() is dereferenced here without a null check, while the player
            // options step further down does check it for null.
            String tagPrefix = getRoomFragment().getTagPrefix();
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{tagPrefix}, extras, RoomSession.Builder.changeQuickRedirect, false, 40570);
            if (proxy3.isSupported) {
                extras = (RoomSession.Builder) proxy3.result;
            } else {
                extras.tagPrefix = tagPrefix;
            }
            PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36035);
            RoomEnterExtensionMonitor roomEnterExtensionMonitor;
            // The enter monitor is taken from the arguments only when the extension-enter setting
            // is on and the parcelable really is a RoomEnterExtensionMonitor; any other type or a
            // missing value gives null.
            if (proxy4.isSupported) {
                roomEnterExtensionMonitor = (RoomEnterExtensionMonitor) proxy4.result;
            } else if (LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.getValue().booleanValue() && getArguments() != null) {
                Parcelable monitorParcelable = getArguments().getParcelable("live.intent.extra.MONITOR_SESSION_PARCELABLE");
                if (monitorParcelable instanceof RoomEnterExtensionMonitor) {
                    roomEnterExtensionMonitor = (RoomEnterExtensionMonitor) monitorParcelable;
                } else {
                    roomEnterExtensionMonitor = null;
                }
            } else {
                roomEnterExtensionMonitor = null;
            }
            extras.monitor = roomEnterExtensionMonitor;
            this.roomSession = extras.build();
            SessionHolder sessionHolder = SessionHolder.getInstance();
            PatchProxyResult preloadProxy = PatchProxy.proxy(new Object[]{new Long(roomId)}, sessionHolder, SessionHolder.changeQuickRedirect, false, 40867);
            PreloadRequest preloadRequest;
            if (preloadProxy.isSupported) {
                preloadRequest = (PreloadRequest) preloadProxy.result;
            } else {
                preloadRequest = sessionHolder.preloadRequest;
                // a held preload is only reused for the room it was made for
                if (preloadRequest != null && roomId != preloadRequest.roomId) {
                    preloadRequest = null;
                }
            }
            this.roomSession.preloadRequest = preloadRequest;
            // The cached room for this id is attached before the observers below run, so their
            // first callbacks can see it.
            this.roomSession.setRoom(RoomCache.getInstance().getRoom(roomId));
            this.roomSession.setFragmentProvider(new FragmentProvider(this));
            this.roomSession.autoPageContext = getAutoPageChangeManager();
            // LiveData observers are tied to this fragment's lifecycle and stop on destroy. The
            // RxJava subscription is instead held in disposables2, which has to be cleared
            // separately.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36016).isSupported) {
                RoomLiveDataHub liveDataHub = this.roomSession.liveDataHub;
                liveDataHub.pendingEnter.observe(this, this::onLiveEnd);
                liveDataHub.startTime.observe(this, this::onRoomIdChanged);
                liveDataHub.retryFlag.observe(this, value -> {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35981).isSupported) {
                        return;
                    }
                    getRoomFragment().getRetryHelper().retry();
                });
                liveDataHub.roomInfoPreview.observe(this, this::showInteractionWidget);
                liveDataHub.refreshFlag.observe(this, this::onRefreshed);
                liveDataHub.switchFlag.observe(this, value -> {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 36123).isSupported) {
                        return;
                    }
                    onLoadDelayed();
                });
                liveDataHub.screenshotFlag.observe(this, value -> {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 36176).isSupported) {
                        return;
                    }
                    hideLoading();
                });
                // This observer passes true as an extra argument, unlike the others. When the
                // enter flag turns true, the player event hub is observed again.
                liveDataHub.enterRoomFlag.observe(this, entered -> {
                    if (PatchProxy.proxy(new Object[]{entered}, this, changeQuickRedirect, false, 36088).isSupported) {
                        return;
                    }
                    if (entered) {
                        observePlayerEventHub2();
                    }
                }, true);
                liveDataHub.backFlag.observe(this, back -> {
                    if (PatchProxy.proxy(new Object[]{back}, this, changeQuickRedirect, false, 35959).isSupported) {
                        return;
                    }
                    if (back && getRoomFragment() instanceof InteractiveRoomFragment) {
                        ((InteractiveRoomFragment) getRoomFragment()).refreshInteraction();
                    }
                });
                liveDataHub.sytaToState.observe(this, this::onRoomStatus);
                liveDataHub.sytaToInfo.observe(this, this::forwardEventInfo);
                liveDataHub.closeFlag.observe(this, this::onCloseFlagChanged);
                // Partial-show interaction events are dispatched only when InteractionOpt is
                // enabled and the updated room is non-null.
                if (InteractionOpt.isEnabled()) {
                    liveDataHub.roomInfoUpdate.observe(this, room -> {
                        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36099).isSupported) {
                            return;
                        }
                        if (room != null) {
                            messageBus.dispatchEvent(new InteractionShowStateMachine.InteractionEvent.PartlyShowEvent(room));
                        }
                    });
                }
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36062).isSupported) {
                    this.disposables2.add(EventBus.getInstance().observeMain(RtcExtraDataEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFeedRefresh, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 36161).isSupported) {
                            return;
                        }
                        LogUtils.error("LivePlayFragment", throwable.getMessage());
                    }));
                }
            }
            // The hub and joint anchor id are published to the DataCenter before RoomEngine is
            // created, so that components reading the DataCenter during engine setup can find
            // them.
            this.dataCenter.put("zygote_event_hub", this.roomSession.liveDataHub);
            this.dataCenter.put("data_joint_anchor_id", this.roomSession.anchorInfo.jointAnchorId);
            this.roomController = new RoomEngine(this.roomSession);
            // The fragment itself is the first lifecycle observer; the feature observers are added
            // after it, further down.
            this.roomController.addLifecycleObserver(this);
            observePlayerEventHub2();
            // The black-screen guard hooks start, stop and release events on the session's player
            // event hub. Each hook is skipped if the client, the hub (when it is not a
            // PlayerEventHub) or the event LiveData is missing, and nothing is hooked when the
            // guard has no lifecycle owner.
            if (!PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 35990).isSupported && LiveConfigSettingKeys.LIVE_ROOM_BLACK_SCREEN.getValue().booleanValue() && this.roomSession != null) {
                BlackScreenGuard blackScreenGuard = new BlackScreenGuard(this, roomId);
                ILivePlayerClient sessionClient = this.roomSession.getPlayerClient();
                if (!PatchProxy.proxy(new Object[]{sessionClient}, blackScreenGuard, BlackScreenGuard.changeQuickRedirect, false, 40627).isSupported) {
                    blackScreenGuard.playerClient = sessionClient;
                    LifecycleOwner lifecycleOwner = blackScreenGuard.roomSession;
                    if (lifecycleOwner != null) {
                        ILivePlayerClient startClient = blackScreenGuard.playerClient;
                        PlayerEventHub playerEventHub = null;
                        if (startClient != null) {
                            IRoomEventHub eventHub = startClient.getEventHub();
                            if (!(eventHub instanceof PlayerEventHub)) {
                                eventHub = null;
                            }
                            playerEventHub = (PlayerEventHub) eventHub;
                        }
                        if (playerEventHub != null) {
                            LoggedNextLiveData loggedNextLiveData = playerEventHub.startPullStream;
                            if (loggedNextLiveData != null) {
                                loggedNextLiveData.observe(lifecycleOwner, new ReadyFlagOnObserver(blackScreenGuard));
                            }
                        }
                        ILivePlayerClient stopClient = blackScreenGuard.playerClient;
                        PlayerEventHub playerEventHub2 = null;
                        if (stopClient != null) {
                            IRoomEventHub eventHub2 = stopClient.getEventHub();
                            if (!(eventHub2 instanceof PlayerEventHub)) {
                                eventHub2 = null;
                            }
                            playerEventHub2 = (PlayerEventHub) eventHub2;
                        }
                        if (playerEventHub2 != null) {
                            LoggedNextLiveData loggedNextLiveData2 = playerEventHub2.stopped;
                            if (loggedNextLiveData2 != null) {
                                loggedNextLiveData2.observe(lifecycleOwner, new ReadyFlagOffObserver(blackScreenGuard));
                            }
                        }
                        ILivePlayerClient releaseClient = blackScreenGuard.playerClient;
                        PlayerEventHub playerEventHub3 = null;
                        if (releaseClient != null) {
                            IRoomEventHub eventHub3 = releaseClient.getEventHub();
                            if (!(eventHub3 instanceof PlayerEventHub)) {
                                eventHub3 = null;
                            }
                            playerEventHub3 = (PlayerEventHub) eventHub3;
                        }
                        if (playerEventHub3 != null) {
                            LoggedNextLiveData loggedNextLiveData3 = playerEventHub3.released;
                            if (loggedNextLiveData3 != null) {
                                loggedNextLiveData3.observe(lifecycleOwner, new ReadyFlagResetObserver(blackScreenGuard));
                            }
                        }
                    }
                }
                this.roomSession.blackScreenGuard = blackScreenGuard;
            }
            BlackScreenGuard.Reporter reporter = BlackScreenGuard.reporter;
            // The rendered-state observer attaches only when getRoomState() returns a guard that
            // has a lifecycle owner.
            BlackScreenGuard roomState = getRoomState();
            if (!PatchProxy.proxy(new Object[]{roomState}, reporter, BlackScreenGuard.Reporter.changeQuickRedirect, false, 40609).isSupported && roomState != null && !PatchProxy.proxy(new Object[0], roomState, BlackScreenGuard.changeQuickRedirect, false, 40630).isSupported) {
                LifecycleOwner lifecycleOwner2 = roomState.roomSession;
                if (lifecycleOwner2 != null) {
                    roomState.readyState.state.observe(lifecycleOwner2, new RenderedStateObserver<>(roomState));
                }
            }
            // markStart is applied to the fragment's own playerClient field, which may still be
            // null at this point.
            ILivePlayerClient startedClient = this.playerClient;
            if (startedClient != null) {
                startedClient.markStart();
            }
            // Player options are keyed by room id plus the pseudo-living flag, and autoPlay keeps
            // its default when there is no room fragment.
            PlayerOptions playerOptions = new PlayerOptions();
            playerOptions.context = getContext();
            if (getRoomFragment() != null) {
                playerOptions.autoPlay = getRoomFragment().isAutoPlay();
            }
            playerOptions.muted = this.roomSession.muted;
            PlayerManager.getOrCreatePlayerContext(this.roomSession.roomId, this.roomSession.pseudoLiving).setOptions(playerOptions);
            this.roomController.addLifecycleObserver(new RoomCommerceObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new PlayerObserver(this.roomController, this.roomSession));
            this.roomController.addLifecycleObserver(new RoomMessageObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomGiftObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new AdminRoomObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomLinkObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new MediaRoomObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new MicRoomObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomGameObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomInteractionObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomGamePromoteObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomPaidLiveObserver(this.roomSession));
            RoomSession metricsSession = this.roomSession;
            if (metricsSession != null) {
                RoomMetrics roomMetrics = metricsSession.roomMetrics;
                if (roomMetrics != null) {
                    this.roomController.addLifecycleObserver(roomMetrics);
                }
            }
            // End-room interceptors are registered separately from the lifecycle observers; media
            // replay is added before mic.
            this.roomController.addEndRoomInterceptor(new MediaReplayInterceptor(this.roomSession));
            this.roomController.addEndRoomInterceptor(new MicRoomEndInterceptor(this.roomSession));
            // The APM, landscape, schema and AI observers are added after the default observer, so
            // any order-dependent callback reaches them later.
            this.roomController.addLifecycleObserver(new DefaultRoomObserver());
            LiveRoomConfig value = LiveConfigSettingKeys.LIVE_ROOM_APM_SETTING_CONFIG.getValue();
            // A null APM config or a disabled flag skips the APM monitor.
            if (value != null && value.enableLiveRoomApm) {
                this.roomController.addLifecycleObserver(new LiveRoomApmMonitor(this.roomSession, value));
            }
            this.roomController.addLifecycleObserver(LandscapeStyleAbTest.INSTANCE);
            this.roomController.addLifecycleObserver(new RoomSchemaObserver(this.roomSession, roomArgs));
            this.roomController.addLifecycleObserver(new AiObserver(this.roomSession));
        }
        // The room listener is registered outside the patched block; if that block is bypassed,
        // roomSession stays null and the next line throws.
        getInteractionHolderOf().getStateHolder().register(this.roomListener);
        this.dataCenter.put("data_is_mic_room_pseudo_living", Boolean.valueOf(this.roomSession.pseudoLiving));
        // When the saved-state bundle can restore this session, it becomes the fragment arguments
        // and the source for the enter extras read below; otherwise the current arguments (or an
        // empty bundle) are used. The restore path requires a non-null bundle, which canRestore is
        // relied on to reject.
        if (this.roomSession.canRestore(bundle)) {
            if (bundle.containsKey("live.REPORT_ANCHOR_URL")) {
                this.pendingMessage = bundle.getString("live.REPORT_ANCHOR_URL", "");
            }
            setArguments(bundle);
        } else {
            sourceArgs = roomArgs;
        }
        this.enterHandler = new RoomLoadDelayer(this.mainHandler, this);
        // The one-shot panel and guide flags are removed from the enter extras right after they
        // are read. Because the extras bundle is shared with the arguments, a later recreation of
        // the fragment from the same arguments will not open the gift panel or guides again.
        Bundle enterLiveExtra = LiveIntentExtrasKt.getEnterLiveExtra(sourceArgs);
        if (enterLiveExtra != null) {
            this.openGiftPanel = enterLiveExtra.getBoolean("live.intent.extra.OPEN_GIFT_PANEL");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PANEL");
            this.giftPageTypeId = enterLiveExtra.getString("live.intent.extra.OPEN_GIFT_PAGE_TYPE");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PAGE_TYPE");
            this.giftPageName = enterLiveExtra.getString("live.intent.extra.OPEN_GIFT_PANEL_TYPE");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PANEL_TYPE");
            this.giftItemId = enterLiveExtra.getString("live.intent.extra.OPEN_GIFT_PANEL_GIFT_ID");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PANEL_GIFT_ID");
            this.isPaused = enterLiveExtra.getBoolean("live.intent.extra.OPEN_PROP_PANEL");
            enterLiveExtra.remove("live.intent.extra.OPEN_PROP_PANEL");
            this.isPendingEnd = enterLiveExtra.getBoolean("live.intent.extra.OPEN_FOLLOW_GUIDE");
            enterLiveExtra.remove("live.intent.extra.OPEN_FOLLOW_GUIDE");
            this.isPrepared = enterLiveExtra.getBoolean("live.intent.extra.OPEN_FANS_CLUB_GUIDE");
            enterLiveExtra.remove("live.intent.extra.OPEN_FANS_CLUB_GUIDE");
            this.cyvaLiaGuideMsg = enterLiveExtra.getString("live.intent.extra.FANS_CLUB_GUIDE_MSG");
            enterLiveExtra.remove("live.intent.extra.FANS_CLUB_GUIDE_MSG");
            this.cyvaLiaGuideSource = enterLiveExtra.getString("live.intent.extra.FANS_CLUB_GUIDE_SOURCE");
            enterLiveExtra.remove("live.intent.extra.FANS_CLUB_GUIDE_SOURCE");
            this.enterPopType = enterLiveExtra.getString("pop_type");
            enterLiveExtra.remove("pop_type");
            // Both pick flags are read before either is removed, so the order of the two removes
            // does not matter.
            this.openPickProfilePanel = enterLiveExtra.getBoolean("live.intent.extra.OPEN_PICK_PROFILE_PANEL");
            this.openPickTop = enterLiveExtra.getBoolean("live.intent.extra.OPEN_PICK_TOP");
            enterLiveExtra.remove("live.intent.extra.OPEN_PICK_PROFILE_PANEL");
            enterLiveExtra.remove("live.intent.extra.OPEN_PICK_TOP");
            boolean isQuickInvite = enterLiveExtra.getBoolean("live.intent.extra.EXTRA_LIVE_IS_QUICK_INVITE", false);
            enterLiveExtra.remove("live.intent.extra.EXTRA_LIVE_IS_QUICK_INVITE");
            this.dataCenter.put("data_link_mic_is_quick_invite", Boolean.valueOf(isQuickInvite));
            this.dataCenter.put("data_enter_room_is_quick_invite", Boolean.valueOf(isQuickInvite));
            boolean isBackPreRoom = enterLiveExtra.getBoolean("live.intent.extra.IS_BACK_PRE_ROOM_NOW", false);
            this.dataCenter.put("data_is_from_back_to_pre_room", Boolean.valueOf(isBackPreRoom));
            long backPreRoomId = enterLiveExtra.getLong("live.intent.extra.PRE_ROOM_ID", 0);
            // The back scene is recorded only when returning to the previous room, the scene key
            // is present, and the stored previous room id equals this session's room id. A
            // mismatched id leaves data_from_back_scene unset.
            if (isBackPreRoom && enterLiveExtra.containsKey("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE") && backPreRoomId == this.roomSession.roomId) {
                this.dataCenter.put("data_from_back_scene", enterLiveExtra.getString("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE", ""));
            }
            // This repeats the put made a few lines above with the same value, so the stored flag
            // is unchanged.
            this.dataCenter.put("data_is_from_back_to_pre_room", Boolean.valueOf(isBackPreRoom));
            this.dataCenter.put("data_enter_room_pop_type", this.enterPopType);
            // ecom_live_params is stored here but kept in the extras, because it is read again
            // further down to configure endController and only removed there.
            this.dataCenter.put("data_enter_ecom_live_params", enterLiveExtra.getString("ecom_live_params"));
            this.dataCenter.put("data_enter_locallife_live_params", enterLiveExtra.getString("locallife_live_params"));
            enterLiveExtra.remove("locallife_live_params");
            // The draw index comes from the source arguments rather than the enter extras; -1
            // means it was absent.
            this.dataCenter.put("data_room_draw_index", Integer.valueOf(sourceArgs.getInt("extra_live_room_draw_index", -1)));
            String missionId = enterLiveExtra.getString("mission_id", "");
            if (!missionId.isEmpty()) {
                this.dataCenter.put("data_enter_extra_public_mission", missionId);
            }
        }
        // Hot-spot info defaults to (false, false) when there are no enter extras. Trending is
        // true only when enter_from_merge is exactly "trending_page".
        PatchProxyResult hotSpotProxy = PatchProxy.proxy(new Object[]{sourceArgs}, this, changeQuickRedirect, false, 36107);
        ToggleOptions hotSpotRoomInfo;
        if (hotSpotProxy.isSupported) {
            hotSpotRoomInfo = (ToggleOptions) hotSpotProxy.result;
        } else {
            Bundle hotSpotExtra = LiveIntentExtrasKt.getEnterLiveExtra(sourceArgs);
            if (hotSpotExtra == null) {
                hotSpotRoomInfo = new ToggleOptions(false, false);
            } else {
                boolean fromTrendingPage = TextUtils.equals(hotSpotExtra.getString("enter_from_merge", ""), "trending_page");
                boolean adaptingBottom = sourceArgs.getBoolean("adapting_bottom", false);
                hotSpotRoomInfo = new ToggleOptions(fromTrendingPage, adaptingBottom);
            }
        }
        this.dataCenter.put("data_hot_spot_room_info", hotSpotRoomInfo);
        this.endController = this.roomSession.roomMetrics.streamController;
        // This is the second read of ecom_live_params. The key is removed after it is handed to
        // the stream controller.
        if (enterLiveExtra != null) {
            this.endController.setEcomLiveParams(enterLiveExtra.getString("ecom_live_params"));
            enterLiveExtra.remove("ecom_live_params");
        }
        StringBuilderHelper.appendAndLog(StringBuilderHelper.builder("LivePlayFragment#onCreate, roomId=").append(this.roomSession.roomId).append(", userId="), this.roomSession.userId, "garvinia_room");
        LiveSettingKeys2.giftGuideFlag.setValue("");
        // "time" is the number of milliseconds spent in onCreate up to this point, measured from
        // createTime.
        HashMap<String, String> params = this.eventParams;
        StringBuilder elapsed = new StringBuilder();
        elapsed.append(System.currentTimeMillis() - this.createTime);
        params.put("time", elapsed.toString());
        this.eventParams.put("location", "finish live play oncreate");
        EventTracker.getInstance().track("feed_enter_room", this.eventParams);
        EnterArgsInjector.inject(getArguments(), this.dataCenter);
        PlaybackTimer playbackTimer = this.endController;
        // The drawer item is added only while LivePageUtils reports the special page as active,
        // and the subscription is kept in a field.
        if (!PatchProxy.proxy(new Object[]{playbackTimer}, this, changeQuickRedirect, false, 36036).isSupported && LivePageUtils.isSpecialPageActive()) {
            DrawerEntranceHelper.addBottomLeftDrawerItem(this.subscription = new DrawerLayoutListener(this, playbackTimer));
        }
        if (getActivity() instanceof LiveRoomHost) {
            LiveRoomHost activity = (LiveRoomHost) getActivity();
        }
        if (this.needPrefetchRoomInfo) {
            preFetchRoomInfo();
        }
        this.liveCommandHelper = new MiniWindowTracker(0);
        this.broadcastReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;
			
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only "media_control" intents are handled. control_type 1 mutes the current
                // player and reports mini-window silence; 2 unmutes it; any other value is
                // ignored. Exceptions are printed and not rethrown.
                if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 35946).isSupported && intent != null && "media_control".equals(intent.getAction())) {
                    int intExtra = intent.getIntExtra("control_type", 0);
                    ILivePlayerClient client = PlayerManager.getCurrentClient();
                    switch (intExtra) {
                        case 1:
                            try {
                                if (client != null) {
                                    client.mute();
                                }
                                LivePlayFragment.this.liveCommandHelper.reportMiniWindowSilent(null, null);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            return;
                        case 2:
                            if (client != null) {
                                try {
                                    client.unmute();
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            }
        };
		
        if (getContext() != null) {
            Context context = getContext();
            BroadcastReceiver broadcastReceiver = this.broadcastReceiver;
            IntentFilter filter = new IntentFilter("media_control");
            PatchProxyResult registerProxy = PatchProxy.proxy(new Object[]{broadcastReceiver, filter}, context, ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
            if (registerProxy.isSupported) {
                Intent intent2 = (Intent) registerProxy.result;
            } else {
                // Registration goes through the crash optimizer. An exception during register is
                // rethrown unless the fix is open; when it is open, registration is retried
                // through the optimizer instead.
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.doHWReceiverFix();
                }
                try {
                    if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                        context.registerReceiver(broadcastReceiver, filter, null, ReceiverRegisterLancet.sReceiverHandler);
                    } else {
                        context.registerReceiver(broadcastReceiver, filter);
                    }
                } catch (Exception e3) {
                    if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                        throw e3;
                    }
                    ReceiverRegisterCrashOptimizer.registerReceiver(broadcastReceiver, filter);
                }
            }
        }
        // The pull-stream plugin install is attempted last, after the receiver is registered.
        ServiceLocator.getService(IPullStreamService.class).tryInstallPullStreamPlugin();
    }
}

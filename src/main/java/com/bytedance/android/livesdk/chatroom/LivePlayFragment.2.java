package com.bytedance.android.livesdk.chatroom;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.R$string;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.feedback.LiveRoomFeedbackWidget;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.widget.ResolutionServiceWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import live.util2.LiveUtils;
import app.event3.CompletableViewModel;
import live.sdk.context.api.ContextStore;
import app.common.activity.BaseFragment;
import app.chat.event.ShowCyvaLiaGuideEvent;
import app.chat.event.ShowFollowGuideEvent;
import live.sdk.core.base.page.LiveBaseFragment;
import app.player.api.PlayerEventHub;
import app.player.api.PlayerManager;
import live.sdk.core.base.player.optimize.LivePlayerOptimizer;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import live.sdk.core.base.ui.monitor.live.api.RoomMonitor;
import live.sdk.core.base.ui.task.core.OtherRoomTask;
import live.sdk.core.base.ui.task.core.P0RoomTask;
import live.sdk.core.base.ui.task.core.P1RoomTask;
import live.sdk.core.base.ui.task.core.P2RoomTask;
import live.sdk.core.base.ui.task.core.RoomTask;
import live.sdk.core.base.ui.task.core.TaskConfig;
import g.a.a.b.o.s.task.TaskStore;
import live.room.core.LiveRoomController;
import live.room.core.LiveRoomListener;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.ButtonEvent;
import app.live.seat.GiftEffectEvent;
import live.sdk.core.model.event.SeatEvent;
import live.sdk.core.model.room.broadcast.start.listener.StartLiveListener;
import app.live.room.callback.DialogManager;
import live.sdk.core.model.room.exit.ExitHandler;
import live.sdk.core.room.audio.AudioLiveEvent;
import app.events.EventBus;
import live.sdk.core.room.chat.IndicatorNotifier;
import app.live.room.LiveIntentExtrasKt;
import app.live.datacenter.util.MessageConstructHelper;
import app.common.image.PortalIdInjector;
import app.common.image.RoomMessageManagerKt;
import live.room.enter.EnterParams;
import live.room.enter.RoomSession;
import live.sdk.core.room.chat.enter.monitor.EnterRoomMonitor;
import app.live.events.JoinResult;
import app.live.events.LandscapeSpiltAreaShowEvent;
import app.live.events.RoomResult;
import app.live.events.RoomTypeConfig;
import app.live.events.StreamInfo;
import live.sdk.core.room.chat.orientation.OrientationUtils;
import app.audio.focus.EnterRoomRequest;
import app.audio.focus.RoomLoadDelayer;
import live.sdk.core.room.chat.state.RoomStateHolder;
import app.live.model.state.NoopCommand;
import live.sdk.core.room.chat.toolbar.core.ToolbarManager;
import app.live.drawer.api.DialogFactory;
import app.event.EmptyEvent;
import live.sdk.core.room.feedback.RoomFeedbackContextProvider;
import app.feedback.condition.FeedbackConfig;
import app.feedback.condition.TriggerObserver;
import live.sdk.core.room.feedback.presenter.FeedbackPresenter;
import live.floatwindow.MiniWindowTracker;
import app.live.stats.LiveDurationTracker;
import live.sdk.core.room.log.LiveLogManager;
import live.sdk.core.room.log.inject.LogInjector;
import live.sdk.core.room.minimize.LiveMinimizeService;
import live.sdk.core.room.model.message.ChatMessage;
import app.live.message.FollowGuideMessage;
import live.sdk.core.room.scope.provider.RoomContextProvider;
import live.sdk.core.room.scope.provider.RoomContextProviders;
import app.live.ui2.ScreenShotShareDialog;
import live.sdk.core.room.timing.EnterRoomTimer;
import app.ui.util.CallStateListener;
import live.sdk.core.room.util.RoomArgsHelper;
import app.ui.util.RoomParamsUtils;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

public class LivePlayFragment extends BaseFragment implements DialogManager, LiveRoomListener, ExitHandler, RoomLoadDelayer.LoadCallback,
        CallStateListener.CallStateCallback, Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Boolean logEnabled = Boolean.TRUE;
    public ILivePlayerClient playerClient;
    public ResolutionServiceWidget resolutionWidget;
    public LiveRoomFeedbackWidget feedbackWidget;
    public RadioBackgroundWidget radioBackgroundWidget;
    public LiveRoomController roomController;
    public RoomSession roomContext;
    public String enterPopType;
    public boolean isPaused;
    public boolean isPendingEnd;
    public boolean isPrepared;
    public String cyvaLiaGuideMsg;
    public long roomStartTime;
    public String cyvaLiaGuideSource;
    public boolean openPickProfilePanel;
    public boolean openPickTop;
    public DataCenter dataCenter;
    public List<r.Pair<CompletableViewModel, Disposable>> contextDisposables;
    public MiniWindowTracker miniWindowTracker;
    public View contentView;
    public LiveDurationTracker audienceHelper;
    public BroadcastReceiver broadcastReceiver;
    public ScreenShotShareDialog screenShotShareDialog;
    public HSImageView backgroundImageView;
    public TaskStore liveRoomViewModel;
    public ViewStub viewStub;
    public LiveBaseFragment childFragment;
    public boolean openGiftPanel;
    public k.l.a.a.d loadingDrawable;
    public EndReason endReason;
    public DialogManager.RoomListener roomListener;
    public String giftPageName;
    public String giftPageTypeId;
    public String giftItemId;
    public Boolean needRadioBackground = Boolean.TRUE;
    public final RoomStateHolder roomStateHolder = new RoomStateHolder();
    public boolean eventsRegistered = false;
    public boolean fragmentVisible = false;
    public final StartLiveListener liveManagerListener = new IndicatorNotifier(this);
    public LiveMinimizeService liveMinimizeService = ServiceLocator.getService(IHostBusiness.class).getLiveMinimizeService();
    public boolean hasPendingEnter = false;
    public DialogManager.Callback dialogCallback = new DialogManager.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    @Override
    public void startRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36152).isSupported) {
            return;
        }
        if (roomContext != null) {
            ServiceLocator.getService(IPerformanceManager.class).setStreamType(roomContext.streamType);
        }
        if (logEnabled && roomContext != null) {
            LiveUtils.appendAndLog(LiveUtils.newBuilder("startRoom, roomId=").append(roomContext.roomId).append(", userId="),
                    roomContext.ownerUserId, "LivePlayFragment");
        }
        RoomSession session = roomContext;
        if (session != null) {
            RoomMonitor.onStartRoom(session.roomId, roomContext.ownerUserId, "audience");
        }
        try {
            if (roomContext.orientation != getActivity().getRequestedOrientation()) {
                getActivity().setRequestedOrientation(roomContext.orientation);
                LiveLogManager.screenOrientation = OrientationUtils.fromActivityOrientation(roomContext.orientation);
            }
        } catch (Exception e) {
            LogUtils.error("garvinia_room", "setRequestedOrientation wrong");
        }
        if (fragmentVisible) {
            LiveBaseFragment fragment = this.childFragment;
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
        EnterRoomMonitor.INSTANCE.userActionStartTime = getArguments()
                .getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME", -1L);
        RoomArgsHelper.putEnterArgs(dataCenter, getArguments());
        RoomArgsHelper.putLogArgs(dataCenter, getArguments());
        getArguments();
        EnterRoomTimer.startTime = roomStartTime = System.currentTimeMillis();
        if (!eventsRegistered) {
            subscribeEvent(GiftEffectEvent.class, this::onEvent);
            subscribeEvent(RoomResult.class, this::onEvent);
            subscribeEvent(JoinResult.class, this::onEvent);
            subscribeEvent(ActivityJumpRequest.class, this::onEvent);
            subscribeEvent(StreamInfo.class, this::onEvent);
            subscribeEvent(ButtonEvent.class, this::onButtonEvent);
            subscribeEvent(RoomTypeConfig.class, this::onEvent);
            subscribeEvent(LandscapeSpiltAreaShowEvent.class, this::onEvent);
            subscribeEvent(AudioLiveEvent.class, this::onEvent);
            subscribeEvent(SeatEvent.class, this::onEvent);
            subscribeEvent(EmptyEvent.class, this::onEmptyEvent);
            eventsRegistered = true;
            if (ServiceLocator.getService(IBroadcastService.class) != null && ServiceLocator.getService(IBroadcastService.class).startLiveManager() != null) {
                ServiceLocator.getService(IBroadcastService.class).startLiveManager().addListener(liveManagerListener);
            }
        }
        DataCenter center = dataCenter;
        if (center == null) {
            return;
        }
        center.observeForever("cmd_interact_state_change", this)
                .observeForever("data_interact_audience_video_translation", this)
                .observeForever("data_media_introduction_showing", this).observeForever("cmd_multi_state_change", this)
                .observeForever("cmd_video_fennevan_state_change", this)
                .observeForever("cmd_equal_fennevan_state_change", this).observeForever("cmd_video_gift_start", this)
                .observeForever("cmd_pk_state_change", this).observeForever("cmd_save_back_record_preview_info", this)
                .observeForever("cmd_short_video_state_change", this).observeForever("cmd_video_replay_start", this);
        if (roomContext != null) {
            getRoomViewModel().bindRoom(dataCenter, roomContext.roomId);
            roomContext.setEnterParams(new EnterParams(getArguments()));
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36106).isSupported) {
                RoomContextProvider provider = RoomContextProviders.get();
                if (provider != null && contextDisposables == null) {
                    if (dataCenter == null) {
                        dataCenter = DataCenter.create(ViewModelProviders.of(this), this);
                    }
                    contextDisposables = provider.createContexts(dataCenter);
                }
            }
        }
        if (LiveSettingKeys.LIVE_ROOM_TASK_MANAGER_COMMIT_ENABLE.getValue().booleanValue()) {
            TaskStore previousStore = this.liveRoomViewModel;
            if (previousStore != null) {
                previousStore.release();
            }
            // Build a task store holding one room task per widget priority.
            TaskStore.Builder builder = new TaskStore.Builder();
            TaskConfig taskConfig = new TaskConfig(LiveUtils.newBuilder("live_play_").append(hashCode()).toString());
            PatchProxyResult configResult = PatchProxy.proxy(new Object[]{taskConfig}, builder, TaskStore.Builder.changeQuickRedirect,
                    false, 8229);
            if (configResult.isSupported) {
                builder = (TaskStore.Builder) configResult.result;
            } else {
                builder.config = taskConfig;
            }
            PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], builder, TaskStore.Builder.changeQuickRedirect,
                    false, 8230);
            TaskStore taskStore;
            if (buildResult.isSupported) {
                taskStore = (TaskStore) buildResult.result;
            } else {
                HashMap map = new LinkedHashMap<>();
                RoomTask p0Task = new P0RoomTask();
                p0Task.setConfig(builder.config);
                map.put("P0_WIDGET_ROOM_TASK", p0Task);
                RoomTask p1Task = new P1RoomTask();
                p1Task.setConfig(builder.config);
                map.put("P1_WIDGET_ROOM_TASK", p1Task);
                RoomTask p2Task = new P2RoomTask();
                p2Task.setConfig(builder.config);
                map.put("P2_WIDGET_ROOM_TASK", p2Task);
                RoomTask otherTask = new OtherRoomTask();
                otherTask.setConfig(builder.config);
                map.put("OTHER_WIDGET_ROOM_TASK", otherTask);
                taskStore = new TaskStore(map, builder.config, null);
            }
            this.liveRoomViewModel = taskStore;
            getRoomViewModel().getTaskStore().setValue(this.liveRoomViewModel);
        }
        if (((LivePlayerOptimizer) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer()).isOptimizeEnabled()) {
            RoomSession optimizedSession = roomContext;
            if (optimizedSession != null) {
                optimizedSession.preloadEnabled = false;
            }
        }
        if (LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue().booleanValue()) {
            RadioBackgroundWidget widget = radioBackgroundWidget;
            if (widget != null) {
                widget.subscribeBackgroundUpdates();
                needRadioBackground = Boolean.FALSE;
            }
        }
        bindPlayerClient();
        LiveRoomController controller = roomController;
        if (controller != null) {
            controller.enterRoom();
        }
        roomStateHolder.setActive(true);
        LiveRoomFeedbackWidget widget = feedbackWidget;
        if (widget != null) {
            if (!PatchProxy.proxy(new Object[0], widget, LiveRoomFeedbackWidget.changeQuickRedirect, false, 59847).isSupported) {
                r.Pair contextPair = ContextStore.create(RoomFeedbackContextProvider.INSTANCE);
                ContextStore.register((CompletableViewModel) contextPair.getFirst(), "RoomFeedbackContext");
                widget.feedbackPresenter = (FeedbackPresenter) contextPair.getFirst();
                widget.feedbackDisposable = (Disposable) contextPair.getSecond();
                FeedbackPresenter presenter = widget.feedbackPresenter;
                if (presenter != null) {
                    DialogManager.RoomListener listener = widget.roomListener;
                    if (listener != null) {
                        presenter.setRoomListener(listener);
                    }
                }
                for (FeedbackConfig card : widget.getCards()) {
                    card.prepare();
                    TriggerObserver observer = card.getObserver();
                    if (observer != null) {
                        observer.startFeedbackObserve();
                    }
                }
            }
        }
        getRoomViewModel().getEnterParams().setValue(RoomParamsUtils.buildEnterParams(dataCenter));
        if (getArguments() != null) {
            String drawSource = getArguments().getString("live.intent.extra.ENTER_ROOM_DRAW");
            String defaultSource = "0";
            if (drawSource != null) {
                boolean equals = "draw".equals(getArguments().getString("live.intent.extra.ENTER_ROOM_DRAW"));
                dataCenter.put("data_short_touch_action_source_params", Boolean.valueOf(equals));
                if (getRoomViewModel() != null && getRoomViewModel().getEnterParams().getValue() != null) {
                    ((Map) getRoomViewModel().getEnterParams().getValue()).put("action_source", equals ? "1" : defaultSource);
                }
            } else if (getRoomViewModel() != null && getRoomViewModel().getEnterParams().getValue() != null) {
                ((Map) getRoomViewModel().getEnterParams().getValue()).put("action_source", "0");
            }
            Bundle bundle = LiveIntentExtrasKt.getEnterLogBundle(getArguments());
            if (bundle != null) {
                String enterFromMerge = bundle.getString("enter_from_merge", "");
                if ("order_center".equals(enterFromMerge) || "xtab_homepage".equals(enterFromMerge)
                        || enterFromMerge.startsWith("guessyoulike_")) {
                    dataCenter.put("draw_order", getArguments().getString("draw_order"));
                }
            }
        }
        getRoomViewModel().getPortalEnterData().update(dataCenter.get("data_portal_enter_room_data", null));
        LiveLogManager.inst().addInjector(PortalIdInjector.class, PortalIdInjector.INSTANCE);
        if (ServiceLocator.getService(IInteractService.class) != null) {
            Pair pair = ServiceLocator.getService(IInteractService.class).provideFunctionTypeLogInjector();
            if (pair != null) {
                LiveLogManager.inst().addInjector(pair.first, (LogInjector) pair.second);
            }
            Pair playModePair = ServiceLocator.getService(IInteractService.class).providePlayModeLogInjector();
            if (playModePair != null) {
                LiveLogManager.inst().addInjector(playModePair.first, (LogInjector) playModePair.second);
            }
            Pair subscribePair = ServiceLocator.getService(IInteractService.class).provideSubscribeLogInjector();
            if (subscribePair != null) {
                LiveLogManager.inst().addInjector(subscribePair.first, (LogInjector) subscribePair.second);
            }
        }
        onRoomStarted();
    }

    public void handleRoomChange(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36009).isSupported) {
            return;
        }
        EnterRoomRequest enterRequest = roomContext.pkHelper;
        if (enterRequest != null) {
            enterRequest.finish();
        }
        if (room.getStatus() == 3) {
            ChatMessage chatMessage = MessageConstructHelper.createMessage(roomContext.roomId, false);
            IMessageManager manager = RoomMessageManagerKt.messageManagerFromCenter(dataCenter);
            if (manager != null) {
                manager.insertMessage(chatMessage, true);
            }
        }

        if (isPaused) {
            User user = new User();
            user.setId(roomContext.ownerUserId);
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(0, user);
            isPaused = false;
        } else if (openGiftPanel) {
            User user = new User();
            user.setId(roomContext.ownerUserId);
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(user);
            openGiftPanel = false;
        } else if (openPickProfilePanel) {
            DialogFactory dialogFactory = (DialogFactory) LiveUtils.findService(DialogFactory.class);
            if (dialogFactory != null && getActivity() != null) {
                dialogFactory.createDialog(getActivity(), room, openPickTop).show();
            }
            openPickTop = false;
            openPickProfilePanel = false;
        } else if (isPendingEnd) {
            if (getActivity() != null) {
                FollowGuideMessage guideMessage = new FollowGuideMessage();
                guideMessage.content = getActivity().getString(R$string.garvinia_live_follow_guide_default_text);
                EventBus.getInstance().post(new ShowFollowGuideEvent(guideMessage));
                isPendingEnd = false;
            }
        } else if (isPrepared) {
            if (!TextUtils.isEmpty(cyvaLiaGuideMsg)) {
                EventBus.getInstance().post(new ShowCyvaLiaGuideEvent(cyvaLiaGuideMsg, cyvaLiaGuideSource));
            }
            isPrepared = false;
            cyvaLiaGuideMsg = null;
            cyvaLiaGuideSource = null;
        }

        if (TextUtils.equals(enterPopType, "gift_panel")) {
            if (!TextUtils.isEmpty(giftItemId)) {
                int giftType = 0;
                if (!TextUtils.isEmpty(giftPageTypeId)) {
                    giftType = Integer.parseInt(giftPageTypeId);
                } else if (!TextUtils.isEmpty(giftPageName)) {
                    giftType = GiftPage.convertPageTypeFromString(giftPageName);
                }
                long giftId = 0L;
                try {
                    giftId = Long.parseLong(giftItemId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(giftType, giftId, roomContext.ownerUserId, null);
                giftItemId = "";
                giftPageTypeId = "";
                giftPageName = "";
            } else {
                User user = new User();
                user.setId(roomContext.ownerUserId);
                ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(0, user);
            }
            enterPopType = null;
        } else if (TextUtils.equals(enterPopType, "package_panel")) {
            User user = new User();
            user.setId(roomContext.ownerUserId);
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(5, user);
            enterPopType = null;
        } else if (TextUtils.equals(enterPopType, "screen_record")) {
            dataCenter.observe("cmd_widget_loaded", data -> {
                if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 36077).isSupported) {
                    return;
                }
                ToolbarManager.getInstance().registerBehavior(ToolbarButton.RECORD, new NoopCommand());
                ToolbarManager.getInstance().registerBehavior(ToolbarButton.RECORD_LANDSCAPE, new NoopCommand());
                ToolbarManager.getInstance().registerBehavior(ToolbarButton.RECORD_COMBINE, new NoopCommand());
            });
            enterPopType = null;
        }

        registerViewRectProvider();

        DialogManager.RoomListener listener = this.roomListener;
        if (listener != null) {
            listener.onRoomLoaded(room);
        }
    }

    public final void bindPlayerClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36108).isSupported) {
            return;
        }
        RoomSession session = roomContext;
        if (session == null) {
            return;
        }
        long playerRoomId = session.playerRoomId;
        ILivePlayerClient client = PlayerManager.getClientByRoom(playerRoomId == 0L ? session.roomId : playerRoomId, roomContext.poolEnabled);
        if (client != null && client != playerClient) {
            playerClient = client;
            client.setRoomEngine(roomController);
            if (roomContext.isMultiRoom()) {
                playerClient.clearObservers();
            }
            roomContext.loader.start();
            if (roomContext.isMultiRoom()) {
                playerClient.clearObservers();
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36029).isSupported) {
                ILivePlayerClient currentClient = playerClient;
                if (currentClient != null) {
                    PlayerEventHub eventHub = (PlayerEventHub) currentClient.getEventHub();
                    eventHub.seiUpdate.observe(this, this::handleTimestampMessage);
                    if (Boolean.TRUE.equals(eventHub.firstFrame.getValue())) {
                        onFirstFrameRendered(eventHub.playerMute);
                    }
                    eventHub.firstFrame.observe(this, firstFrame -> handleRoomChangeEvent(eventHub, firstFrame));
                    eventHub.playing.observe(this, playing -> {
                        if (PatchProxy.proxy(new Object[]{playing}, this, changeQuickRedirect, false, 36168).isSupported) {
                            return;
                        }
                        if (audienceHelper != null) {
                            if (playing) {
                                audienceHelper.pause();
                            } else {
                                audienceHelper.resume();
                            }
                        }
                    });
                    eventHub.stopped.observe(this, this::onFlagUpdated);
                    IRoomEventHub roomEventHub = playerClient.getEventHub();
                    if (roomEventHub instanceof PlayerEventHub) {
                        ((PlayerEventHub) roomEventHub).liveEnd
                                .setValueWithLog(roomContext.roomState.endReasonData.getValue(), "LivePlayFragment observePlayerEventHub()");
                    } else {
                        roomEventHub.getLiveEnd().setValue(roomContext.roomState.endReasonData.getValue());
                    }
                }
            }
        }
    }
}

package com.bytedance.android.livesdk.chatroom;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import live.util2.LiveUtils;
import app.live.room.callback.DialogManager;
import app.live.sdk.api.core.exit.ExitHandler;
import app.live.model3.LiveMode;
import app.live.model3.VoiceLiveTheme;
import live.room.core.LiveRoomController;
import live.room.core.LiveRoomListener;
import app.live.player.state2.PlayStateHolder;
import app.common.activity.BaseFragment;
import app.logging.LogUtils;
import app.live.sdk.base.core.monitor.LiveWidgetSettings;
import app.live.sdk.base.core.monitor.WidgetEventTracker;
import app.live.sdk.base.core.monitor.report.WidgetReporter;
import live.preload.interaction.PooledWidgetFactory;
import live.preload.interaction.ChallengeManager;
import app.live.scene.LiveEndFragment;
import live.base.robust.LinkInRoomDataHolder;
import app.player.api.PlayerEventHub;
import app.live.sdk.base.player.optimize.LivePlayerOptimizer;
import app.core.ServiceLocator;
import app.flags.LiveFeatureToggles;
import live.feedback.card.LightFeedbackManager;
import live.feedback.card.LiveFeedbackManager;
import app.live.sdk.main.feedback.event.card.FeedItemDismissEvent;
import app.live.sdk.main.feedback.event.card.FeedbackCardEvent;
import live.floatwindow.MiniWindowTracker;
import app.ui.util.CallStateListener;
import app.live.sdk.main.player.PlayerPreloadConfig;
import app.live.room.FinishActivityRunnable;
import app.live.room.LiveIntentExtrasKt;
import app.live.sdk.main.room.PlayerWidgetCallback;
import app.live.sdk.main.room.RoomEngineProviderImpl;
import app.audio.focus.RoomLoadDelayer;
import app.audio.focus.ViewVisibilityController;
import app.live.sdk.main.room.radio.RadioExtrasKt;
import live.room.enter.RoomSession;
import app.live.stats.LiveDurationTracker;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget;
import com.bytedance.android.livesdk.feedback.LiveRoomFeedbackWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import k.o.y_2;

public class LivePlayFragment extends BaseFragment implements DialogManager, LiveRoomListener,
        ExitHandler, RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback, y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Boolean logEnabled = Boolean.TRUE;
    public String aLogSession = "";
    public View rootView;
    public AbsLivePlayerView playerView;
    public ILivePlayerClient playerClient;
    public DataCenter dataCenter;
    public LiveRoomController roomController;
    public RoomSession roomContext;
    public Room room;
    public DialogManager.RoomListener roomListener;
    public LiveEndFragment childFragment;
    public ViewGroup bottomBefviewContainer;
    public TextView loadingTextView;
    public LoadingAnimView loadingAnimView;
    public ViewGroup loadingContainer;
    public HSImageView audioCoverView;
    public View audioInfoView;
    public HSImageView backgroundImageView;
    public HSImageView bigRadioBgImageView;
    public HSImageView radioBgImageView;
    public HSImageView radioBgImageBottomView;
    public View audioPanelView;
    /**
     * All posted work, including the finish action, runs on the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ViewStub centerDialogStub;
    public ChallengeManager widgetLoader;
    public LiveRoomFeedbackWidget feedbackWidget;
    public RadioBackgroundWidget radioBackgroundWidget;
    public LiveGuessDrawPlayWidget liveGuessDrawWidget;
    public LivePlayerWidget playerWidget;
    public LiveDurationTracker audienceHelper;
    public MiniWindowTracker miniWindowTracker;
    public BroadcastReceiver broadcastReceiver;
    public boolean firstFrameMutePending = false;
    public boolean userVisible = false;
    public boolean stopped = false;
    public DialogManager.Callback dialogCallback = new DialogManager.Callback() {
    };

    public final ViewVisibilityController interactionLayer = new ViewVisibilityController();

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36103).isSupported) {
            return;
        }
        if (logEnabled) {
            LiveUtils.logRoom(LiveUtils.buildLog("onStart, roomId=").append(roomContext.roomId).append(", userId="), roomContext.userId, "LivePlayFragment");
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35956).isSupported) {
            return;
        }
        super.onStop();
        // This flag is only ever set to true here; nothing in this class resets it when the
        // fragment starts again.
        stopped = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 36040).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        LiveUtils.logRoomDetail(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated, roomId=").append(roomContext.roomId).append(", userId="), roomContext.userId, "LivePlayFragment");
        audioCoverView = view.findViewById(R.id.live_background_view);

        audioInfoView = view.findViewById(R.id.live_background_cover);
        loadingContainer = view.findViewById(R.id.live_loading_view_container);
        loadingAnimView = view.findViewById(R.id.live_loading_webp_view);
        loadingAnimView.setColor(0xffffffff);
        loadingTextView = view.findViewById(R.id.live_loading_text_view);
        centerDialogStub = view.findViewById(R.id.center_dialog_stub);

        backgroundImageView = view.findViewById(R.id.radio_avatar);
        bigRadioBgImageView = view.findViewById(R.id.radio_cover);
        radioBgImageView = view.findViewById(R.id.radio_animated);
        radioBgImageBottomView = view.findViewById(R.id.radio_ktv);
        audioPanelView = view.findViewById(R.id.radio_cover_dark_background);
        bottomBefviewContainer = view.findViewById(R.id.bottom_befview_container);

        // Exactly one of the two loading indicators stays visible: the animation when loading is
        // needed, the text otherwise.
        if (isLoadingNeeded()) {
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingAnimView.setVisibility(View.GONE);
        }

        LiveUtils.logRoomDetail(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated1, roomId=").append(roomContext.roomId).append(", userId="), roomContext.userId, "LivePlayFragment");
        // The top margin background is bound only when the data center holds a positive margin;
        // the default of 0 leaves the interaction layer without a target view.
        int marginTop = dataCenter.get("interaction_layer_margin_top", 0);
        if (marginTop > 0) {
            View topMarginBg = view.findViewById(R.id.interaction_layer_top_margin_bg);
            interactionLayer.setTargetView(topMarginBg);
            interactionLayer.setHeight(marginTop);
        }
        interactionLayer.dataCenter = dataCenter;
        // Only a weak reference to the bottom container is published on the room context, so the
        // shared value does not keep this fragment's view hierarchy alive after it is destroyed.
        WeakReference weakRef = new WeakReference(bottomBefviewContainer);
        getRoomContext().getBottomViewContainer().setValue(weakRef);
        LiveUtils.logRoomDetail(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated2, roomId=").append(roomContext.roomId).append(", userId="), roomContext.userId, "LivePlayFragment");
        ChallengeManager manager = ChallengeManager.create(this, rootView);
        widgetLoader = manager;
        manager.widgetFactory = PooledWidgetFactory.createDefault();
        widgetLoader.setDataCenter(dataCenter);
        LiveUtils.logRoomDetail(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated3, roomId=").append(roomContext.roomId).append(", userId="), roomContext.userId, "LivePlayFragment");

        // The roomContext null check comes after roomContext has already been dereferenced in the
        // log lines above, so it never changes the outcome here.
        if (LiveFeedbackManager.Companion.getService() != null && roomContext != null) {
            LiveFeedbackManager.Companion.getService().showFeedback(roomContext.roomId, getArguments());
        }
        if (LightFeedbackManager.Companion.getService() != null && roomContext != null) {
            LightFeedbackManager.Companion.getService().showFeedback(roomContext.roomId, getArguments());
        }
        // The preview feedback data is removed only after both feedback services have read the
        // arguments, so it is consumed once and a later view creation does not show it again.
        Bundle extraBundle = getArguments();
        if (extraBundle != null) {
            extraBundle.remove("live_preview_feedback_data");
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36172).isSupported) {
            // The guess-draw widget is never loaded in lite mode or for audio rooms, so
            // liveGuessDrawWidget can stay null; showInteractionWidget checks for that.
            if (!LiveFeatureToggles.isLiteMode() && roomContext.liveMode != LiveMode.AUDIO) {
                liveGuessDrawWidget = widgetLoader.loadByClass(R.id.draw_guess_container, LiveGuessDrawPlayWidget.class,
                        LiveWidgetSettings.GUESS_DRAW_ASYNC.getValue().booleanValue());
            }
            // The radio background widget is created once per fragment, only for audio rooms with
            // the optimization setting on, and is refreshed through the "data_room" observation.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36134).isSupported
                    && LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue().booleanValue() && roomContext.liveMode == LiveMode.AUDIO
                    && radioBackgroundWidget == null) {
                LogUtils.info("radio_bg_optim", "prepare for " + this);
                RadioBackgroundWidget widget = radioBackgroundWidget = new RadioBackgroundWidget(roomContext, false,
                        bigRadioBgImageView, radioBgImageView, radioBgImageBottomView, backgroundImageView);
                dataCenter.observe("data_room", widget);
                Bundle arguments = getArguments();
                if (arguments != null) {
                    VoiceLiveTheme theme;
                    // The theme is resolved here only for logging; it is null when the arguments
                    // carry no voice live theme.
                    if (RadioExtrasKt.hasVoiceLiveTheme(arguments)) {
                        theme = RadioExtrasKt.toVoiceLiveTheme(arguments);
                    } else {
                        theme = null;
                    }
                    LogUtils.info("radio_bg_optim", "theme for " + theme + " fragment " + this);
                }
            }
            LogUtils.debug("LivePlayFragment",
                    hashCode() + " LivePlayFragment#prepareWidget, roomId=" + roomContext.roomId + ", userId=" + roomContext.userId);
            (playerWidget = new LivePlayerWidget(roomContext)).roomEngine = new RoomEngineProviderImpl(this);
            playerWidget.playerCallback = new PlayerWidgetCallback(this);
            playerWidget.playerView = playerView;
            // A preloaded session loads the player widget synchronously (the last argument is
            // false), but only when the preload config is also enabled; otherwise the widget loads
            // asynchronously.
            boolean preloaded = roomContext.preloaded && PlayerPreloadConfig.INSTANCE.isEnabled();
            widgetLoader.load(R.id.container, playerWidget, !preloaded);
            // The controller's lifecycle observers include the player widget, so it follows room
            // lifecycle changes in addition to fragment lifecycle changes.
            roomController.addLifecycleObserver(playerWidget);
            LiveRoomFeedbackWidget widget = new LiveRoomFeedbackWidget(roomContext);
            feedbackWidget = widget;
            widget.roomListener = roomListener;
            widgetLoader.load(widget, false);
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36124).isSupported && getRoomContext() != null) {
            // The finish action only posts to the main handler and returns null, so callers on any
            // thread never finish the activity synchronously; onFinish or onFallback runs later on
            // the main looper.
            getRoomContext().getFinishAction().setValue((Function2<Function0<Unit>, Function0<Unit>, Unit>) (onFinish, onFallback) -> {
                PatchProxyResult finishResult = PatchProxy.proxy(new Object[]{onFinish, onFallback}, this, changeQuickRedirect, false, 35975);
                if (finishResult.isSupported) {
                    return (Unit) finishResult.result;
                } else {
                    mainHandler.post(new FinishActivityRunnable(LivePlayFragment.this, onFinish, onFallback));
                    return null;
                }
            });
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36120).isSupported) {
            // The pause mask is shown only after the player view's next layout pass, by which time
            // the widgets loaded above are attached.
            playerWidget.playerView.post(this::showPauseMask);
        }
    }

    @Override
    public void detachSurface() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35994).isSupported) {
            return;
        }
        AbsLivePlayerView liveView = playerView;
        if (liveView != null) {
            liveView.detachSurfaceView();
        }
    }

    @Override
    public void preEnterRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36032).isSupported) {
            return;
        }
        LiveRoomController lc = roomController;
        if (lc == null) {
            return;
        }
        lc.preEnterRoom();
    }

    @Override
    public void preFetchRoomInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36015).isSupported) {
            return;
        }
        LiveRoomController roomController = this.roomController;
        if (roomController != null) {
            // Player event hub observers are attached before the room info fetch starts, so events
            // raised while the fetch is running are not missed.
            observePlayerEventHub2();
            roomController.preFetchRoomInfo();
        }
    }

    @Override
    public void prePullStream(boolean willEnter) {
        if (PatchProxy.proxy(new Object[]{new Byte(willEnter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36169).isSupported) {
            return;
        }
        if (roomController == null) {
            return;
        }
        LivePlayerOptimizer optimizer = (LivePlayerOptimizer) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer();
        // When several players may run at once, room-level pre-pulling is switched off for this
        // session; the controller's pre-pull below still runs either way.
        if (optimizer.getMultiPlayerEnabled()) {
            if (roomContext != null) {
                roomContext.prePullEnabled = false;
            }
        }

        // Muting on the first frame is left pending only for a pre-pull that will not enter the
        // room, so a stream warmed in the background stays silent until the user actually enters.
        firstFrameMutePending = !willEnter;

        roomController.prePullStream(willEnter);
    }

    public void onRoomStatus(FeedbackCardEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36028).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        if (this.roomListener != null) {
            roomListener.onFeedbackCardEvent(event.roomId, event.cardId, event.type, event.extra);
        }
    }

    @Override
    public void resetFeedbackEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35969).isSupported) {
            return;
        }
        LiveRoomFeedbackWidget feedbackWidget = this.feedbackWidget;
        if (feedbackWidget != null) {
            feedbackWidget.resetFeedbackEvents();
        }
    }

    public void forwardEventInfo(FeedItemDismissEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36178).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        if (roomListener != null) {
            roomListener.onFeedItemDismiss(event.id);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35984).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        handleVisibilityChange();
        if (getArguments() != null && LiveIntentExtrasKt.getEnterLiveExtra(getArguments()) != null) {
            Bundle bundle = LiveIntentExtrasKt.getEnterLiveExtra(getArguments());
            // Hiding a fragment that was opened from a pre-room bundle scene resets the back-scene
            // value to an empty string in the data center.
            if (!isVisibleToUser && bundle != null && bundle.containsKey("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE")) {
                if (dataCenter != null) {
                    dataCenter.put("data_from_back_scene", "");
                }
            }
        }
        // The visibility hint is forwarded to the live-end child fragment so that it tracks the
        // same visibility as this fragment.
        if (childFragment != null) {
            childFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onCallState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 36051).isSupported) {
            return;
        }
        ILivePlayerClient livePlayerClient = playerClient;
        if (livePlayerClient == null) {
            return;
        }
        // 2 is the off-hook state, 0 the idle state
        if (state != 0) {
            // Call states other than 0 and 2 leave the mute state unchanged.
            if (state == 2) {
                livePlayerClient.mute();
            }
        } else {
            livePlayerClient.unmute();
        }
    }

    @Override
    public Map<String, Object> getArgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36024);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }
        Map<String, Object> args = new HashMap<>();
        // The arguments always contain the session and the fragment hash code; room ids are added
        // only when a room is set, and the string id only when it is non-empty.
        args.put("business_id", aLogSession);
        args.put("uni_key", hashCode());
        if (room != null) {
            args.put("room_id", room.getId());
            if (!TextUtils.isEmpty(room.getIdStr())) {
                args.put("room_id_str", room.getIdStr());
            }
        }
        return args;
    }

    public void onLiveEnd(Boolean isLiveEnd) {
        if (PatchProxy.proxy(new Object[]{isLiveEnd}, this, changeQuickRedirect, false, 36160).isSupported) {
            return;
        }
        // A live end finishes the live and broadcasts the end command. Any other value, including
        // false, only removes the player fragment. A null Boolean throws on unboxing.
        if (isLiveEnd) {
            finishLive();
            if (dataCenter != null) {
                dataCenter.put("cmd_end_live", true);
            }
        } else {
            removePlayerFragment();
        }
        ILivePlayerClient client = this.playerClient;
        if (client != null) {
            IRoomEventHub eventHub = client.getEventHub();
            // The PlayerEventHub path dispatches with a source tag; other hubs receive the value
            // through their live-end holder.
            if (eventHub instanceof PlayerEventHub) {
                ((PlayerEventHub) eventHub).liveEnd.dispatch(isLiveEnd, "LivePlayFragment observeZygoteEventHub()");
            } else {
                eventHub.getLiveEnd().setValue(isLiveEnd);
            }
        }
    }

    @Override
    public void onSaveBundle(Bundle fallback) {
        if (PatchProxy.proxy(new Object[]{fallback}, this, changeQuickRedirect, false, 36019).isSupported) {
            return;
        }
        // A null bundle clears the saved extras rather than keeping the previous ones.
        Bundle extra = fallback != null ? LiveIntentExtrasKt.getEnterLiveExtra(fallback) : null;
        roomContext.extras.setExtras(extra);
    }

    public void onRoomIdChanged(Long roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 36008).isSupported) {
            return;
        }
        // A null room id is dropped so that the listener only ever receives a real id.
        if (roomId == null) return;
        if (this.roomListener != null) {
            roomListener.onRoomIdChanged(roomId);
        }
    }

    @Override
    public void stopRoomKeepPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36146).isSupported) {
            return;
        }
        // The player is stopped without being released so that it can be reused. The shared link
        // and play-state holders are reset, and the watch duration is reported, before the room
        // context is disposed.
        if (playerWidget != null) {
            playerWidget.stopRoomWithoutReleasePlayer();
        }
        LinkInRoomDataHolder.inst().reset();
        PlayStateHolder.getInstance().reset();
        interactionLayer.setEnabled(false);
        if (audienceHelper != null) {
            audienceHelper.reportDuration();
        }
        disposeRoomContext();
    }

    public void showInteractionWidget(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35973).isSupported) {
            return;
        }
        WidgetEventTracker.track(WidgetEventTracker.Event.ShowCInteractionFirstWidget);
        WidgetReporter.reportShow(WidgetEventTracker.Event.ShowCInteractionFirstWidget.name(), this, getContext());
        WidgetReporter.reportBind(WidgetEventTracker.Event.ShowCInteractionFirstWidget.name(), this, getContext());

        // The draw view is bound to the render view's own view; this relies on playerWidget having
        // been created in onViewCreated.
        if (liveGuessDrawWidget != null && roomContext.liveMode != LiveMode.AUDIO) {
            liveGuessDrawWidget.selfView = playerWidget.playerView.getRenderView().getSelfView();
            liveGuessDrawWidget.bindDrawView(playerWidget.playerView.getRenderView().getSelfView());
        }
        // In picture mode the fragment container is hidden before the room is reported as loaded.
        if (dataCenter != null && dataCenter.get("DATA_PICTURE_MODE", false)) {
            UIUtils.setViewVisibility(rootView.findViewById(R.id.fragment_container), View.GONE);
        }

        // onRoomLoaded runs before listeners are told that the interaction widget has been shown.
        onRoomLoaded(room);
        if (roomListener != null) {
            roomListener.onInteractionWidgetShown();
        }
    }
}

package com.bytedance.android.livesdk.chatroom;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.bytedance.android.live.broadcastgame.api.channel.IAnchorAudienceMsgService;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.R$id;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.minigame.SeiMessage;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.common.activity.BaseFragment;
import app.logging.LogUtils;
import g.a.a.b.o.s.task.TaskStore;
import app.common.util.LocalTestUtils;
import app.common.util.ScreenUtils2;
import livesdk.base.common.util.rx.RxTransformers;
import app.player.api.PlayerManager;
import live.player.PlayerDispatcher;
import app.live.scene.CastStateListener;
import app.live.scene.LiveEndFragment;
import app.core.ServiceLocator;
import app.ui.util.CallStateListener;
import app.draw.convert.DrawDataConsumer;
import app.draw.convert.DrawingCodec;
import app.draw.convert.DrawingDataParser;
import app.draw.convert.ErrorConsumer;
import app.events.EventBus;
import app.room.minimize.RoomController;
import app.live.room.LiveRoomViewModel;
import app.live.room.SeiTimePair;
import livesdk.feature.room.holder.PlayerHolder;
import app.live.interaction.show.InteractionShowStateMachine;
import app.live.fans.widget.RectProvider;
import app.audio.focus.PlaybackTimer;
import app.audio.focus.RoomLoadDelayer;
import live.room.enter.RoomSession;
import app.live.stats.EventTracker;
import app.live.stats.LiveDurationTracker;
import app.live.stream.MessageStreamManager;
import app.flags.LiveFeatureToggles;
import live.room.core.LiveRoomController;
import live.room.core.LiveRoomListener;
import livesdk.model.room.exit.ExitHandler;
import app.live.room.callback.DialogManager;
import livesdk.model.room.host.RoomHost;
import app.live.room.callback.RoomStatus;
import app.live.model3.LiveMode;
import app.live.model3.VoiceLiveTheme;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.HashMap;
import java.util.Locale;

import k.m.a.j0;
import androidx.fragment.app.FragmentManager;
import k.o.y_2;

import org.json.JSONException;
import org.json.JSONObject;

import r.p_2;

/**
 * Live room playback fragment. It owns the player widget, the loading views, the end fragment
 * shown as a child and the SEI routing for the room. Every method first asks PatchProxy, and when
 * a patch reports isSupported the patch's result is used and the body below is skipped.
 */
public class LivePlayFragment extends BaseFragment implements DialogManager, LiveRoomListener, ExitHandler, RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback,
        y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Boolean autoPlay = Boolean.TRUE;
    public HSImageView backgroundImage;
    public HSImageView backgroundImageView;
    public HSImageView audioBackdropView;
    public HSImageView radioBgImageBottom;
    public boolean firstFrameMutePending = false;
    public RoomController minimizeService = ServiceLocator.getService(IHostBusiness.class).getLiveMinimizeService();
    public InteractionShowStateMachine stateMachine = new InteractionShowStateMachine(interactionShowModel);
    public CompositeDisposable disposables = new CompositeDisposable();
    public RoomSession roomContext;
    public DialogManager.Callback placeholderCallback = new DialogManager.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

    };

    /**
     * Runs once the player shows its first frame. It records enter-room timing, tells the host the
     * room is ready, and stamps first-frame time into the room context and the duration tracker.
     */
    public final void onFirstFrameRendered(k.o.x_2<Boolean> firstFramePublisher) {
        if (!PatchProxy.proxy(new Object[]{firstFramePublisher}, this, changeQuickRedirect, false, 36059).isSupported) {
            // The time is measured from createTime, so it is only meaningful if createTime was set
            // before playback began.
            eventParams.put("time", String.valueOf(System.currentTimeMillis() - this.createTime));
            eventParams.put("location", " after onPlayDisplayed");
            EventTracker.getInstance().track("feed_enter_room", this.eventParams);
            if (getRoomFragment().getPlayCallback() != null) {
                getRoomFragment().getPlayCallback().notifyReady();
            }
            // The first-frame-shown value is set before the mute check, so observers learn of the
            // first frame whether or not the stream is then muted.
            getRoomContext().getFirstFrameShown().setValue(p_2.a);
            if (getRoomContext().getFirstFrameTime() != null) {
                getRoomContext().getFirstFrameTime().setValue(SystemClock.elapsedRealtime());
            }
            // A null publisher value counts as "not shown", so the mute below does not run.
            boolean isFirstFrameShown = firstFramePublisher.getValue() == null ? false : firstFramePublisher.getValue().booleanValue();
            // A pre-pulled stream starts muted until its first frame is shown
            if (this.firstFrameMutePending && ((PlayerDispatcher) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer()).getMultiPlayerEnabled() && isFirstFrameShown) {
                playerClient.mute();
                LogUtils.error("MultiPlayerPrePullStream", "first frame mute");
            }
            // The flag is cleared unconditionally, so the pending mute is attempted at most once
            // per first frame, even when its other conditions fail.
            this.firstFrameMutePending = false;
            LiveDurationTracker audienceHelper = this.audienceHelper;
            if (audienceHelper != null && !PatchProxy.proxy(new Object[0], audienceHelper, LiveDurationTracker.changeQuickRedirect, false, 80134).isSupported) {
                audienceHelper.firstFrameTime = SystemClock.elapsedRealtime();
                audienceHelper.firstFrameShown = true;
            }
        }
    }
    public boolean hasPendingEnter = false;

    @Override
    public void setListener2(DialogManager.RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public DataCenter dataCenter;
    public LiveRoomController roomController;
    public ILivePlayerClient playerClient;
    public LivePlayerWidget playerWidget;
    public TaskStore taskStore;

    public final void postRoomEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36155).isSupported) {
            this.stateMachine.dispatchEvent(new InteractionShowStateMachine.InteractionEvent.HideEvent());
        }
    }

    /**
     * Reads the "first_enter_room" argument. It is false when there are no arguments or the key is
     * absent.
     */
    public final boolean isFirstEnterRoom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35968);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("first_enter_room", false);
    }

    /**
     * The raw SEI string is dispatched to the consumers first. It is then parsed only to pair its
     * "ts" with local wall-clock time.
     */
    public final void handleTimestampMessage(String seiData) {
        if (!PatchProxy.proxy(new Object[]{seiData}, this, changeQuickRedirect, false, 35960).isSupported) {
            dispatchSeiMessage(seiData, false);
            try {
                JSONObject json = new JSONObject(seiData);
                if (json.has("ts")) {
                    long now = System.currentTimeMillis();
                    // The has() check comes first, so the fallback to now only applies when "ts"
                    // is present but not a long. A pair of (1000, 1005) means the stream stamp
                    // lags the local clock by 5 ms.
                    long ts = json.optLong("ts", now);
                    getRoomContext().getSeiTimePair().setValue(new SeiTimePair(ts, now));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
    public View audioInfoView;

    /**
     * Subscriptions go into the shared CompositeDisposable, so they end together when it is
     * cleared.
     */
    public final <T> void subscribeEvent(Class<T> cls, Consumer<T> consumer) {
        if (!PatchProxy.proxy(new Object[]{cls, consumer}, this, changeQuickRedirect, false, 36047).isSupported) {
            this.disposables.add(EventBus.getInstance().observeMain(cls).subscribe(consumer));
        }

    }

    public Room room;
    public RoomLoadDelayer enterHandler;

    public r.h<LiveRoomViewModel, Disposable> disposableMap;

    /**
     * Does nothing unless the radio background setting is on. The widget is created lazily on the
     * first theme and is then bound to "data_room" updates.
     */
    @Override
    public void onRadioThemeChanged(VoiceLiveTheme theme) {
        if (!PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 36151).isSupported) {
            if (!LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue().booleanValue()) {
                return;
            }
            if (this.radioBackgroundWidget == null) {
                this.radioBackgroundWidget = new RadioBackgroundWidget(roomContext, false, this.audioBackdropView, this.backgroundImage, this.radioBgImageBottom, this.backgroundImageView);
                this.dataCenter.observe("data_room", this.radioBackgroundWidget);
            }
            RadioBackgroundWidget widget = this.radioBackgroundWidget;
            if (widget == null) {
                throw null;
            }
            if (!PatchProxy.proxy(new Object[]{theme}, widget, RadioBackgroundWidget.changeQuickRedirect, false, 44926).isSupported) {
                r.w.d.j_2.g(theme, "theme");
                // An invalid theme, or one equal to the current theme, is not reapplied. The
                // animation is still started in either case.
                if (VoiceLiveTheme.isValid(theme) && !widget.isSameTheme(theme)) {
                    widget.applyTheme(theme);
                }
                widget.startAnimation();
            }
        }
    }

    public CastStateListener dependencyHolder;
    public RadioBackgroundWidget radioBackgroundWidget;

    public LiveEndFragment childFragment;

    public DialogManager.RoomListener roomListener;
    public long createTime;
    public LiveGuessDrawPlayWidget guessDrawWidget;


    public HashMap<String, String> eventParams;

    public PlaybackTimer endController;

    /**
     * A roomId of 0 is taken to mean "unset", and fallbackRoomId is published instead.
     * PlayerManager's current room and shadow flag are written before the event hub is observed.
     */
    @Override
    public void reportPlayStats() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36163).isSupported) {
            RoomSession roomContext = this.roomContext;
            if (roomContext != null) {
                long roomId = roomContext.roomId;
                if (roomId == 0) {
                    roomId = roomContext.fallbackRoomId;
                }
                boolean isShadow = roomContext.isShadow;
                PlayerManager.currentRoomId = roomId;
                PlayerManager.currentShadow = isShadow;
                observePlayerEventHub2();
            }
        }
    }

    /**
     * Any delayed room load is cancelled first, so it cannot show the loading UI again after it
     * was hidden.
     */
    public final void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36073).isSupported) {
            if (this.enterHandler != null) {
                this.enterHandler.cancel();
            }
            if (this.roomContext != null && this.roomContext.logService != null) {
                this.roomContext.logService.logFull(this, "lifecycle try hide loading", 1, null, null);
            }
            // The loading animation is only touched when no end fragment is showing. Visibility 4
            // is INVISIBLE, and the animation is stopped along with it.
            if (isLoadingNeeded()) {
                if (this.loadingAnimView.getVisibility() != 4) {
                    this.loadingAnimView.setVisibility(4);
                    LoadingAnimView loadingAnimView = this.loadingAnimView;
                    if (loadingAnimView == null) {
                        throw null;
                    }
                    if (!PatchProxy.proxy(new Object[0], loadingAnimView, LoadingAnimView.changeQuickRedirect, false, 42890).isSupported) {
                        loadingAnimView.animating = false;
                        loadingAnimView.stop();
                    }
                }
            }
            // The container is always set to GONE (8), whether or not the animation branch ran.
            if (this.loadingContainer.getVisibility() != 8) {
                this.loadingContainer.setVisibility(8);
            }
        }
    }

    /**
     * When the parent is not a LiveRoomFragment, this returns a RoomHost.Empty rather than null,
     * so callers can chain calls without a null check.
     */
    public final RoomHost getRoomFragment() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36184);
        if (patchProxyResult.isSupported) {
            return (RoomHost) patchProxyResult.result;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveRoomFragment) {
            return (RoomHost) parentFragment;
        }
        return new RoomHost.Empty();
    }

    /**
     * While paused, the fragment transaction is skipped and only the reference is dropped. So the
     * child may remain attached, yet isPlayerFragmentShowing then reports false.
     */
    public final void removePlayerFragment() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35997).isSupported) {
            if (this.childFragment == null) {
                return;
            }
            if (!isPaused) {
                FragmentManager childFragmentManager2 = getChildFragmentManager();
                if (childFragmentManager2 == null) {
                    throw null;
                }
                j0 m = new k.m.a.a(childFragmentManager2);
                m.n((Fragment) this.childFragment);
                m.h();
            }
            this.childFragment = null;
        }
    }

    public final boolean isPlayerFragmentShowing() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36166);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        LiveEndFragment liveEndFragment = this.childFragment;
        return liveEndFragment != null && liveEndFragment.isShowing();
    }

    /**
     * Does nothing until disposableMap is set. The provider reads views lazily, at the time of
     * each call.
     */
    public final void registerViewRectProvider() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36157).isSupported) {
            if (this.disposableMap == null) {
                return;
            }
            getRoomContext().getRoomUISizeGetter().setValue(new RectProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Rect getStartRect() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35952);
                    if (patchProxyResult.isSupported) {
                        return (Rect) patchProxyResult.result;
                    } else if (LivePlayFragment.this.getView() == null || LivePlayFragment.this.getView().findViewById(R$id.fragment_container) == null) {
                        return null;
                    } else {
                        Rect rect = new Rect();
                        LivePlayFragment.this.getView().findViewById(R$id.fragment_container).getGlobalVisibleRect(rect);
                        return rect;
                    }
                }

                @Override
                public Rect getEndRect() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35951);
                    if (patchProxyResult.isSupported) {
                        return (Rect) patchProxyResult.result;
                    }
                    Rect rect = new Rect();
                    // The end rect assumes that playerWidget and its render view exist when it is
                    // queried.
                    LivePlayFragment.this.playerWidget.playerView.getRenderView().getSelfView().getGlobalVisibleRect(rect);
                    return rect;
                }

                @Override
                public int getOffset() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35950);
                    if (patchProxyResult.isSupported) {
                        return (Integer) patchProxyResult.result;
                    }
                    return LivePlayFragment.this.roomContext.position;
                }
            });
        }
    }

    public LiveDurationTracker audienceHelper;

    /**
     * The room change is deferred until dependencyHolder is ready. Without a holder the update is
     * dropped.
     */
    public final void scheduleRoomUpdate(Room roomStruct) {
        if (!PatchProxy.proxy(new Object[]{roomStruct}, this, changeQuickRedirect, false, 36001).isSupported) {
            if (this.dependencyHolder == null) {
                return;
            }
            this.dependencyHolder.runWhenReady(() -> {
                handleRoomChange(roomStruct);
            });
        }
    }

    /**
     * Loading UI is needed exactly when no end fragment is showing.
     */
    public final boolean isLoadingNeeded() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36137);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : !isPlayerFragmentShowing();
    }

    public ViewGroup loadingContainer;
    public LoadingAnimView loadingAnimView;

    /**
     * Fans one SEI string out to: the guess-draw widget, the stream message manager, the
     * anchor-audience service and the mini-game parser. A null dependencyHolder drops the message
     * for all of them.
     */
    public final void dispatchSeiMessage(String seiData, Boolean onlyServer) {
        if (!PatchProxy.proxy(new Object[]{seiData, onlyServer}, this, changeQuickRedirect, false, 35987).isSupported) {
            if (this.dependencyHolder == null) {
                return;
            }
            // The drawing path needs SEI reception, a live widget and a non-audio room. It is
            // skipped when onlyServer is true.
            if (this.dependencyHolder.canReceiveSei() && this.guessDrawWidget != null && roomContext.liveMode != LiveMode.AUDIO && !onlyServer.booleanValue()) {
                LiveGuessDrawPlayWidget liveGuessDrawPlayWidget = this.guessDrawWidget;
                if (liveGuessDrawPlayWidget == null) {
                    throw null;
                }
                if (!PatchProxy.proxy(new Object[]{seiData}, liveGuessDrawPlayWidget, LiveGuessDrawPlayWidget.changeQuickRedirect, false, 57339).isSupported) {
                    r.w.d.j_2.g(seiData, "message");
                    if (!LiveFeatureToggles.isAudioOptEnabled()
                            && (liveGuessDrawPlayWidget.liveMode != LiveMode.AUDIO || !liveGuessDrawPlayWidget.isRoomPortrait || r.b0.l_2.c(seiData, "draw_something", false, 2))
                            && liveGuessDrawPlayWidget.gameState != -1 && liveGuessDrawPlayWidget.context != null) {
                        DrawingCodec codec = DrawingCodec.instance;
                        // The drawing is decoded against a fixed 275x343 dp canvas, converted to
                        // pixels for this screen.
                        int width = ScreenUtils2.dpToPxInt(275);
                        int height = ScreenUtils2.dpToPxInt(343);
                        if (!PatchProxy.proxy(new Object[]{seiData, new Integer(width), new Integer(height), liveGuessDrawPlayWidget}, codec,
                                DrawingCodec.changeQuickRedirect, false, 57348).isSupported) {
                            r.w.d.j_2.g(seiData, "message");
                            r.w.d.j_2.g(liveGuessDrawPlayWidget, "listener");
                            // Parsing runs on the schedulers applied by RxTransformers. Results
                            // and errors are both reported back to the widget.
                            Observable.just(seiData).compose(RxTransformers.applySchedulers()).map(new DrawingDataParser<>(width, height))
                                    .subscribe(new DrawDataConsumer(liveGuessDrawPlayWidget), new ErrorConsumer(liveGuessDrawPlayWidget));
                        }
                    }
                }
            }
            MessageStreamManager streamManager = (MessageStreamManager) getRoomContext().getStreamMessageManager().getValue();
            if (streamManager != null) {
                // The parser receives hasPendingEnter, so it can treat messages that arrive before
                // entry is completed differently.
                streamManager.parseStream(seiData, hasPendingEnter);
            }
            if (ServiceLocator.getService(IAnchorAudienceMsgService.class) != null) {
                ServiceLocator.getService(IAnchorAudienceMsgService.class).onSeiUpdate(seiData);
            }
            // Mini-game rooms carry their messages under "sei_key_timor_live"
            if (!PatchProxy.proxy(new Object[]{seiData}, this, changeQuickRedirect, false, 35989).isSupported) {
                boolean isGameLive = roomContext.liveMode == LiveMode.SCREEN_RECORD && roomContext.room != null && TextUtils.equals(roomContext.room.livePlatformSource, "timor_game");
                // While entry is pending, only mini-game rooms continue past this point.
                if (hasPendingEnter && !isGameLive) {
                    return;
                }
                if (!LiveConfigSettingKeys.MINI_GAME_SEI_CONFIG.getValue().enabled) {
                    Logger.d("sei_for_mini_game", "小游戏直播已关闭 SEI 消息，不再解析展示");
                    return;
                }
                if (LocalTestUtils.isLocalTest2()) {
                    Logger.d("sei_for_mini_game", String.format(Locale.CHINESE, "sei json param=%s", seiData));
                }
                if (!isGameLive) {
                    if (LocalTestUtils.isLocalTest2()) {
                        Logger.d("sei_for_mini_game", "当前不是小游戏直播间，不处理");
                    }
                    return;
                }

                try {
                    // A message without the key is ignored. If the key's value is not an object,
                    // optJSONObject returns null, and the next line then throws a
                    // NullPointerException, which the JSONException catch does not handle.
                    if (seiData != null && seiData.contains("sei_key_timor_live")) {
                        JSONObject seiJson = new JSONObject(seiData).optJSONObject("sei_key_timor_live");
                        String action = seiJson.optString("action_type");
                        int type = seiJson.optInt("msg_type");
                        String msg = seiJson.optString("msg");
                        SeiMessage message = new SeiMessage(type, action, msg);
                        if (roomContext.extras != null) {
                            // The parsed message is published through extras under
                            // "data_sei_message". It is dropped when extras is null.
                            roomContext.extras.put("data_sei_message", message);
                        }
                        if (LocalTestUtils.isLocalTest2()) {
                            Logger.d("sei_for_mini_game", String.format(Locale.CHINESE, "action=%s, type=%d, msg=%s", action, type, msg));
                        }
                    }
                } catch (JSONException unused) {
                }
            }
        }
    }

    /**
     * Closes the room at the user's request. The playback timer is stopped first, except in
     * episode stage two, where only its end reason is set.
     */
    public final void endRoomByUser(int dialogType, String resultKey) {
        if (!PatchProxy.proxy(new Object[]{new Integer(dialogType), resultKey}, this, changeQuickRedirect, false, 36038).isSupported) {
            if (this.endController != null && this.roomContext.status == RoomStatus.LIVE_STARTED) {
                this.endController.endReason = EndReason.USER_CLOSE.INSTANCE;
                if (!getRoomContext().isEpisodeStageTwo()) {
                    this.endController.stop();
                }
                if (this.endController == null) {
                    throw null;
                }
            }
            // The enter time must already be set. Unboxing a null value would throw here.
            long stayDuration = System.currentTimeMillis() - ((Long) getRoomContext().getEnterRoomTime().getValue());
            // Leaving through the close dialog after a long enough stay offers the minimized room
            if (this.dataCenter != null && !this.dataCenter.get("cmd_end_live", Boolean.FALSE).booleanValue() && dialogType == 8
                    && LiveConfigSettingKeys.LIVE_MINIMIZE_CONFIG.getValue().enabled
                    && stayDuration > LiveConfigSettingKeys.LIVE_MINIMIZE_CONFIG.getValue().delaySeconds * 1000) {
                if (this.minimizeService != null && this.room != null) {
                    this.minimizeService.setRoomId(this.room.getId());
                }
            }
            // The room ends in every case. Afterwards, other players are paused relative to this
            // client, which requires a LiveRoomFragment host that has a player holder.
            this.roomController.endRoom(EndReason.USER_CLOSE.INSTANCE, "key_user_close_source", resultKey);
            RoomHost host = getRoomFragment();
            if (host instanceof LiveRoomFragment) {
                LiveRoomFragment fragment = (LiveRoomFragment) host;
                ILivePlayerClient client = this.playerClient;
                if (fragment == null) {
                    throw null;
                }
                if (!PatchProxy.proxy(new Object[]{client}, fragment, LiveRoomFragment.changeQuickRedirect, false, 36383).isSupported) {
                    PlayerHolder playerHolder = fragment.playerHolder;
                    if (playerHolder != null) {
                        PlayerManager.pauseOtherPlayers(client, playerHolder.getPlayerKey());
                    }
                }
            }
        }
    }

    /**
     * Each SEI payload is also passed to the player widget's background cover, when the widget
     * exists.
     */
    @Override
    public void onSeiData(String seiData) {
        if (!PatchProxy.proxy(new Object[]{seiData}, this, changeQuickRedirect, false, 36139).isSupported) {
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
                livePlayerWidget.showBackgroundCover(seiData);
            }
        }
    }

    public boolean isPrepared;

}

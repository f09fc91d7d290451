package com.bytedance.android.livesdk.chatroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import androidx.lifecycle.LiveData;
import app.event3.CompletableViewModel;
import app.event3.WrappedObservableState;
import app.live.sdk.api.render.IRenderView;
import app.live.sdk.api.room.controller.IRoomController;
import app.live.room.callback.DialogManager;
import app.live.sdk.api.room.fragment.RoomStarter;
import app.live.room.callback.RoomStatus;
import app.live.model3.LiveMode;
import app.log.capture.ScreenshotListener;
import app.live.common2.SingSwitches;
import app.common.activity.BaseFragment;
import app.logging.LogUtils;
import g.a.a.b.o.s.task.TaskStore;
import app.live.sdk.base.common.thread.ThreadUtils;
import app.live.scene.CastStateListener;
import app.live.sdk.base.interaction.InteractionHost;
import app.player.api.PlayerEventHub;
import app.core.ServiceLocator;
import app.live.sdk.capture.screen.ScreenshotCallback;
import app.live.sdk.capture.screen.ScreenshotManager;
import app.live.sdk.impl.LiveRoomHelper;
import app.live.room.EnterFlagRunnable;
import app.live.sdk.impl.chatroom.InteractionViewModel;
import app.live.room.RedirectHolder;
import app.live.sdk.impl.chatroom.end.LiveEndHelper;
import app.audio.focus.PlaybackTimer;
import app.live.sdk.impl.chatroom.end.RoomArgs;
import app.live.chatroom.proto.RoomEnterData;
import app.interaction.landscape.InteractFragment;
import live.room.enter.RoomLiveDataHub;
import live.room.enter.RoomSession;
import app.live.room.interaction.BlackScreenGuard;
import app.live.sdk.impl.chatroom.session.blackscreen.RenderCheckTask;
import app.live.roomopt.StartRoomOpt;
import live.chat.color.ChatStyle;
import live.floatwindow.MiniWindowTracker;
import app.live.sdk.impl.interaction.InteractionModule;
import app.live.stats.EventTracker;
import app.live.stats.LiveDurationTracker;
import app.live.analytics2.BaseFiller;
import app.live.analytics2.DataFilter;
import app.live.analytics2.DistributeSourceInfo;
import live.search.params.EventParams;
import app.live.message.IllegalBlockMessage;
import app.ui.util.CallStateListener;
import app.audio.focus.RoomLoadDelayer;
import app.live.sdk.impl.watch.service.IWatchService;
import app.live.sdk.impl.watch.service.WatchServiceProvider;
import app.live.sdk.impl.watch.util.WatchDurationHelper;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R$id;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.player.State;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import io.reactivex.disposables.Disposable;
import java.util.List;
import k.m.a.j0;
import androidx.fragment.app.FragmentManager;
import k.o.y_2;

public class LivePlayFragment extends BaseFragment implements DialogManager, ScreenshotListener,
        IRoomController, LiveEndHelper.ExitHandler, CallStateListener.CallStateCallback, y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LivePlayerWidget playerWidget;
    public ILivePlayerClient playerClient;
    public RoomSession roomContext;
    public boolean hasEntered;
    public Room room;
    public DataCenter dataCenter;
    public List<r.h<CompletableViewModel, Disposable>> disposables3;
    public PlaybackTimer endController;
    public HSImageView audioCoverView;
    public MiniWindowTracker liveCommandHelper;
    public View backgroundImage;
    public LiveDurationTracker audienceHelper;
    public RoomLoadDelayer roomEnterLimiter;
    public Disposable hotRefreshDisposable;
    public HSImageView anchorBackView;
    public TaskStore liveRoomViewModel;
    public View audioInfoView;
    public CastStateListener dependencyHolder;
    public boolean isActive;
    public LiveRoomHelper roomHelper;
    public InteractionHost interactionHost;
    public boolean openGiftPanel;
    public String giftPageName;
    public String giftPageTypeId;
    public String giftItemId;
    public Boolean autoPlay = Boolean.TRUE;
    public boolean hasPendingRestore = false;
    public CallStateListener telephonyListener = null;
    public boolean isDetached = false;
    public boolean userVisible = false;
    public DialogManager.Callback roomCallback = new DialogManager.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    // Switches the room between active and inactive as resume state and user visibility change.
    public final void updateActiveState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36127).isSupported) {
            return;
        }
        // Becomes active only when the fragment is both resumed and visible to the user; losing
        // either one deactivates it. The isActive flag makes each transition run once, so repeated
        // calls do not register or report twice.
        if (isResumed() && userVisible) {
            if (!isActive) {
                isActive = true;
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36183).isSupported) {
                    if (getView() != null) {
                        // Posted to the view so the enter flag is set after the current layout
                        // pass; nothing is posted when there is no view.
                        getView().post(new EnterFlagRunnable(this));
                    }
                    endController.setPaused(false);
                    LiveDurationTracker durationTracker = this.audienceHelper;
                    if (durationTracker != null) {
                        durationTracker.resume();
                    }
                    setInBackground(false);
                    BlackScreenGuard guard = getBlackScreenGuard();
                    if (guard != null) {
                        guard.setActive(true);
                    }
                    // A restore requested while detached is consumed once here, on the next
                    // activation, and restarts the room with the "draw" source.
                    if (hasPendingRestore) {
                        hasPendingRestore = false;
                        LogUtils.info("LivePlayFragment.onResume", "restarting detached live room from mix room");
                        getRoomStarter().restartRoom("draw");
                    }
                    RoomSession session = roomContext;
                    if (session != null) {
                        long roomId = session.roomId;
                        if (!PatchProxy.proxy(new Object[]{new Long(roomId)}, null, WatchDurationHelper.changeQuickRedirect,
                                true, 60357).isSupported) {
                            IWatchService watchService = WatchServiceProvider.Companion.getService();
                            if (watchService != null) {
                                watchService.onRoomShow(roomId);
                            }
                        }
                    }
                    // Screenshot callbacks are keyed by the activity; on deactivation the entry
                    // for the context is set to null and the observer is unregistered, so the two
                    // paths must keep using the same key.
                    if (LiveSettingKeys.LIVE_ENABLE_SCREENSHOT_PANEL.getValue().booleanValue()) {
                        ScreenshotManager.callbacks.put(getActivity(), screenshotCallback);
                        ScreenshotManager.observer.register(getActivity());
                    }
                }
            }
        } else if (isActive) {
            isActive = false;
            // Reverses the activation steps: screenshot listening, the black-screen guard and the
            // room-shown report for the watch service.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36119).isSupported) {
                if (getContext() != null) {
                    ScreenshotManager.callbacks.put(getContext(), null);
                    ScreenshotManager.observer.unregister(getContext());
                }
                BlackScreenGuard guard = getBlackScreenGuard();
                if (guard != null) {
                    guard.setActive(false);
                }
                RoomSession session = roomContext;
                if (session != null) {
                    long roomId = session.roomId;
                    if (!PatchProxy.proxy(new Object[]{new Long(roomId)}, null, WatchDurationHelper.changeQuickRedirect, true,
                            60356).isSupported) {
                        IWatchService watchService = WatchServiceProvider.Companion.getService();
                        if (watchService != null) {
                            watchService.onRoomHide(roomId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setStartTime(long startTime) {
        if (PatchProxy.proxy(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, 36037).isSupported) {
            return;
        }
        RoomSession session = roomContext;
        if (session == null) {
            return;
        }
        session.playTimeSubject.onNext(startTime);
    }

    // Checks the player for a black screen and reports the cause it finds.
    public void reportPlayerStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36075).isSupported) {
            return;
        }
        RoomSession session = roomContext;
        // Nothing is checked once the room has finished, while an enter is still pending, or when
        // the room status is 4; a dark player is expected in those states.
        if (session != null && session.status != RoomStatus.LIVE_FINISHED) {
            RoomLiveDataHub dataHub = session.liveDataHub;
            LiveData pendingEnter;
            int entering;
            if (dataHub != null && (pendingEnter = dataHub.pendingEnter) != null && pendingEnter.getValue() == Boolean.TRUE) {
                entering = 1;
            } else {
                entering = 0;
            }
            if (entering == 0) {
                Room currentRoom = room;
                if (currentRoom == null || currentRoom.getStatus() != 4) {
                    BlackScreenGuard.Reporter reporter = BlackScreenGuard.reporter;
                    BlackScreenGuard guard = getBlackScreenGuard();
                    RoomSession latestSession = roomContext;
                    ILivePlayerClient client;
                    // Prefers the session's current player client over the field, so the probe
                    // follows the client the session is using now.
                    if (latestSession != null && latestSession.getPlayerClient() != null) {
                        client = roomContext.getPlayerClient();
                    } else {
                        client = playerClient;
                    }
                    LivePlayerWidget widget = playerWidget;
                    View coverView = this.audioCoverView;
                    View infoView = audioInfoView;
                    if (!PatchProxy.proxy(new Object[]{guard, client, widget, coverView, infoView}, reporter,
                            BlackScreenGuard.Reporter.changeQuickRedirect, false, 40616).isSupported && guard != null && guard.checkPending
                            && !!r.w.d.j_2.b(client, guard.playerClient) && guard.enabled && System.currentTimeMillis() - guard.startTime >= 1500L) {
                        // Cleared before any cause is reported, so later calls do nothing until
                        // something sets checkPending again.
                        guard.checkPending = false;
                        boolean isSupported = PatchProxy.proxy(new Object[]{guard}, reporter,
                                BlackScreenGuard.Reporter.changeQuickRedirect, false, 40622).isSupported;
                        Boolean playingNow = null;
                        if (!isSupported) {
                            // When the guard does not expect playback, only a stopped or released
                            // player counts as a cause ("4"); when it does, a playing flag that is
                            // explicitly false counts ("5"). A null playing value reports nothing.
                            if (!guard.shouldPlay) {
                                ILivePlayerClient guardClient = guard.playerClient;
                                State currentState;
                                if (guardClient != null) {
                                    currentState = guardClient.getCurrentState();
                                } else {
                                    currentState = null;
                                }
                                if (currentState instanceof State.Stopped || currentState instanceof State.Released) {
                                    reporter.report("4", guard);
                                }
                            } else {
                                ILivePlayerClient guardClient = guard.playerClient;
                                IRoomEventHub eventHub;
                                if (guardClient != null) {
                                    eventHub = guardClient.getEventHub();
                                } else {
                                    eventHub = null;
                                }
                                PlayerEventHub playerEventHub = (PlayerEventHub) (!(eventHub instanceof PlayerEventHub) ? null
                                        : eventHub);
                                LiveData playingData;
                                Boolean value;
                                if (playerEventHub != null && (playingData = playerEventHub.playing) != null) {
                                    value = (Boolean) playingData.getValue();
                                } else {
                                    value = null;
                                }
                                if (r.w.d.j_2.b(value, Boolean.FALSE)) {
                                    reporter.report("5", guard);
                                }
                            }
                        }
                        // Reports "2" only when the render view has a parent and that parent is
                        // not the widget's render container, meaning the video surface is attached
                        // somewhere other than where this fragment shows it.
                        if (!PatchProxy.proxy(new Object[]{guard, client, widget}, reporter,
                                BlackScreenGuard.Reporter.changeQuickRedirect, false, 40617).isSupported
                                && (widget != null ? widget.getRenderContainer() : null) != null) {
                            IRenderView renderView;
                            ViewParent parent;
                            if (client != null && (renderView = client.getRenderView()) != null) {
                                parent = renderView.getParent();
                            } else {
                                parent = null;
                            }
                            if (parent != null) {
                                IRenderView currentRenderView;
                                ViewParent currentParent;
                                if (client != null && (currentRenderView = client.getRenderView()) != null) {
                                    currentParent = currentRenderView.getParent();
                                } else {
                                    currentParent = null;
                                }
                                if (!r.w.d.j_2.b(currentParent, widget != null ? widget.getRenderContainer() : null)) {
                                    reporter.report("2", guard);
                                }
                            }
                        }
                        if (!PatchProxy.proxy(new Object[]{guard, client, coverView, infoView}, reporter,
                                BlackScreenGuard.Reporter.changeQuickRedirect, false, 40619).isSupported
                                && (client != null ? client.getLifecycleOwner() : null) != null) {
                            IRoomEventHub eventHub;
                            if (client != null) {
                                eventHub = client.getEventHub();
                            } else {
                                eventHub = null;
                            }
                            PlayerEventHub playerEventHub = (PlayerEventHub) (!(eventHub instanceof PlayerEventHub) ? null
                                    : eventHub);
                            LiveData renderStarted;
                            Boolean value;
                            if (playerEventHub != null && (renderStarted = playerEventHub.renderStarted) != null) {
                                value = (Boolean) renderStarted.getValue();
                            } else {
                                value = null;
                            }
                            // Audio views must not cover a rendering video stream.
                            if (r.w.d.j_2.b(value, Boolean.TRUE) && !PatchProxy.proxy(new Object[]{guard, coverView, infoView}, reporter,
                                    BlackScreenGuard.Reporter.changeQuickRedirect, false, 40615).isSupported && (infoView != null
                                    && infoView.getVisibility() == 0 || coverView != null && coverView.getVisibility() == 0)) {
                                ILivePlayerClient guardClient = guard.playerClient;
                                if ((guardClient != null ? guardClient.getLiveMode() : null) != LiveMode.AUDIO) {
                                    ILivePlayerClient modeClient = guard.playerClient;
                                    if ((modeClient != null ? modeClient.getLiveMode() : null) != LiveMode.UNDEFINED) {
                                        reporter.report("3", guard);
                                    }
                                }
                            }
                            IRoomEventHub clientEventHub;
                            if (client != null) {
                                clientEventHub = client.getEventHub();
                            } else {
                                clientEventHub = null;
                            }
                            PlayerEventHub clientPlayerEventHub = (PlayerEventHub) (!(clientEventHub instanceof PlayerEventHub) ? null
                                    : clientEventHub);
                            if (clientPlayerEventHub != null) {
                                LiveData playingData = clientPlayerEventHub.playing;
                                if (playingData != null) {
                                    playingNow = (Boolean) playingData.getValue();
                                }
                            }
                            // A further render check is posted to the main thread only while the
                            // client reports playing; playingNow stays null, and nothing is
                            // posted, when the client has no PlayerEventHub.
                            if (r.w.d.j_2.b(playingNow, Boolean.TRUE)) {
                                ThreadUtils.runOnMain$default(0L, false, false, new RenderCheckTask(guard, client), 7, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the previous-enter tracking parameters so they do not carry over into the next
     * room's events.
     */
    public final void clearPreviousEnterParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36171).isSupported) {
            return;
        }
        DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
        if (filter != null && filter.getParams() != null && filter.getParams().containsKey("previous_enter_method")) {
            filter.getParams().remove("previous_enter_method");
        }
        if (filter != null && filter.getParams() != null && filter.getParams().containsKey("previous_enter_from_merge")) {
            filter.getParams().remove("previous_enter_from_merge");
        }
        PlaybackTimer timer = endController;
        if (timer != null && timer == null) {
            throw null;
        }
    }

    /**
     * Builds the interaction layer for the room, wires it to the room data, the view model and the
     * host controller, then adds its fragment to the container. roomContext must be set before
     * this is called, since it is read without a null check.
     */
    public final void createInteractionFragment(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35961).isSupported) {
            return;
        }
        StartRoomOpt.tracker.logElapsed("create interact start ");
        FragmentManager childFragmentManager = getChildFragmentManager();
        int roomType = roomContext.roomType;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room, new Byte((byte) 0)}, null, RedirectHolder.changeQuickRedirect,
                true, 35845);
        CastStateListener interaction;
        if (result.isSupported) {
            interaction = (CastStateListener) result.result;
        } else {
            r.w.d.j_2.g(room, "room");
            InteractionModule.init();
            interaction = new InteractFragment();
        }
        dependencyHolder = interaction;
        // Arguments are passed on before the room data is handed over, so the interaction fragment
        // sees the same extras as this fragment.
        interaction.setArguments(getArguments());
        applyRoomData(room);
        InteractionViewModel roomViewModel = getRoomContext();
        ServiceLocator.getService(IPerformanceManager.class).setIsAnchor(false);
        // This screen is always the audience side, so the anchor flags are cleared for the
        // performance manager and the chat style.
        ChatStyle.isAnchor = false;
        RoomArgs roomArgs = roomContext.roomArgs;
        RoomEnterData enterData;
        EnterRoomExtra enterRoomExtra;
        if (roomArgs != null && (enterData = roomArgs.enterData) != null) {
            enterRoomExtra = enterData.enterRoomExtra;
        } else {
            enterRoomExtra = null;
        }
        dependencyHolder.onRoomDataReady(dataCenter, false, new CastStateListener.StateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onIllegalBlock(IllegalBlockMessage message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35953).isSupported) {
                    return;
                }
                if (message != null) {
                    LivePlayFragment fragment = LivePlayFragment.this;
                    // Illegal-block messages act only while the room is live. Block type 2 means
                    // blocked: the background cover is shown and the player muted. Otherwise the
                    // cover is hidden only if the player is currently playing, then the player is
                    // unmuted.
                    if (fragment.roomContext.status == RoomStatus.LIVE_STARTED) {
                        if (!PatchProxy.proxy(new Object[]{fragment, message}, null, LivePlayFragment.changeQuickRedirect,
                                true, 36033).isSupported) {
                            if (fragment == null) {
                                throw null;
                            }
                            if (!PatchProxy.proxy(new Object[]{message}, fragment, LivePlayFragment.changeQuickRedirect,
                                    false, 36064).isSupported && fragment.isAdded()) {
                                RoomSession session = fragment.roomContext;
                                if (session != null && session.liveDataHub != null) {
                                    boolean blocked;
                                    if (message.blockType == 2) {
                                        blocked = true;
                                    } else {
                                        blocked = false;
                                    }
                                    RoomSession currentSession = fragment.roomContext;
                                    // Acts only on a change of blocked state, so a repeated
                                    // message does not re-cover or re-mute the player.
                                    if (blocked != currentSession.illegalStatus) {
                                        currentSession.illegalStatus = blocked;
                                        if (blocked) {
                                            fragment.playerWidget.showBackgroundCover("illegal Status");
                                            if (!PatchProxy.proxy(new Object[]{message.reason}, fragment,
                                                    LivePlayFragment.changeQuickRedirect, false, 36180).isSupported
                                                    && fragment.isViewValid()) {
                                                ILivePlayerClient client = fragment.playerClient;
                                                if (client != null) {
                                                    client.mute();
                                                }
                                            }
                                        } else {
                                            if (Boolean.TRUE.equals(fragment.playerClient.getEventHub().getPlaying().getValue())) {
                                                fragment.playerWidget.hideBackground("recover from illegal status", false);
                                            }
                                            if (!PatchProxy.proxy(new Object[0], fragment,
                                                    LivePlayFragment.changeQuickRedirect, false, 36061).isSupported
                                                    && fragment.isViewValid()) {
                                                ILivePlayerClient client = fragment.playerClient;
                                                if (client != null) {
                                                    client.unmute();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void onStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 35954).isSupported) {
                    return;
                }
                LivePlayFragment fragment = LivePlayFragment.this;
                RoomSession session = fragment.roomContext;
                if (session.status != RoomStatus.LIVE_STARTED) {
                    return;
                }
                // Player state 3 pauses the watch-duration tracker and marks the session as
                // buffering; state 2 resumes the tracker and clears the flag. Other states leave
                // both unchanged.
                if (state == 3) {
                    session.buffering = true;
                    LiveDurationTracker durationTracker = fragment.audienceHelper;
                    if (durationTracker != null) {
                        durationTracker.pause();
                    }
                } else if (state == 2) {
                    session.buffering = false;
                    LiveDurationTracker durationTracker = fragment.audienceHelper;
                    if (durationTracker != null) {
                        durationTracker.resume();
                    }
                }
            }
        }, enterRoomExtra);
        Bundle arguments = getArguments();
        // With relevant-live parameters in the arguments, both parameter strings are copied as
        // given and the tracking filter only decides the source flags: "single_song" with "song"
        // sets the music-detail flag, and "homepage_hot" with "video_bar" sets the video-bar flag.
        if (arguments != null && arguments.containsKey("live.intent.extra.RELEVANT_LIVE_REQ_PARAMS")) {
            String reqParams = arguments.getString("live.intent.extra.RELEVANT_LIVE_REQ_PARAMS");
            if (reqParams != null) {
                roomViewModel.getRelevantCalraVexRoomReqParams().setValue(reqParams);
            }
            String extraParams = arguments.getString("live.intent.extra.RELEVANT_LIVE_EXTRA_PARAMS");
            if (extraParams != null) {
                roomViewModel.getRelevantCalraVexRoomExtraParams().setValue(extraParams);
            }
            DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
            if (filter instanceof DistributeSourceInfo) {
                BaseFiller filler = (DistributeSourceInfo) filter;
                if (filler.params.get("enter_from_merge") != null
                        && ((String) filler.params.get("enter_from_merge")).equals("single_song")
                        && filler.params.get("enter_method") != null && ((String) filler.params.get("enter_method")).equals("song")) {
                    roomViewModel.getRelevantLiveFromMusicDetailPage().setValue(Boolean.TRUE);
                } else if (filler.params.get("enter_from_merge") != null
                        && ((String) filler.params.get("enter_from_merge")).equals("homepage_hot")
                        && filler.params.get("enter_method") != null
                        && ((String) filler.params.get("enter_method")).equals("video_bar")) {
                    roomViewModel.getRelevantLiveFromVideoBar().setValue(Boolean.TRUE);
                }
            }
        } else {
            // Without those arguments, the parameters are taken from the tracking filter, but only
            // for a "single_song"/"song" entry.
            DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
            if (filter instanceof DistributeSourceInfo) {
                DistributeSourceInfo sourceInfo = (DistributeSourceInfo) filter;
                if (sourceInfo.params.get("enter_from_merge") != null && sourceInfo.params.get("enter_from_merge").equals("single_song")
                        && sourceInfo.params.get("enter_method") != null && sourceInfo.params.get("enter_method").equals("song")) {
                    roomViewModel.getRelevantCalraVexRoomReqParams().setValue(sourceInfo.relevantReqParams);
                    roomViewModel.getRelevantCalraVexRoomExtraParams().setValue(sourceInfo.relevantExtraParams);
                }
            }
            // With the switch off, the music-detail flag is set whatever the entry source.
            if (!SingSwitches.enabled) {
                roomViewModel.getRelevantLiveFromMusicDetailPage().setValue(Boolean.TRUE);
            }
        }
        if (arguments != null && arguments.containsKey("live.intent.extra.DRAW_LIST_POSITION")) {
            roomViewModel.getLiveDrawListPosition().setValue(arguments.getInt("live.intent.extra.DRAW_LIST_POSITION"));
        }
        roomViewModel.isPortraitInteraction2().setValue(dependencyHolder.isPortraitLayout());
        dependencyHolder.setDataContext(roomViewModel);
        dependencyHolder.setHostHolder(endController);
        dependencyHolder.onLoggerCreated(this.liveRoomViewModel);
        dependencyHolder.onStreamTypeChanged(roomContext.liveMode);
        prepareInteractionFragment();
        if (childFragmentManager == null) {
            throw null;
        }
        j0 transaction = new k.m.a.a(childFragmentManager);
        // Added under a fixed tag so the interaction fragment can be looked up later; the
        // transaction is committed at once.
        transaction.l(R$id.fragment_container, dependencyHolder.getContentFragment(), "AbsInteractionFragment", 1);
        transaction.h();
        dependencyHolder.getContentFragment().getLifecycle().a(new k.o.j_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void G1(k.o.r_2 owner, k.o.l_2.a event) {
                if (PatchProxy.proxy(new Object[]{owner, event}, this, changeQuickRedirect, false, 35955).isSupported) {
                    return;
                }
                if (event.equals(k.o.l_2.a.ON_START)) {
                    LivePlayFragment fragment = LivePlayFragment.this;
                    if (fragment.dependencyHolder == null) {
                        return;
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null && activity.getWindow() != null) {
                        int currentRoomType = LivePlayFragment.this.roomContext.roomType;
                    }
                }
            }
        });
        // Registers roomCallback on the view model's screenshot-bitmap listener state.
        PatchProxyResult listenerResult = PatchProxy.proxy(new Object[0], roomViewModel, InteractionViewModel.changeQuickRedirect, false, 36510);
        ((WrappedObservableState) (listenerResult.isSupported ? listenerResult.result
                : roomViewModel.captureBitmapListenerDelegate.getValue(roomViewModel, InteractionViewModel.$$delegatedProperties[79]))).setValue(roomCallback);
    }
}

package com.bytedance.android.livesdk.chatroom;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livesdk.R$drawable;
import com.bytedance.android.livesdk.R$string;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget;
import com.bytedance.android.livesdk.live.api.DislikeApi;
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.live.scene.CastStateListener;
import app.common.activity.BaseFragment;
import app.common.util.ToastUtils;
import app.core.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.live.callback.BitFlags;
import app.live.player.state2.PlayStateHolder;
import app.core.network.response.SimpleResponse;
import live.player.PlayerDispatcher;
import app.core.ServiceLocator;
import app.host.services.HostServices;
import app.live.feature.LiveFeatureFlags;
import app.feedback.light2.FeedbackExperiments;
import app.live.helper.LiveRoomHelper;
import app.live.stats.RoomParamsReporter;
import app.live.minimize.LiveMinimizeService;
import app.live.room.AppSession;
import app.live.room.DeferredPlayRunnable;
import live.room.enter.EnterParams;
import app.audio.focus.RoomLoadDelayer;
import app.live.events.RoomResult;
import app.live.events.StreamInfo;
import app.common.image.ImageLoader;
import app.live.linkmode.LiveRoomNavigator;
import app.live.chatroom.proto.TimedFlag;
import app.room.log.RoomLogger;
import live.room.enter.RoomSession;
import app.live.room.state.RoomStateObserver;
import app.flags.LiveFeatureToggles;
import app.ui.util.BlurProcessor;
import app.ui.util.CallStateListener;
import app.ui.util.PickerTask;
import live.room.core.EndRoomInfo;
import live.room.core.LiveRoomController;
import live.room.core.LiveRoomListener;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.GiftEffectEvent;
import app.room.event.JumpToOtherEvent;
import app.live.room.callback.DialogManager;
import app.live.room.callback.RoomStatus;
import app.room.play.exit.ExitHandler;
import app.live.model3.LiveMode;
import live.util2.LiveUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import k.o.y_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that hosts live-room playback and reacts to room events by ending, switching, reloading
 * or restyling the room. The many endRoom calls pass a key and source string pair so the end path
 * can be told apart in logs.
 */
public class LivePlayFragment extends BaseFragment implements DialogManager, LiveRoomListener, ExitHandler, RoomLoadDelayer.LoadCallback,
        CallStateListener.CallStateCallback, y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LivePlayerWidget playerWidget;
    public ILivePlayerClient playerClient;
    public LiveRoomController roomController;
    public RoomSession roomSession;
    public Room currentRoom;
    public DataCenter dataCenter;
    public EnterParams enterParams;
    public HSImageView audioCoverView;
    public LiveRoomHelper roomHelper;
    public View anchorBackView;
    public BroadcastReceiver broadcastReceiver;
    public PickerTask playerHolder;
    public HSImageView backgroundImageView;
    public CastStateListener dependencyHolder;
    public ViewStub centerDialogStub;
    public AbsLivePlayerView playerView;
    public EndReason endReason;
    public DialogManager.RoomListener roomListener;
    public ViewGroup bottomBefviewContainer;
    public LiveGuessDrawPlayWidget guessDrawWidget;
    public boolean jumpingToOtherRoom = false;
    public LiveMinimizeService liveMinimizeService = ServiceLocator.getService(IHostBusiness.class).getLiveMinimizeService();
    public RoomStateObserver roomStateObserver = new RoomStateObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };
    public boolean switchPending = false;
    public DialogManager.StateCallback stateCallback = new DialogManager.StateCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    @Override
    public void observeRefresh(PublishSubject<Boolean> subject) {
        // Every PatchProxy check here lets a hot patch replace the method body; when isSupported
        // is true the original logic is skipped entirely.
        if (PatchProxy.proxy(new Object[]{subject}, this, changeQuickRedirect, false, 36041).isSupported) {
            return;
        }
        // Bound to this fragment's lifecycle, so emissions after teardown are dropped; errors go
        // to the shared consumer instead of crashing the stream.
        subject.as(AutoDisposeHelper.bind(this)).subscribe(isRefresh -> {
            if (PatchProxy.proxy(new Object[]{isRefresh}, this, changeQuickRedirect, false, 35972).isSupported) {
                return;
            }
            // The refresh flag is only published while the view exists, since widgets reading the
            // data center are tied to it.
            if (dataCenter != null && isViewValid()) {
                dataCenter.put("data_is_refresh", isRefresh);
            }
        }, RxTransformers.errorConsumer);
    }

    /**
     * Audio mode has no guess-draw game to reset, so only non-audio rooms reset the widget before
     * the room event is reposted.
     */
    public void onRoomRefreshed(Boolean bool) {
        if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 35963).isSupported) {
            LiveGuessDrawPlayWidget liveGuessDrawPlayWidget = this.guessDrawWidget;
            if (!(liveGuessDrawPlayWidget == null || this.roomSession.liveMode == LiveMode.AUDIO)) {
                liveGuessDrawPlayWidget.resetGameWidget();
            }
            postRoomEvent();
        }
    }

    public void onEvent(RoomResult roomResult) {
        if (PatchProxy.proxy(new Object[]{roomResult}, this, changeQuickRedirect, false, 35996).isSupported) {
            return;
        }
        // This first switch runs regardless of resume or visibility, so end, kick-out, mute and
        // reload actions reach background fragments too.
        switch (roomResult.code) {
            case 7:
                Room room = roomResult.room;
                // With both rooms known, the live-end only applies if it targets this room; with
                // either one missing the room is ended anyway, under a different source tag.
                if (room != null && this.currentRoom != null) {
                    if (room.getId() == this.currentRoom.getId()) {
                        this.endReason = new EndReason.LIVE_END();
                        this.roomController.endRoom(this.endReason, "key_live_end_source", "sourceLiveEventShowLiveEndDialogValid");
                    }
                } else {
                    this.endReason = new EndReason.LIVE_END();
                    this.roomController.endRoom(this.endReason, "key_live_end_source", "sourceLiveEventShowLiveEndDialogInvalid");
                }
                break;
            case 11:
                // Kick-out ends the room with no source pair, unlike the watcher kick-out codes 20
                // and 45, which differ only in source tag.
                this.roomController.endRoom(EndReason.USER_KICK_OUT.INSTANCE);
                break;
            case 20:
                this.roomController.endRoom(EndReason.WATCHER_KIT_OUT.INSTANCE, "key_watcher_kit_out_source", "sourceWatcherKitOut");
                break;
            case 32:
                this.playerWidget.resetPlayer();
                break;
            case 35:
                // Permission failure ends the room as ENTER_FAILED with 206 as both the
                // constructor value and the error code.
                EndRoomInfo endRoomInfo = new EndRoomInfo(206);
                endRoomInfo.setStatusTip("enter room permission error");
                endRoomInfo.errorCode = 206;
                endRoomInfo.endReason = EndReason.ENTER_FAILED.INSTANCE;
                this.roomController.endRoom(endRoomInfo, "key_enter_failed_source", "sourcePermissionError");
                break;
            case 39:
                // Set before endRoom so any code reacting to the end can see that a mixed-room
                // jump is in progress.
                this.jumpingToOtherRoom = true;
                this.roomController.endRoom(EndReason.JUMP_TO_OTHER_MIX_ROOM.INSTANCE);
                break;
            case 42:
                this.playerWidget.reloadStream();
                break;
            case 45:
                this.roomController.endRoom(EndReason.WATCHER_KIT_OUT.INSTANCE, "key_watcher_kit_out_source", "sourceWatcherKitOutMsg");
                break;
            case 47:
                ILivePlayerClient iLivePlayerClient = this.playerClient;
                if (iLivePlayerClient != null) {
                    iLivePlayerClient.mute();
                }
                break;
            case 48:
                ILivePlayerClient iLivePlayerClient2 = this.playerClient;
                if (iLivePlayerClient2 != null) {
                    iLivePlayerClient2.unmute();
                }
                break;
        }
        // Everything below only acts for a resumed fragment.
        if (!isResumed()) {
            return;
        }
        int action = roomResult.code;
        // Close actions only apply to the fragment the user is looking at
        if (action == 5 || action == 6 || action == 8 || action == 17 || action == 46) {
            if (!getUserVisibleHint()) {
                return;
            }
            int code = roomResult.code;
            PatchProxyResult interceptResult = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false,
                    36083);
            if (interceptResult.isSupported ? ((Boolean) interceptResult.result).booleanValue()
                    : code == 8 && FeedbackExperiments.interceptsAction(this.dataCenter, code)) {
                return;
            }
            // Closing while recording is refused with a toast so the recording is not cut off.
            if (LiveUtils.isRecording()) {
                int i = this.roomSession.orientation;
                ToastUtils.showResToast(R$string.garvinia_record_recording_horizontal_change_tip);
                return;
            }
            RoomSession session = this.roomSession;
            // A third-party room only closes when the shared play state is 0; any other state
            // drops the request silently.
            if (session.liveMode == LiveMode.THIRD_PARTY) {
                int i = session.orientation;
                if (PlayStateHolder.getInstance().playState.intValue() != 0) {
                    return;
                }
            }
            int i2 = this.roomSession.orientation;
            // When not patched, the toggle always resolves to true after initializing flags, so
            // the hide-interaction branch below is reachable only through a patch.
            PatchProxyResult toggleResult = PatchProxy.proxy(new Object[0], null, LiveFeatureToggles.changeQuickRedirect, true,
                    60657);
            boolean closeRoom;
            if (toggleResult.isSupported) {
                closeRoom = (Boolean) toggleResult.result;
            } else {
                LiveFeatureFlags.init();
                closeRoom = true;
            }
            if (closeRoom) {
                RoomParamsReporter.getInstance().logEvent("garvinia_room_exit", LiveUtils.newBuilder("try user close by LiveEvent, action = ").append(roomResult.code).toString());
                closeLiveRoom(roomResult.code);
            } else {
                RoomParamsReporter.getInstance().logEvent("garvinia_room_exit", LiveUtils.newBuilder("close action cause to hide interaction; id").append(this.roomSession.roomId).toString());
                // Instead of closing, a gift-effect event with value 1 is dispatched to this
                // fragment.
                onEvent(new GiftEffectEvent(1));
            }
        }
        // The second switch only applies once the live has actually started.
        if (this.roomSession.roomStatus != RoomStatus.LIVE_STARTED) {
            return;
        }
        switch (roomResult.code) {
            case 10:
            case 24: {
                // With multi-player enabled, preloading is turned off before re-entering so the
                // re-entry does not reuse a preloaded stream.
                if (((PlayerDispatcher) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer()).getMultiPlayerEnabled()) {
                    RoomSession session = this.roomSession;
                    if (session != null) {
                        session.enablePreload = false;
                    }
                }
                this.roomController.enterRoom();
                break;
            }
            case 26:
                if (this.roomListener == null) {
                    return;
                }
                if (getView() != null) {
                    // Stops the parent, such as a pager, from stealing touches while the
                    // listener-driven interaction is active. Without a listener the method returns
                    // early instead of breaking.
                    getView().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case 33:
                this.playerWidget.reloadStream();
                break;
            case 30: {
                // The link state is a bit set. Bit 2 for a non-anchor viewer shows the anchor-back
                // view. Otherwise, unless bit 4 or bit 64 is set, the anchor-leave cover is drawn.
                int intValue = this.dataCenter.get("data_link_state", Integer.valueOf(0)).intValue();
                RoomSession session = this.roomSession;
                if (session != null && !session.isAnchor && BitFlags.hasFlags(intValue, 2)) {
                    UIUtils.setViewVisibility(this.anchorBackView, 0);
                } else if (!BitFlags.hasFlags(intValue, 4) && !BitFlags.hasFlags(intValue, 64)) {
                    // Screen aspect ratio for the blur, for example 1080 / 2340 ≈ 0.46 on a
                    // portrait phone. Both values are cast to float first to avoid integer
                    // division.
                    float screenWidth = (float) UIUtils.getScreenWidth(getContext()) / UIUtils.getScreenHeight(getContext());
                    if (Lists.notEmpty(this.roomSession.coverUrls)) {
                        ImageLoader.loadImage(this.audioCoverView, new ImageModel(null, this.roomSession.coverUrls), new BlurProcessor(5, screenWidth, null));
                    } else {
                        String defaultCover = LiveUtils.newBuilder("res://").append(getContext().getPackageName()).append("/")
                                .append(R$drawable.garvinia_ic_live_default_bg).toString();
                        ImageLoader.loadImageUrl(this.audioCoverView, defaultCover, new BlurProcessor(5, screenWidth, null));
                    }
                    this.playerWidget.showBackgroundCover("anchor leave");
                }
                break;
            }
            case 31:
                // Reverses the anchor-leave state from case 30: the cover is hidden and the
                // anchor-back view is set to GONE.
                this.playerWidget.hideBackground("anchor back", false);
                UIUtils.setViewVisibility(this.anchorBackView, 8);
                break;
            case 37: {
                Room room2 = roomResult.room;
                if (room2 != null) {
                    if (!PatchProxy.proxy(new Object[]{roomResult, room2}, this, changeQuickRedirect, false, 36007).isSupported) {
                        Map map = new HashMap<>();
                        Bundle arguments = getArguments();
                        // Ad entry flags choose which extras map supplies ad_id, value and
                        // log_extra. Entries that are not strings fall back to "", and a missing
                        // or non-HashMap extra leaves the map empty.
                        boolean fromDouPlus = arguments.getBoolean("enter_from_dou_plus", false);
                        boolean fromEffectAd = arguments.getBoolean("enter_from_effect_ad", false);
                        String logExtra = "";
                        String tag;
                        if (fromDouPlus) {
                            Serializable serializable = arguments.getSerializable("live_douplus_log_extra");
                            if (serializable instanceof HashMap) {
                                map = (HashMap) serializable;
                            }
                            tag = "live_ad";
                        } else if (!fromEffectAd) {
                            tag = "";
                        } else {
                            Serializable serializable = arguments.getSerializable("live_effect_ad_log_extra_map");
                            if (serializable instanceof HashMap) {
                                map = (HashMap) serializable;
                            }
                            tag = "live_ad";
                        }
                        Object adIdValue = map.get("ad_id");
                        String adId;
                        if (adIdValue instanceof String) {
                            adId = (String) adIdValue;
                        } else {
                            adId = "";
                        }
                        Object valueObject = map.get("value");
                        String value;
                        if (valueObject instanceof String) {
                            value = (String) valueObject;
                        } else {
                            value = "";
                        }
                        Object logExtraValue = map.get("log_extra");
                        if (logExtraValue instanceof String) {
                            logExtra = (String) logExtraValue;
                        }
                        IHostLiveAd liveAd = HostServices.liveAd();
                        // Ad entries with a host ad service use the raw-data endpoint on the host
                        // domain; every other dislike goes through the default endpoint.
                        if (liveAd != null && (fromDouPlus || fromEffectAd)) {
                            String url = liveAd.getHostDomain() + "/api/ad/v1/dislike/";
                            DislikeApi api = (DislikeApi) LiveUtils.createApi(DislikeApi.class);
                            long roomId = room2.getId();
                            long ownerId = room2.getOwner().getId();
                            String requestId = room2.getRequestId();
                            EnterParams params = this.enterParams;
                            api.dislikeRoomForAwemeRawData(url, roomId, ownerId, requestId, "", params.enterFrom, params.enterMethod, adId,
                                    value, logExtra, tag, "aweme_webcast")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .as(AutoDisposeHelper.bind(getActivity()))
                                    .subscribe(response -> onAdDislikeSuccess(roomResult, (SimpleResponse) response),
                                    throwable -> onAdDislikeFailed(roomResult, throwable));
                        } else {
                            DislikeApi api = (DislikeApi) LiveUtils.createApi(DislikeApi.class);
                            long roomId = room2.getId();
                            long ownerId = room2.getOwner().getId();
                            String requestId = room2.getRequestId();
                            EnterParams params = this.enterParams;
                            api.dislikeRoomForDouyin(roomId, ownerId, requestId, "", params.enterFrom, params.enterMethod, adId, value, logExtra,
                                    tag).observeOn(AndroidSchedulers.mainThread())
                                    .as(AutoDisposeHelper.bind(getActivity()))
                                    .subscribe(response -> onDislikeSuccess(roomResult, (SimpleResponse) response),
                                    throwable -> onDislikeFailed(roomResult, throwable));
                        }
                    }
                    // The feed is told about the dislike right away and does not wait for the
                    // network result.
                    if (getRoomFragment().getFeedManager() != null) {
                        getRoomFragment().getFeedManager().onRoomDisliked(this.roomSession.roomId);
                    }
                }
                break;
            }
            case 38:
                DialogManager.RoomListener listener = this.roomListener;
                if (listener != null) {
                    listener.showEndDialog(roomResult.room, true);
                }
                break;
        }
    }

    public void onEvent(JumpToOtherEvent jumpToOtherEvent) {
        // Only acts when the current session is embedded: the room is ended first, then the jump
        // is passed to the room fragment.
        if (!PatchProxy.proxy(new Object[]{jumpToOtherEvent}, this, changeQuickRedirect, false, 36100).isSupported && AppSession.getCurrent() != null && AppSession.getCurrent().isEmbedded) {
            LiveRoomController liveRoomController = this.roomController;
            if (liveRoomController != null) {
                liveRoomController.endRoom(EndReason.JUMP_TO_OTHER.INSTANCE, "key_jump_to_other_source", "sourceJumpToOtherEmbedded");
            }
            getRoomFragment().handleJumpEvent(jumpToOtherEvent);
        }
    }

    public void onEvent(StreamInfo streamInfo) {
        // Quality switches are ignored until the live has started; the widget checks the state
        // again itself before applying a named quality.
        if (!PatchProxy.proxy(new Object[]{streamInfo}, this, changeQuickRedirect, false, 36069).isSupported && this.roomSession.roomStatus == RoomStatus.LIVE_STARTED) {
            LivePlayerWidget widget = this.playerWidget;
            if (!PatchProxy.proxy(new Object[]{streamInfo}, widget, LivePlayerWidget.changeQuickRedirect, false, 42549).isSupported) {
                widget.log("switchQuality event.quality : " + streamInfo.quality);
                widget.switchReason = streamInfo.switchReason;
                LiveCoreSDKData.Quality quality = streamInfo.quality;
                // A named quality switches resolution in place through the player. A raw URL
                // instead stops the player and enters the room again with the new stream.
                if (quality != null) {
                    RoomSession session = widget.roomSession;
                    if (session.roomStatus == RoomStatus.LIVE_STARTED) {
                        String name = quality.name;
                        session.setCurrentQuality(name);
                        widget.roomSession.qualityChanged = true;
                        if (streamInfo.notifySwitch) {
                            DataCenter widgetDataCenter = widget.dataCenter;
                            if (widgetDataCenter != null) {
                                widgetDataCenter.put("action_switch_live_resolution", Boolean.TRUE);
                            }
                        }
                        ILivePlayerClient client = widget.getPlayerClient();
                        if (client != null) {
                            String sdkKey = streamInfo.quality.sdkKey;
                            client.switchResolution(sdkKey);
                        }
                    }
                } else if (!TextUtils.isEmpty(streamInfo.streamUrl)) {
                    RoomSession session = widget.roomSession;
                    String qualityName = streamInfo.qualityName;
                    session.setCurrentQuality(qualityName);
                    widget.roomSession.qualityChanged = true;
                    if (streamInfo.notifySwitch) {
                        DataCenter widgetDataCenter = widget.dataCenter;
                        if (widgetDataCenter != null) {
                            widgetDataCenter.put("action_switch_live_resolution", Boolean.TRUE);
                        }
                    }
                    ILivePlayerClient client = widget.getPlayerClient();
                    if (client != null) {
                        client.stop();
                    }
                    // Alternate streams go into their own fields, leaving the primary URL and
                    // params untouched.
                    if (streamInfo.alternate) {
                        RoomSession target = widget.roomSession;
                        target.alternateStreamUrl = streamInfo.streamUrl;
                        target.alternateStreamParams = streamInfo.alternateStreamParams;
                    } else {
                        RoomSession target = widget.roomSession;
                        target.streamUrl = streamInfo.streamUrl;
                        target.streamParams = streamInfo.streamParams;
                    }
                    // The default-argument variant of enterRoom is called with a mask of 1, so its
                    // first parameter keeps its default value.
                    LiveRoomController.DefaultImpls.enterRoom$default((LiveRoomController) widget.roomEngine.invoke(), false, 1, null);
                }
            }
        }
    }

    public void onEvent(ActivityJumpRequest activityJumpRequest) {
        if (!PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 36097).isSupported) {
            // A hidden fragment ignores the jump when back-to-previous-room is enabled, and
            // recording blocks it. Each refusal is logged with its own code, 4 or 5.
            if (!getUserVisibleHint() && LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue().isEnabled()) {
                RoomLogger.INSTANCE.reportEndMic(4, this);
            } else if (LiveUtils.isRecording()) {
                ToastUtils.showResToast(R$string.garvinia_record_recording_jump_other_room_tip);
                RoomLogger.INSTANCE.reportEndMic(5, this);
            } else {
                RoomParamsReporter.getInstance().logInfo("garvinia_room", "received JumpToOtherRoomEvent");
                // Jumping to the room already shown is skipped unless forceJump is set.
                if (activityJumpRequest.roomId != this.roomSession.roomId || activityJumpRequest.forceJump) {
                    TimedFlag timedFlag = (TimedFlag) activityJumpRequest.extras.getParcelable("live.intent.extra.PORTAL_ENTER_ROOM_DATA");
                    if (timedFlag != null) {
                        RoomParamsReporter.getInstance().logInfo("garvinia_portal", LiveUtils.newBuilder("preparing jump bundle, portalId=").append(timedFlag.time).append(" originatingRoomId=").append(this.roomSession.roomId).toString());
                        // Portal entries carry back source 4 and the originating room id, so
                        // returning can find the room left behind.
                        activityJumpRequest.extras.putInt("back_source", 4);
                        LiveRoomNavigator.prepareJumpBundle(getActivity(), this.dataCenter, activityJumpRequest.extras);
                        activityJumpRequest.extras.putLong("live.intent.extra.ORIGINATING_ROOM_ID", this.roomSession.roomId);
                    }
                    IMicRoomService service = ServiceLocator.getService(IMicRoomService.class);
                    if (service != null && service.isMicRoom(getRoom())) {
                        activityJumpRequest.extras.putString("mic_room_jump_type", service.getChangeTypeForLog());
                    }
                    if (!PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 35964).isSupported) {
                        // A started live defers the jump through the cast listener when it accepts
                        // it. Otherwise the jump runs right away; with no listener it never runs,
                        // and the method returns in every case.
                        if (this.roomSession.roomStatus == RoomStatus.LIVE_STARTED) {
                            DeferredPlayRunnable deferredPlayRunnable = new DeferredPlayRunnable(this, activityJumpRequest);
                            CastStateListener castStateListener = this.dependencyHolder;
                            if (castStateListener != null && !castStateListener.tryDefer(deferredPlayRunnable, true)) {
                                deferredPlayRunnable.run();
                                return;
                            }
                            return;
                        }
                        RoomLogger.INSTANCE.reportEndMic(7, this);
                        // The room is ended here only when the request cannot jump to another
                        // source. A null source is logged as "".
                        if (!canJumpToOtherSource(activityJumpRequest)) {
                            LiveRoomController liveRoomController = this.roomController;
                            EndReason.JUMP_TO_OTHER jump_to_other = EndReason.JUMP_TO_OTHER.INSTANCE;
                            String str = activityJumpRequest.source;
                            if (str == null) {
                                str = "";
                            }
                            liveRoomController.endRoom(jump_to_other, "key_jump_to_other_source", str);
                        }
                        DialogManager.RoomListener listener = this.roomListener;
                        if (listener != null) {
                            listener.switchRoom(activityJumpRequest.roomId, activityJumpRequest.enterFrom, activityJumpRequest.extras, activityJumpRequest.enterMethod, activityJumpRequest.payload);
                        }
                    }
                }
            }
        }
    }
}

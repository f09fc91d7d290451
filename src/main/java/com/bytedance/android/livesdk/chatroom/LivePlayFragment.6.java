package com.bytedance.android.livesdk.chatroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.performance.LivePerformanceManager;
import com.bytedance.android.livesdk.widget.ResolutionServiceWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import app.live.events.RoomResult;
import app.live.room.LiveRoomViewModel;
import app.live.room.LivePerfOpt;
import app.ui.util.MessageUtils;
import app.ui.util.CallStateListener;
import app.ui.util.LiveLogUtils;
import live.search.params.EventParams;
import live.floatwindow.MiniWindowTracker;
import live.preload.interaction.ChallengeManager;
import live.preload.interaction.InteractionOpt;
import app.core.ServiceLocator;
import live.room.core.LiveRoomListener;
import app.live.model3.LiveMode;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import k.o.y_2;
import app.common.activity.BaseFragment;
import app.live.room.callback.DialogManager;
import app.live.sdk.model.room.action.ExitHandler;
import app.live.model3.VoiceLiveTheme;
import app.live.room.interaction.BlackScreenGuard;
import app.audio.focus.RoomLoadDelayer;
import app.audio.focus.PlaybackTimer;
import app.live.scene.CastStateListener;
import live.util2.LiveUtils;
import app.live.config2.AudioBackground;
import app.live.flag.FrameSaver;
import app.battery.VideoConfig;
import app.perf.tools.PerfDataReporter;
import app.live.skin.SkinPreloader;
import app.logging.LogUtils;
import app.live.sdk.base.utils.ui.ToastUtils;
import app.core.AppHolder;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import app.live.interaction.show.InteractionShowStateMachine;
import com.bytedance.android.live.network.response.ApiResponse;

public class LivePlayFragment
        extends BaseFragment
        implements DialogManager, LiveRoomListener, ExitHandler,
                   RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback, y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Boolean autoPlay = Boolean.TRUE;

    public InteractionShowStateMachine messageBus = new InteractionShowStateMachine(hostCallback);
    public ResolutionServiceWidget resolutionServiceWidget;
    public MiniWindowTracker liveCommandHelper;
    public ChallengeManager widgetLoader;
    public CastStateListener dependencyHolder;
    public PlaybackTimer endController;
    public DataCenter dataCenter;
    public String giftItemId;
    public DialogManager.RoomListener roomListener;
    public Room room;
    public HSImageView backgroundImage;
    public View anchorBackView;
    public RadioBackgroundWidget radioBackgroundWidget;
    public boolean hasPendingRestore;
    public boolean hasPendingEnter = false;
    public CompositeDisposable disposables2 = new CompositeDisposable();
    public LivePlayerWidget playerWidget;
    public ILivePlayerClient playerClient;
    public DialogManager.PlaceholderCallback placeholderCallback = new DialogManager.PlaceholderCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    public final void trackLoadStage(String stage) {
        // A hot patch can replace this method: when PatchProxy reports the call as supported, the
        // patched body has already run and the code below is skipped. Every method here opens with
        // the same guard.
        if (PatchProxy.proxy(new Object[]{stage}, this, changeQuickRedirect, false, 36153).isSupported) {
            return;
        }
        // Nothing is reported unless the arguments carry a positive start time. Missing arguments
        // or a start time of 0 exit quietly.
        if (getArguments() == null || getArguments().getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME") <= 0L) {
            return;
        }
        long eterStart = getArguments().getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME");
        // The time since the user's enter action. For example, a start of 1000 ms and a current
        // time of 1250 ms send "250".
        long duration = System.currentTimeMillis() - eterStart;
        HashMap<String, String> map = new HashMap<>();
        map.put("duration", String.valueOf(duration));
        map.put("room_type",
                LivePerformanceManager.convertRoomType(LiveMode.valueOf(getArguments().getInt("live.intent.extra.STREAM_TYPE", 0))));
        LiveUtils.buildParams(map,
                "is_anchor", "0",
                "stage", stage).send("livesdk_interaction_load_stage", map, Room.class, EventParams.class);
        InteractionOpt.logInfo(String.format("livesdk_interaction_load_stage: %s duration: %s", stage, duration));
    }

    public void showPauseMask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36010).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        // Inflating with a null parent ignores the layout's root params, so MATCH_PARENT is set
        // explicitly below.
        anchorBackView = LayoutInflater.from(AppHolder.application).inflate(R.layout.garvinia_anchor_pause_mask, null);
        anchorBackView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerWidget.playerView.addView(anchorBackView);
        // The mask stays attached but hidden until something makes it visible. Each call inflates
        // and adds another mask view.
        anchorBackView.setVisibility(View.GONE);
    }

    public final void setMessageConfigFlag(final boolean enable) {
        if (PatchProxy.proxy(new Object[]{(byte) (enable ? 1 : 0)}, this, changeQuickRedirect, false, 36078).isSupported) {
            return;
        }
        IMessageManager manager = getRoomContext().getMessageManager().getValue();
        // The message manager may not exist yet. The flag is then dropped, not queued.
        if (manager != null) {
            MessageUtils.setCanReceiveMessage(manager, enable);
        }
    }

    public final void applyRoomData(Room room) {
        LiveRoomViewModel roomViewModel;
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36140).isSupported) {
            return;
        }
        // The data center and the view model both get the room before any widget or skin work that
        // may read it.
        dataCenter.put("data_room", room);
        roomViewModel = getRoomContext();
        roomViewModel.getCurrentRoom().setValue(room);
        if (room.welfareProjectInfo != null) {
            roomViewModel.getWelfareProjectInfo().setValue(room.welfareProjectInfo);
        }
        // The resolution widget is created once per fragment and only for merged VS rooms. Later
        // rooms reuse it.
        if (this.resolutionServiceWidget == null && room.isMergeValvoDor()) {
            this.resolutionServiceWidget = new ResolutionServiceWidget();
            widgetLoader.load(this.resolutionServiceWidget);
        }
        dataCenter.put("data_room_logger", endController);
        handleSkinInfo();
        this.room = room;
        if (PerfDataReporter.isEnabled()) {
            PerfDataReporter.getInstance()
                    .addRoomInformation(getContext(), this.room, VideoConfig.currentLiveWatchedVersion,
                            dataCenter, playerClient);
        }
        // The audio background only applies to audio rooms with the optimisation setting on.
        if (room.isLiveTypeAudio() && LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue()){
            if (radioBackgroundWidget == null) {
                // The local default theme is used unless the room brings a valid theme of its own.
                VoiceLiveTheme cachedTheme = AudioBackground.getLocalDefaultTheme();
                final VoiceLiveTheme voiceLiveTheme = room.voiceLiveTheme;
                if (voiceLiveTheme != null && VoiceLiveTheme.isValid(voiceLiveTheme)) {
                    cachedTheme = voiceLiveTheme;
                }
                onRadioThemeChanged(cachedTheme);
            }
            // autoPlay is cleared after the first subscription, so updates are subscribed once per
            // fragment, not once per room.
            if (autoPlay) {
                radioBackgroundWidget.subscribeBackgroundUpdates();
                autoPlay = Boolean.FALSE;
            }
        }
        // Without a hot patch this check is false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36025);
        if ((result.isSupported ? ((Boolean) result.result).booleanValue() : false)
                && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36096).isSupported
                && getActivity() != null) {
            FrameSaver.save();
        }
        // This is recomputed for every room applied, so it reflects only the latest room.
        hasPendingEnter = LivePerfOpt.isFrequentCallDeferred(room);
    }

    public void onDislikeSuccess(RoomResult result, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{result, response}, this, changeQuickRedirect, false, 36079).isSupported) {
            return;
        }
        IHostBusiness business = ServiceLocator.getService(IHostBusiness.class);
        // The toast wording depends on whether the host has personal recommendation turned on.
        if ((business).isEnablePersonalRecommend()) {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin_no_personal);
        }
        // Listener is optional. When it is null, only the toast is shown.
        if (roomListener != null) {
            roomListener.onDislikeVideo(result.room, false);
        }
    }


    public void lambda$made$10(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36052).isSupported) {
            return;
        }
        scheduleRoomUpdate(room);
    }

    private void handleSkinInfo() {
        // The previous room is captured, as the field is replaced right after this call.
        Room skinRoom = room;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36173).isSupported && skinRoom != null) {
            // Skin checks run only when the room has skin info with at least one image map.
            if (skinRoom.activityRoomSkinInfo != null)
                if (skinRoom.activityRoomSkinInfo.horizontalImages != null || skinRoom.activityRoomSkinInfo.verticalImages != null) {
                    // The cache lookup runs on the io scheduler, off the main thread. The lambda
                    // captures skinRoom, not the field, so a later room change does not affect it.
                    Disposable disposable = Single.just("").observeOn(Schedulers.io()).subscribe(s -> {
                        if (PatchProxy.proxy(new Object[]{skinRoom, s}, this, changeQuickRedirect, false, 36121).isSupported) {
                            return;
                        }
                        HashMap mediaMap = new HashMap<>();
                        mediaMap.putAll(skinRoom.activityRoomSkinInfo.horizontalImages);
                        // Vertical entries are added last, so they win over horizontal entries
                        // with the same key.
                        mediaMap.putAll(skinRoom.activityRoomSkinInfo.verticalImages);
                        if (SkinPreloader.allImagesCached(mediaMap.values())) {
                            EventTracker.getInstance()
                                    .send("skin_list_downLoad_success", new HashMap<>(), Room.class);
                            // The downloaded flag is only ever set to TRUE here. A miss sends a
                            // different event and leaves the flag unchanged.
                            dataCenter.put("data_activity_skin_is_downloaded", Boolean.TRUE);
                        } else {
                            EventTracker.getInstance().send("skin_list_downLoad_", new HashMap<>(), Room.class);
                        }
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 36080).isSupported) {
                            return;
                        }
                        LogUtils.errorThrowable("handleSkinInfo", throwable);
                    });
                    // Tracking the subscription lets it be disposed together with the fragment's
                    // other disposables.
                    disposables2.add(disposable);
                }
        }
    }

    public final void onRoomLoaded(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36006).isSupported) {
            return;
        }
        // The room must be applied first, so the current room is set before the interaction data
        // and the show event are published.
        applyRoomData(room);
        getRoomContext().getInteractionDataPrepared().setValue(room);
        messageBus.dispatchEvent(new InteractionShowStateMachine.InteractionEvent.CompleteShowEvent(room));
        // The no-opt stage is tracked only when the interaction optimisation is off.
        if (!InteractionOpt.isEnabled()) {
            trackLoadStage("complete_show_no_opt");
        }
    }

    public void onDislikeError(RoomResult result, Throwable error) {
        if (PatchProxy.proxy(new Object[]{result, error}, this, changeQuickRedirect, false, 36091).isSupported) {
            return;
        }
        IHostBusiness business = ServiceLocator.getService(IHostBusiness.class);
        if ((business).isEnablePersonalRecommend()) {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin_no_personal);
        }
        if (roomListener != null) {
            roomListener.onDislikeVideo(result.room, false);
        }
    }

    @Override
    public boolean handleBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36109);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("leave_type", "draw");
        LiveLogUtils.addVideoInfo(params);
        // The leave event is sent on every back press, even when the fragment is not added.
        EventTracker.getInstance().send("live_leave", params, EventParams.class, Room.class);
        if (!isAdded()) {
            return false;
        }
        // Child fragments that handle exits get the first chance, in list order. The first one
        // that consumes the press stops the rest.
        List<Fragment> fragments = getChildFragmentManager().P();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ExitHandler) {
                    if (((ExitHandler) fragment).handleBackPressed())
                        return true;
                }
            }
        }
        // With no holder present, the room is closed directly, and the attempt is logged first.
        if (dependencyHolder == null) {
            RoomParamsReporter.getInstance().report("garvinia_room_exit", "try user close before interaction");
            closeLiveRoom(8);
        }
        clearPreviousEnterParams();
        BlackScreenGuard.Reporter reporter = BlackScreenGuard.reporter;
        BlackScreenGuard blackScreenGuard = getRoomState();
        // The black-screen report fires only when a guard exists and the player never rendered.
        if (!PatchProxy.proxy(new Object[]{blackScreenGuard}, reporter, BlackScreenGuard.Reporter.changeQuickRedirect, false, 40621).isSupported && blackScreenGuard != null && !blackScreenGuard.playerRendered) {
            reporter.report("1", blackScreenGuard);
        }
        // Returning false lets the host continue its own back handling.
        return false;
    }
}

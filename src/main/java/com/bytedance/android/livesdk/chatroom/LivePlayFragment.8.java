package com.bytedance.android.livesdk.chatroom;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.bytedance.android.live.livepullstream.api.LivePlayerClientPool;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.interactivity.api.IDiggService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.core.IRoomLogService;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.sdk.core.base.common.fragment.MyBaseFragment;
import app.logging.LogUtils;
import g.a.a.b.o.monitor.crash.CrashDataManager;
import live.sdk.core.base.common.rx.helper.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.player.api.PlayerEventHub;
import app.player.api.PlayerManager;
import app.core.ServiceLocator;
import live.floatwindow.SytatoDialog;
import app.backtrack.BacktrackPresenter;
import app.live.scene.CastStateListener;
import app.live.room.RefinePermissionState;
import app.live.events.ModeState;
import app.audio.focus.RoomLoadDelayer;
import app.live.ticketsale.PaidLiveUtils;
import live.room.enter.RoomSession;
import live.vs.util.VsCodes;
import app.live.stats.LiveDurationTracker;
import app.ui.util.CallStateListener;
import app.ui.util.F2RoomInfoManager;
import live.sdk.core.feature.util.render.SurfaceRenderPolicy;
import app.live.room.callback.DialogManager;
import app.live.room.callback.RoomStatus;
import app.live.model3.ContentType;
import app.live.model3.EnterExtra;
import app.live.model3.LiveMode;
import live.sdk.core.model.api.data.live.OfficialChannelInfo;
import live.sdk.core.model.api.exit.ExitHandler;
import live.sdk.core.model.config.AppConfig2;
import live.room.core.LiveRoomListener;
import live.room.core.PreviewScene;
import io.reactivex.subjects.PublishSubject;
import java.util.Map;

import k.m.a.j0;
import androidx.fragment.app.FragmentManager;
import k.o.y_2;

public class LivePlayFragment extends MyBaseFragment
        implements DialogManager, LiveRoomListener, ExitHandler, RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback, y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LivePlayerWidget playerWidget;
    public ILivePlayerClient playerClient;
    public RoomSession roomContext;
    public RoomLoadDelayer enterHandler;
    public DataCenter dataCenter;
    public LiveDurationTracker audienceHelper;
    public ViewGroup loadingContainer;
    public CastStateListener dependencyHolder;
    public LoadingAnimView loadingAnimView;
    public View audioInfoView;
    public SytatoDialog renderCallback;
    public ViewGroup playerContainer;
    public AbsLivePlayerView playerView;
    public k.l.a.a.d subscription;
    public String giftItemId;
    public CallStateListener telephonyListener = null;
    public TelephonyManager telephonyManager = null;
    public boolean loadingSuppressed = false;
    public DialogManager.DialogCallback placeholderCallback = new DialogManager.DialogCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    public final void notifyVideoOrientationChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36101).isSupported) {
            return;
        }

        // The orientation is refreshed from the client only while it is playing; otherwise the
        // last stored value in roomContext is published unchanged.
        if (this.playerClient != null && this.playerClient.isPlaying()) {
            this.roomContext.videoHorizontal = this.playerClient.isVideoHorizontal();
        }

        // This put always runs, even when nothing changed, so listeners on
        // "cmd_video_orientation_changed" get the current pair on every call.
        this.dataCenter.put("cmd_video_orientation_changed", new ModeState(this.roomContext.videoHorizontal, this.roomContext.orientation));
    }

    @Override
    public ILivePlayerClient getLivePlayerClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36086);

        if (result.isSupported) {
            return (ILivePlayerClient) result.result;
        }

        if (this.roomContext == null) {
            return null;
        } else {
            // The player is looked up by playRoomId when one is set, otherwise by fallbackRoomId,
            // so a zero playRoomId means "not set" and never names a real room.
            long room = this.roomContext.playRoomId != 0 ? this.roomContext.playRoomId : this.roomContext.fallbackRoomId;
            return PlayerManager.getClientByRoom(room, this.roomContext.reusePlayer);
        }
    }

    public final boolean shouldUseSurfaceRender() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36110);
        if (result.isSupported) return (Boolean) result.result;
        // The first room entered uses only the always-enabled switch; the per-mode settings below
        // apply only to later rooms when the feature flag is on.
        if (isFirstEnterRoom()) {
            return SurfaceRenderPolicy.isAlwaysEnabled();
        } else if (SurfaceRenderPolicy.isFeatureEnabled()) {
            RoomSession params = this.roomContext;
            int landscape = params.landscape ? 1 : 0;
            LiveMode liveMode = params.liveMode;
            PatchProxyResult policyResult = PatchProxy.proxy(new Object[]{new Byte((byte) landscape), liveMode}, null,
                    SurfaceRenderPolicy.changeQuickRedirect, true, 86257);
            if (policyResult.isSupported) {
                return (Boolean) policyResult.result;
            } else if (!SurfaceRenderPolicy.isAvailable()) {
                return false;
            } else if (landscape != 0) {
                return LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().landscapeEnabled;
            }
            // Portrait rooms pick the setting that matches their live mode
            int ordinal = liveMode.ordinal();
            // LiveMode ordinal 0 maps to firstModeEnabled, 1 to secondModeEnabled, and every other
            // ordinal to otherModeEnabled.
            return ordinal != 0
                    ? ordinal != 1 ? LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().otherModeEnabled
                    : LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().secondModeEnabled
                    : LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().firstModeEnabled;
        } else {
            return false;
        }
    }

    @Override
    public void attachPlayerSurface() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36081);
        if (result.isSupported) return;
        if (playerView != null) {
            playerView.attachSurfaceView();
        }
    }

    public boolean isViewValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35980);
        if (result.isSupported) return (Boolean) result.result;
        return viewCreated;
    }

    @Override
    public void observeSubject(PublishSubject<Boolean> publishSubject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{publishSubject}, this, changeQuickRedirect, false, 36000);
        if (result.isSupported) return;
        publishSubject.as(AutoDisposeHelper.bind(this)).a(this::onScrollChanged, RxTransformers.errorHandler);
    }

    public void handleRoomChangeEvent(PlayerEventHub eventsHub, final Boolean playerMute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventsHub, playerMute}, this, changeQuickRedirect, false, 36026);

        if (result.isSupported) {
            return;
        }

        // Only an explicit TRUE goes on; both null and FALSE return early.
        if (!Boolean.TRUE.equals(playerMute)) {
            return;
        }
        onFirstFrameRendered(eventsHub.playerMute);
    }

    @Override
    public RoomStatus getPlayerStateHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36158);
        if (result.isSupported) return (RoomStatus) result.result;
        // This throws if roomContext has not been set, unlike getLivePlayerClient, which returns
        // null.
        return roomContext.roomStatus;
    }

    public void onFlagUpdated(Boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flag}, this, changeQuickRedirect, false, 36105);
        if (result.isSupported) return;
        // Unboxing throws on a null flag; a false flag leaves the tracker untouched.
        if (flag) {
            LiveDurationTracker audienceHelper = this.audienceHelper;
            if (audienceHelper != null
                    && !PatchProxy.proxy(new Object[0], audienceHelper, LiveDurationTracker.changeQuickRedirect, false, 80131).isSupported) {
                audienceHelper.resume();
            }
        }
    }

    @Override
    public void onRoomEntered(Room room, EnterExtra enterExtra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room, enterExtra}, this, changeQuickRedirect, false, 36049);
        if (result.isSupported) return;
        long playRoomId;
        // Without the page change manager nothing is recorded or reset for this entry.
        if (getAutoPageChangeManager() == null) {
            return;
        }
        CrashDataManager.recordRoom(room, "audience");
        getAutoPageChangeManager().reset2();
        getArguments().putBoolean("enter_room_succeed_tag", true);

        IMicRoomService service = ServiceLocator.getService(IMicRoomService.class);

        // The entry source user id is dropped from both this fragment's and the room fragment's
        // arguments unless the room is a mic room; a missing service also keeps it.
        if (service != null && !service.isMicRoom(room)) {
            getArguments().remove("enter_from_user_id");
            if (getRoomFragment() != null
                    && getRoomFragment().getFragment() != null
                    && getRoomFragment().getFragment().getArguments() != null) {
                getRoomFragment().getFragment().getArguments().remove("enter_from_user_id");
            }
        }

        // This dereferences the room fragment and its arguments without the null checks used just
        // above and below.
        getRoomFragment().getRoomEventHandler().onEnterRoom();
        long roomId = getRoomFragment().getFragment().getArguments().getLong("mic_room_pre_pull_room_id", 0L);

        // Official channel rooms get a fresh player view unless the mic room pre-pulled one
        if (playerContainer != null && playerView != null && enterExtra.isOfficialChannel && roomId == 0L) {
            AbsLivePlayerView playerView = PlayerManager.createPlayerView(
                    getContext(),
                    null,
                    0,
                    this.roomContext.fallbackRoomId,
                    this.roomContext.reusePlayer,
                    shouldUseSurfaceRender()
            );

            // The old view's client is stopped and released before the new view is put in its
            // place.
            this.playerView.getClient().stopAndRelease(getContext());

            OfficialChannelInfo officialChannelInfo = room.officialChannelInfo;
            // A preview client for the backup room is stopped and its player context defaults
            // removed, so that player does not keep running next to this one; a backup id of 0
            // means none.
            if (officialChannelInfo != null && officialChannelInfo.backupRoomId != 0L) {
                ILivePlayerClient client = LivePlayerClientPool.INSTANCE.getClient(officialChannelInfo.backupRoomId, PreviewScene.PREVIEW);
                if (client != null) {
                    client.stop();
                }

                playRoomId = room.officialChannelInfo.backupRoomId;
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{new Long(playRoomId), new Byte((byte) 0)}, null,
                        PlayerManager.changeQuickRedirect, true, 27322);
                if (result2.isSupported) {
                    ((Boolean) result2.result).booleanValue();
                } else {
                    PlayerManager.removePlayerContextDefaults(playRoomId, false, null, 4, null);
                }
            }

            PlayerManager.getOrCreatePlayerContext(this.roomContext.fallbackRoomId, this.roomContext.reusePlayer)
                    .bindLayout(this.roomContext.viewLayout);
            // The container, the widget and this field must all point to the new view before event
            // observation is bound again.
            this.playerContainer.removeAllViews();
            this.playerContainer.addView(playerView);
            this.playerWidget.playerView = playerView;
            this.playerView = playerView;
            observePlayerEventHub2();
        }

        if (getRoomFragment() != null
                && getRoomFragment().getFragment() != null
                && getRoomFragment().getFragment().getArguments() != null) {
            // The pre-pull id is consumed once, so a later entry does not see a stale value and
            // skip the view rebuild.
            getRoomFragment().getFragment().getArguments().remove("mic_room_pre_pull_room_id");
        }

        if (ServiceLocator.getService(IPerformanceManager.class) != null) {
            ServiceLocator.getService(IPerformanceManager.class).onEnterPlay();
        }

        if (getArguments() != null && getArguments().getBoolean("with_digg_task", false)) {
            ServiceLocator.getService(IDiggService.class).sendDiggMessage(room, 1);
            // The digg message is sent once per argument set; removing the flag keeps a later
            // entry from sending it again.
            getArguments().remove("with_digg_task");
        }

        DataCenter center = this.dataCenter;
        if (center != null) {
            center.put("data_audience_backtrace_service", new BacktrackPresenter(center, room));
        }

        RefinePermissionState permissionState = new RefinePermissionState();
        getRoomContext().getPermissionLiveData().setValue(permissionState);
        RefinePermissionState.Companion companion = RefinePermissionState.Companion;
        Map<String, String> anchorAbMap = room.anchorAbMap;
        // With no anchorAbMap the refine state keeps its default and only a log line is written.
        if (!PatchProxy.proxy(new Object[]{permissionState, anchorAbMap}, companion,
                RefinePermissionState.Companion.changeQuickRedirect, false, 36664).isSupported) {
            if (anchorAbMap == null) {
                LogUtils.log("RoomPermissionContext", "set refine state, map is null");
            } else {
                // The state is marked refined only when "admin_privilege_refine" equals "2".
                permissionState.getRefineState().setRefined(r.w.d.j_2.b((String) anchorAbMap.get("admin_privilege_refine"), "2"));
            }
        }

        boolean mediaRoom = room.getLiveRoomMode() == ContentType.Media.getValue();
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (mediaRoom ? 1 : 0)), "onRoomEnter"}, null,
                F2RoomInfoManager.changeQuickRedirect, true, 85815).isSupported) {
            F2RoomInfoManager.isMediaRoom = mediaRoom;
            F2RoomInfoManager.notifyChanged("setMediaRoom_onRoomEnter");
        }
        boolean paidLive = PaidLiveUtils.isCenterPaidLive(this.dataCenter);
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (paidLive ? 1 : 0)), "onRoomEnter"}, null,
                F2RoomInfoManager.changeQuickRedirect, true, 85813).isSupported) {
            F2RoomInfoManager.isPaidLive = paidLive;
            F2RoomInfoManager.notifyChanged("setPaidLive_onRoomEnter");
        }
        F2RoomInfoManager.setLiveScene(true, "onRoomEnter");
        boolean hasCommerceGoods = room.hasCommerceGoods;
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (hasCommerceGoods ? 1 : 0)), "onRoomEnter"}, null,
                F2RoomInfoManager.changeQuickRedirect, true, 85816).isSupported) {
            F2RoomInfoManager.hasCommerceGoods = hasCommerceGoods;
            // This uses the same notify tag as the paid live update above.
            F2RoomInfoManager.notifyChanged("setPaidLive_onRoomEnter");
        }

        if (getActivity() != null && getActivity().getIntent() != null) {
            // The owner id and room id are also written to the activity intent, so code that reads
            // the intent sees the current room.
            getActivity().getIntent().putExtra("live.intent.extra.USER_ID", room.ownerUserId);
            getActivity().getIntent().putExtra("current_room_id", room.getId());
        }

        if (getArguments() != null) {
            getArguments().putLong("live.intent.extra.USER_ID", room.ownerUserId);
        }
    }

    @Override
    public void onLoadDelayed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36012);
        if (result.isSupported) return;
        // While loading is suppressed, nothing here runs, so the loading view is neither shown nor
        // hidden.
        if (this.loadingSuppressed) {
            return;
        }

        if (!isLoadingNeeded()) {
            hideLoading();
            return;
        }

        // The enter handler may delay the loading view based on the arguments; in that case this
        // call only returns.
        if (this.enterHandler != null && this.enterHandler.shouldDelayLoad(getArguments())) {
            return;
        }
        // roomContext is dereferenced here before the null check below, so a null roomContext
        // throws at this line.
        if (roomContext.isLoadingBlocked()) return;
        if (roomContext != null) {
            IRoomLogService logService = roomContext.logService;
            if (logService != null) {
                logService.logFull(this, "lifecycle try show loading", 1, null, null);
            }
        }
        // Each view's visibility is checked first so the animation starts only on the change to
        // visible and not again on repeat calls.
        if (loadingContainer.getVisibility() != View.VISIBLE) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        if (loadingAnimView.getVisibility() != View.VISIBLE) {
            loadingAnimView.setVisibility(View.VISIBLE);
            LoadingAnimView loadingAnimView = this.loadingAnimView;
            if (!PatchProxy.proxy(new Object[0], loadingAnimView, LoadingAnimView.changeQuickRedirect, false, 42888).isSupported) {
                loadingAnimView.showingLoading = true;
                // The tip is hidden while the loading animation plays.
                loadingAnimView.tipView.setVisibility(View.INVISIBLE);
                loadingAnimView.startAnimation();
            }
        }
    }

    @Override
    public void resetPlayState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36054);
        if (result.isSupported) return;
        if (this.roomContext == null) {
            return;
        }
        this.roomContext.playStateController.reset();
        // postValue is used so the flag can be set from any thread; observers see TRUE on a later
        // main-thread pass.
        this.roomContext.stateHolder.loadingFlag.postValue(Boolean.TRUE);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 35967);
        if (result.isSupported) return;
        super.onActivityCreated(bundle);

        // The call-state listener is registered only when telephony is not disabled in the app
        // config, and only if the system service is available.
        if (!AppConfig2.telephonyDisabled) {
            this.telephonyListener = new CallStateListener(this);
            this.telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            if (this.telephonyManager != null) {
                this.telephonyManager.listen(this.telephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        // An "AbsInteractionFragment" left by the child fragment manager, for example after
        // restore, is removed before new content is set up.
        Fragment fragment = fragmentManager.K("AbsInteractionFragment");
        if (fragment != null) {
            j0 transaction = new k.m.a.a(fragmentManager);
            transaction.n(fragment);
            transaction.h();
        }
        if (!PatchProxy.proxy(new Object[0], null, VsCodes.changeQuickRedirect, true, 38803).isSupported) {
            // The start time and stage 1 are stamped once the activity is created.
            VsCodes.startTime = System.currentTimeMillis();
            VsCodes.stage = 1;
        }
    }

}

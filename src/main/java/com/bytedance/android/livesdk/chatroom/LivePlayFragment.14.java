package com.bytedance.android.livesdk.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import app.audio.focus.RoomLoadDelayer;
import app.audio.live.AudioStateEvent;
import app.common.activity.BaseFragment;
import app.common.holder.DependencyHolder;
import app.core.ServiceManager;
import app.common.util.ScreenUtils2;
import app.common.util.ScreenUtils3;
import app.flags.LiveFeatureToggles;
import app.live.analytics2.DataFilter;
import app.live.callback.BitFlags;
import app.live.datacard.DataCardTypes;
import app.live.entry.IotReportParams;
import app.live.events.JoinResult;
import app.live.events.RoomTypeConfig;
import app.live.landscape.LandscapeChatChecker;
import app.live.listeners.HostService;
import app.user.model.GiftViewModelManager;
import app.room.minimize.RoomController;
import app.live.player.ILivePlayFragment;
import app.live.room.api.ILiveRoomPlayFragment;
import app.live.room.callback.DialogManager;
import app.live.room.callback.RoomStatus;
import app.live.seat.GiftEffectEvent;
import app.live.stats.EventTracker;
import app.net.url.UrlBuilder;
import app.ui.util.CallStateHelper;
import app.ui.util.CallStateListener;
import app.ui.util.PickerTask;
import live.room.core.LiveRoomController;
import live.room.enter.RoomSession;
import live.search.params.EventParams;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import k.o.y_2;
import r.Pair;

public class LivePlayFragment extends BaseFragment implements DialogManager, ILivePlayFragment, ILiveRoomPlayFragment,
        RoomLoadDelayer.LoadCallback, CallStateHelper.Callback, y_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LivePlayerWidget playerWidget;
    public ILivePlayerClient playerClient;
    public RoomSession roomContext;
    public boolean openPickTop;
    public Room room;
    public DataCenter dataCenter;
    public LiveRoomController liveRoomController;
    public BroadcastReceiver broadcastReceiver;
    public PickerTask screenShotListener;
    public CallStateListener callStateListener;
    public View audioInfoView;
    public DependencyHolder dependencyHolder;
    public boolean hasPendingRestore;
    public AbsLivePlayerView playerView;
    public DialogManager.RoomListener roomListener;
    public RoomController minimizeService = ServiceManager.getService(IHostBusiness.class).getLiveMinimizeService();
    public CompositeDisposable disposables2 = new CompositeDisposable();
    public DialogManager.Callback dialogCallback = new DialogManager.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    public void onEvent(GiftEffectEvent giftEffectEvent) {
        if (PatchProxy.proxy(new Object[]{giftEffectEvent}, this, changeQuickRedirect, false, 36092).isSupported) {
            return;
        }
        // Only type-2 gift effects are handled, and only while a restore is pending and a
        // dependency holder exists; every path returns without further action.
        if (this.dependencyHolder != null && this.hasPendingRestore && giftEffectEvent.type == 2) {
            if (isViewValid()) {
                int screenOrientation = this.roomContext.screenOrientation;
            }
            return;
        }
    }

    public void onEvent(AudioStateEvent audioStateEvent) {
        if (PatchProxy.proxy(new Object[]{audioStateEvent}, this, changeQuickRedirect, false, 36045).isSupported) {
            return;
        }
        // Pause/resume toggling only applies to the visible fragment with a live player. Events
        // arriving before setup or after teardown are ignored.
        if (this.room != null && getUserVisibleHint() && this.playerWidget != null && this.roomContext != null) {
            ILivePlayerClient client = this.playerClient;
            if (client != null) {
                boolean mute = client.isMute();
                boolean playingState = this.playerClient.getEventHub().getPlaying().getValue() != null
                        ? ((Boolean) this.playerClient.getEventHub().getPlaying().getValue()).booleanValue() : false;
                // The config flag decides whether the client's own isPlaying() or the event hub's
                // last playing value is trusted. A null hub value counts as not playing.
                boolean playing = LiveConfigSettingKeys.FIX_BG_AUDIO_BUG.getValue().booleanValue()
                        ? this.playerClient.isPlaying() : playingState;
                // Pause only when audio is actually audible. Otherwise a muted stream is unmuted
                // first, so resuming makes it heard.
                if (!mute && playing) {
                    this.playerWidget.pauseStream();
                } else {
                    if (mute) {
                        this.playerClient.unmute();
                    }
                    this.playerWidget.resumeStream(true);
                }
            }
        }
    }

    public void onEvent(RoomTypeConfig roomTypeConfig) {
        // Reporting needs a configured report URL and a room that has started broadcasting. If
        // either is missing, the event is dropped silently.
        if (!PatchProxy.proxy(new Object[]{roomTypeConfig}, this, changeQuickRedirect, false, 35978).isSupported && !TextUtils.isEmpty(LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue()) && this.roomContext.roomStatus == RoomStatus.LIVE_STARTED) {
            // Logged-out users are sent to login instead of the report. The report is not reopened
            // after a successful login, and login errors are only logged.
            if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
                // The subscription is kept in disposables2 so it can be disposed together with the
                // fragment's other subscriptions.
                this.disposables2.add(((HostService) GarviNiaSDKContext.getHostService()).user().login(getActivity(), GiftViewModelManager.newBuilder().build()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 36154).isSupported) {
                        return;
                    }
                    Logger.e(throwable.getMessage());
                }));
            } else if (LiveFeatureToggles.isLogOptEnabled()) {
                ((HostService) GarviNiaSDKContext.getHostService()).getActionService().showReportDialog(getActivity(), new IotReportParams(roomTypeConfig.roomId, roomTypeConfig.currentRoomId, roomTypeConfig.secAnchorId, roomTypeConfig.reportScene, roomTypeConfig.audienceId, roomTypeConfig.secAudienceId, null, null, null, null, null, null), 3);
            } else {
                String str = LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue();
                UrlBuilder urlBuilder = new UrlBuilder(str);
                urlBuilder.addString("sec_target_anchor_id", roomTypeConfig.secAnchorId);
                urlBuilder.addLong("room_id", roomTypeConfig.roomId);
                urlBuilder.addLong("current_room_id", roomTypeConfig.currentRoomId);
                urlBuilder.addString("user_id", roomTypeConfig.userId);
                urlBuilder.addInt("is_full_page", 0);
                urlBuilder.addString("target_audience_id", roomTypeConfig.audienceId);
                urlBuilder.addString("sec_target_audience_id", roomTypeConfig.secAudienceId);
                // The scene is worked out only when the event leaves it empty, and the result is
                // written back onto the event. Goods take priority over PK, and a null data center
                // gives an empty scene.
                if (TextUtils.isEmpty(roomTypeConfig.reportScene)) {
                    // Report scene: "ecommerce" when the room sells goods, "pk" while linked in a PK, else empty
                    DataCardTypes dataCardTypes = DataCardTypes.instance;
                    DataCenter center = this.dataCenter;
                    PatchProxyResult sceneResult = PatchProxy.proxy(new Object[]{center}, dataCardTypes,
                            DataCardTypes.changeQuickRedirect, false, 84212);
                    String reportScene;
                    if (sceneResult.isSupported) {
                        reportScene = (String) sceneResult.result;
                    } else {
                        PatchProxyResult goodsResult = PatchProxy.proxy(new Object[]{center}, dataCardTypes,
                                DataCardTypes.changeQuickRedirect, false, 84213);
                        boolean hasCommerceGoods;
                        if (goodsResult.isSupported) {
                            hasCommerceGoods = (Boolean) goodsResult.result;
                        } else if (center != null) {
                            Room currentRoom = center.get("data_room", null);
                            if (currentRoom != null) {
                                hasCommerceGoods = currentRoom.hasCommerceGoods();
                            } else {
                                hasCommerceGoods = false;
                            }
                        } else {
                            hasCommerceGoods = false;
                        }
                        if (hasCommerceGoods) {
                            reportScene = "ecommerce";
                        } else {
                            boolean isPk = false;
                            PatchProxyResult pkResult = PatchProxy.proxy(new Object[]{center}, dataCardTypes,
                                    DataCardTypes.changeQuickRedirect, false, 84211);
                            if (pkResult.isSupported) {
                                isPk = ((Boolean) pkResult.result).booleanValue();
                            } else if (center != null) {
                                int linkState = 0;
                                try {
                                    Object state = center.get("data_link_state", Integer.valueOf(0));
                                    // A link state that is missing or not a Number is treated as
                                    // 0, which means not in PK.
                                    linkState = ((Number) state).intValue();
                                } catch (Exception ignored) {}
                                // PK is signalled by bit 4 of the link state; other bits are
                                // ignored here.
                                isPk = BitFlags.hasFlag(linkState, 4);
                            }
                            reportScene = isPk ? "pk" : "";
                        }
                    }
                    roomTypeConfig.reportScene = reportScene;
                }
                urlBuilder.addString("report_scene", roomTypeConfig.reportScene);
                urlBuilder.addString("show_type", roomTypeConfig.showType);
                String reportType = roomTypeConfig.showType;
                // An explicit show type wins. Otherwise, reporting the anchor themself (secure
                // anchor id equals user id) gives "report_anchor", and anyone else gives
                // "report_user".
                if (TextUtils.isEmpty(reportType)) {
                    if (TextUtils.equals(roomTypeConfig.secAnchorId, roomTypeConfig.userId)) {
                        reportType = "report_anchor";
                    } else {
                        reportType = "report_user";
                    }
                }
                urlBuilder.addString("report_type", reportType);
                urlBuilder.addString("request_page", roomTypeConfig.requestPage);
                urlBuilder.addString("is_reported_user_authorized", roomTypeConfig.isUserAuthorized ? "1" : "0");
                urlBuilder.addInt("anchor_ab_type", LiveSettingKeys.REPORT_ANCHOR_TYPE.getValue().intValue());
                DataFilter dataFilter = EventTracker.getInstance().getFilter(EventParams.class);
                if (dataFilter != null) {
                    urlBuilder.addString("enter_from_merge", (String) dataFilter.getParams().get("enter_from_merge"));
                    urlBuilder.addString("enter_method", (String) dataFilter.getParams().get("enter_method"));
                    urlBuilder.addString("action_type", (String) dataFilter.getParams().get("action_type"));
                    // video_id is added only when it is present, while the other tracking
                    // parameters are always added, null or not.
                    if (dataFilter.getParams().get("video_id") != null) {
                        urlBuilder.addString("video_id", (String) dataFilter.getParams().get("video_id"));
                    }
                }
                DataFilter itemP = EventTracker.getInstance().getFilter(Room.class);
                if (itemP != null) {
                    urlBuilder.addString("request_id", (String) itemP.getParams().get("request_id"));
                    urlBuilder.addString("log_pb", (String) itemP.getParams().get("log_pb"));
                    urlBuilder.addString("anchor_id", (String) itemP.getParams().get("anchor_id"));
                }
                int liveTypeOrdinal = this.roomContext.liveType.ordinal();
                // Live type is mapped by ordinal: 1 is "voice_live", 2 is "third_party", and every
                // other value is "video_live". Reordering the enum would change the reported type.
                urlBuilder.addString("live_type", liveTypeOrdinal != 1 ? liveTypeOrdinal != 2 ? "video_live" : "third_party" : "voice_live");
                urlBuilder.addString("room_layout", this.roomContext.currentRoom.isMediaRoom() ? "media" : "normal");
                urlBuilder.addString("is_sale", this.room.hasCommerceGoods ? "1" : "0");
                urlBuilder.addString("livesdk_profile_hide_confirm", "0");
                // Scene 12 of the interact service is reported as a party function.
                if (ServiceManager.getService(IInteractService.class).getCurrentScene() == 12) {
                    urlBuilder.addString("function_type", "party");
                }
                if (ServiceManager.getService(IInteractService.class).getEvroNexService().isVideoTalking()) {
                    urlBuilder.addString("play_type", "video_friend");
                }
                openWebDialog(urlBuilder.build());
            }
        }
    }

    public void onEvent(JoinResult joinResult) {
        if (PatchProxy.proxy(new Object[]{joinResult}, this, changeQuickRedirect, false, 35962).isSupported) {
            return;
        }
        DialogManager.RoomListener roomListener = this.roomListener;
        if (roomListener != null) {
            roomListener.onJoinResult(joinResult.success);
        }
        // Place the player beside the chat panel in landscape split mode
        if (!PatchProxy.proxy(new Object[]{joinResult}, this, changeQuickRedirect, false, 36034).isSupported) {
            boolean canShowRoomChat = LandscapeChatChecker.canShowRoomChat(this.room);
            boolean isOwner = this.room != null && ServiceManager.getService(IUserService.class).user().getCurrentUserId() == this.room.getOwnerUserId();
            Room currentRoom = this.room;
            boolean isMediaRoom = currentRoom != null && currentRoom.isMediaRoom();
            int screenOrientation = this.roomContext.screenOrientation;
            Context context = getContext();
            // Split mode needs all three: the owner/media-room rule allows it, the room can show
            // chat, and the fragment is still attached (getContext() is non-null). Otherwise the
            // player container keeps its margins.
            if (LandscapeChatChecker.canEnterSplitMode(isOwner, isMediaRoom) && canShowRoomChat && context != null) {
                int rightMargin;
                int bottomMargin;
                if (joinResult.success) {
                    Pair pair = this.dataCenter.get("data_video_size_pair", new Pair(Integer.valueOf(0), Integer.valueOf(0)));
                    // A zero width or height means no video size has been recorded yet; dividing
                    // by a zero height would give an invalid width, so a fixed margin is used
                    // instead.
                    if (((Integer) pair.getFirst()).intValue() > 0 && ((Integer) pair.getSecond()).intValue() > 0) {
                        int screenHeight = ScreenUtils2.getSystemScreenHeight();
                        // In this path the join result's code is used as the chat panel height in
                        // pixels.
                        int panelHeight = joinResult.code;
                        // Video height is the screen height minus 48dp and the panel height. For
                        // example, a 1080px screen with 48dp = 144px and a 300px panel leaves
                        // 636px.
                        float videoHeight = screenHeight - (ScreenUtils2.dpToPxInt(48.0F) + panelHeight);
                        // Width keeps the stream's aspect ratio at that height. For example, a
                        // 1920x1080 stream at 636px high is 1130px wide. The division is done in
                        // float so ratios below one are not truncated to zero.
                        int videoWidth = (int) ((float) ((Integer) pair.getFirst()).intValue()
                                / ((Integer) pair.getSecond()).intValue() * videoHeight);
                        // The right margin takes up the rest of the screen width, so the video
                        // sits flush left at its scaled width.
                        rightMargin = ScreenUtils2.getSystemScreenWidth() - videoWidth;
                        // In immersive mode the status bar takes width on the side being computed,
                        // so it is subtracted to keep the video from overlapping the panel.
                        if (ScreenUtils3.isImmersive(context, false, this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue())) {
                            rightMargin -= ScreenUtils2.getStatusBarHeight();
                        }
                    } else {
                        // Fixed fallback margin used when no usable video size is known.
                        rightMargin = ScreenUtils2.dpToPxInt(498.0F);
                    }
                    bottomMargin = ScreenUtils2.dpToPxInt(48.0F) + joinResult.code;
                } else {
                    rightMargin = ScreenUtils2.dpToPxInt(174.0F);
                    bottomMargin = 0;
                }
                // This read has no default value, so it relies on "data_is_anchor" having been
                // set; a missing value would fail on unboxing.
                int leftMargin = ScreenUtils3.isImmersive(context, false, ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue())
                        ? UIUtils.getStatusBarHeight(context) : 0;
                // A top margin of -3 is passed as it stands, while the other three edges get the
                // computed values.
                UIUtils.updateLayoutMargin(this.playerWidget.playerContainer, leftMargin, -3, rightMargin, bottomMargin);
            }
        }
    }

    @Override
    public void onRoomUpdate(Room room) {}

    @Override
    public void onStateChanged(int state) {}

    @Override
    public void onRelease() {}

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getFragmentTag() {
        return "LivePlayFragment";
    }

    @Override
    public void onRoomConfigurationChanged(Configuration configuration) {}

    public void lambda$made$21(Boolean bool) {
    }

    @Override
    public String getPageName() {
        return "a100.a212";
    }
}

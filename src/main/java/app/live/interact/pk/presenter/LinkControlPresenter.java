/*
 * Coordinates audience-link and cross-room battle state for one live room. attachView registers
 * message listeners, then syncRoomStats turns the room's link map into a bit mask of link kinds,
 * and that mask decides which settings requests follow. Their answers are copied into global
 * setting properties, view data and the shared sytaToSettings holder. startInit requests initV2,
 * and applyInitResult stores the returned session, sets the view's link mode and logs the opening.
 * battleMode selects the anchor-side branches, the singleton linkState and dataCenter carry shared
 * state, and detachView finishes an open battle and resets linkState.
 */
package app.live.interact.pk.presenter;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.live.renberex.plantform.api.LinkApis;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.ktvapi.IKtvService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.circleinfo.CircleInfo;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.common.util.ErrorToaster;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.event3.ObservableState;
import com.bytedance.live.datacontext.IMutableNonNull;
import app.events.EventBus;
import app.interact.audience.AudienceEventTracker;
import app.interact.audience.InteractStatReporter;
import app.interact.audience.PkMonitor;
import app.interact.audience.PkStats;
import app.interact.model.AudienceSetting;
import app.interact.model.LinkInitResult;
import app.link.event.InRoomEventLogger;
import app.link.event.LinkLogger;
import app.link.event.SytaToReporter;
import app.link.state.ChangeListener;
import app.linker.model.InviteUserContent;
import app.linker.model.PendingInviteQuery;
import app.sytato.bid.BidViewModel;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.base.robust.LinkInRoomDataHolder;
import app.sytato.playmode.BraveVelUtils;
import app.sytato.playmode.PlayModeReporter;
import app.sytato.proto.SytatoInfo;
import app.sytato.proto.SytatoInfoWithRtcInfo;
import app.sytato.proto.UserDegradeInfo;
import app.sytato.queue.LinkInviteAdapter;
import app.sytato.queue.SytaToRequestManager;
import g.a.a.b.a.r.callback.AnchorEvroNexService;
import g.a.a.b.a.r.callback.GuestEvroNexService;
import g.a.a.b.a.r.callback.LinkInternalService2;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import app.live.avatar.AvatarViewModel;
import app.live.banner.LiveWidgetHost;
import app.live.callback.BitFlags;
import app.live.callback.SignalMarker;
import app.live.camera.EvroNexIntegrationUtils;
import app.live.config.SytaToPolicy;
import app.live.degrade.AudioTalkContext;
import ui.alert.NightAlertDialog;
import app.live.event.IntParam;
import app.live.events.CodeDataHolder;
import app.live.events.SizeHolder;
import app.live.guest.connection.log.AudienceConnectionLogger;
import app.live.sytato.pk.dialog.GroupTipsDialog;
import app.live.interact.linkdistribute.LinkUserFollowGuideDialog;
import app.live.interact.pk.InRoomPkStateEvent;
import app.live.interact.pk.model.CutShortCountResult;
import app.live.ktv.linkutil.KtvLinkHelper;
import app.live.message.SytaToBattlePrecisionMatchMessage;
import app.live.message.SytaToBigEventMessage;
import app.live.message.SytaToGuideMessage;
import app.live.message.SytaToMessage;
import app.live.message.VoiceThemeMessage;
import app.live.message.LinkUserListMessage;
import app.live.message.LinkerMessage;
import app.live.message.SytatoNotifyMessage;
import app.live.message.presenter.BasePresenter2;
import app.live.model3.BattleDetail;
import app.live.model3.BattleScorePair;
import app.live.model3.BattleScorePairInRoom;
import app.live.model3.BattleMode;
import app.live.model3.LinkerDetail;
import app.live.model3.LiveMode;
import app.live.model3.VideoLayout;
import app.live.player.state2.PlayStateHolder;
import app.live.player.user.PaidBiddingConfig;
import app.live.player.user.BraveVelConfig;
import app.live.room.LiveRoomViewModel;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import live.search.params.EventParams;
import app.logging.LogUtils;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.loading.ApiException;
import app.pk.model.dto.AuctionConfig;
import app.pk.model.dto.AuctionStart;
import app.pk.model.dto.BattleSettings;
import app.pk.model.dto.BattleSettingsHolder;
import app.pk.model.dto.ChannelInfo;
import app.pk.model.dto.SytatoSetting;
import app.pk.model.dto.SettingsResponse;
import app.pk.model.dto.SytatoSettings;
import app.pk.model.dto.TeamBattleSetting;
import app.pk.model.dto.VideoPermissionConfig;
import app.prefs.LivePluginProperties;
import app.prefs.LiveSettingKeys2;
import app.ui.util.TimeFormatter;
import live.base.robust.JsonUtils;
import live.interact.scene.PlayModeSettings;
import live.interact.scene.RoomSceneProvider;
import live.interact.scene.Scene;
import live.interact.scene.SceneProvider;
import live.interact.scene.SceneWithExtInfo;
import live.interact.scene.SceneWithPlayMode;
import live.util2.LiveUtils;
import message.type.MessageType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an OnMessageListener it receives the link, battle, setting, guide, theme and big-event
 * message types that attachView registers, all in onMessage. As a follow-guide DismissCallback it
 * passes itself to the LinkUserFollowGuideDialog built for linker message type 27. The view type
 * is LinkControlView, and every UI change made here goes through that interface, a toast or a
 * dialog.
 */
public class LinkControlPresenter extends BasePresenter2<LinkControlPresenter.LinkControlView> implements OnMessageListener, LinkUserFollowGuideDialog.DismissCallback {
    /**
     * Handle passed to each PatchProxy.proxy check in this class. When a check reports
     * isSupported, the method returns at once, or returns the supplied result, and its own body
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true when a SytaToMessage of type 1 (turn on) arrives in onMessage. No code in this
     * class sets it back to false.
     */
    public boolean turnOnReceived;
    /**
     * When non-null, interactListener is removed from it after an invite fails, after an invite is
     * accepted, and in detachView. No code in this class assigns it.
     */
    public SytaToRequestManager interactProvider;
    /**
     * Keeps the follow-guide dialog for linker message type 27 to one showing per presenter. It is
     * set before the dialog is built, so a second message of that type is ignored even while the
     * first dialog is still open.
     */
    public boolean followGuideShown;
    /**
     * Guard for startInit. It is set just before the initV2 request and cleared by
     * onInitV2Success, onInitV2Error, onRtcResponse and onRtcError. While it is true, a second
     * startInit call returns at once and clears any pending play mode.
     */
    public boolean initializing;
    /**
     * The process-wide cross-room holder, shared with other classes through getInstance. This
     * presenter writes pkId, channelId, interactTurnedOn, inPk and likeBonusShown into it, and
     * detachView resets it.
     */
    public LinkCrossRoomDataHolder linkState = LinkCrossRoomDataHolder.getInstance();
    /**
     * Set by the constructor. onAudienceSettingFetched may start an automatic interaction only
     * while this is false.
     */
    public boolean autoInteract = false;
    /**
     * Listener for invite results. Both callbacks remove it from interactProvider, so it handles
     * at most one outcome per registration.
     */
    public LinkInviteAdapter interactListener = new LinkInviteAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInviteFailed(int code, Throwable throwable, long inviteId) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), throwable, Long.valueOf(inviteId)}, this, changeQuickRedirect, false, 14933).isSupported) {
                return;
            }
            // Only an invite flagged as a chiji match has its match-status command reset to 0. The
            // pk match state below is reset to 0 for every failure.
            if (LinkCrossRoomDataHolder.getInstance().isChijiMatch) {
                LinkControlPresenter.this.dataCenter.put("cmd_chiji_match_status", 0);
            }
            // The view may already be detached. In that case the error falls back to a resource
            // toast, which needs no view context.
            LinkControlView view = LinkControlPresenter.this.view;
            if (view != null) {
                ErrorToaster.showError(view.getContext(), throwable);
            } else {
                ToastUtils.showResToast(R.string.garvinia_interact_server_error);
            }
            LinkControlPresenter.this.dataCenter.put("data_pk_match_state", 0);
            LinkControlPresenter presenter = LinkControlPresenter.this;
            SytaToRequestManager provider = presenter.interactProvider;
            if (provider != null) {
                provider.removeListener(presenter.interactListener);
            }
        }

        @Override
        public void onInviteAccepted(int code, Room room, ChannelInfo channelInfo, int scene, long inviteId, int layout) {
            // An accepted invite needs nothing here beyond removing the listener. Acting on the
            // accepted room and channel is left to other listeners of the provider.
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), room, channelInfo, Integer.valueOf(scene), Long.valueOf(inviteId), Integer.valueOf(layout)}, this, changeQuickRedirect, false, 14932).isSupported) {
                return;
            }
            LinkControlPresenter presenter = LinkControlPresenter.this;
            SytaToRequestManager provider = presenter.interactProvider;
            if (provider != null) {
                provider.removeListener(presenter.interactListener);
            }
        }
    };
    /**
     * Fires once, after an active link of kind 2 has been closed so that a video talk can start
     * (see `startEvroNex`). It waits for the play state to drop to 0.
     */
    public ChangeListener<Integer> evroNexCloseObserver = new ChangeListener<Integer>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(Integer state) {
            // The PatchProxy check runs first, and the body acts only on a change to state 0. Any
            // other play-state value is ignored and the observer stays registered.
            if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 14934).isSupported && state.intValue() == 0) {
                LogUtils.error("garvinia_link", "close video interact and open video talk");
                LinkControlPresenter.this.dataCenter.put("data_need_restore_video_interact", Boolean.TRUE);
                // The observer removes itself before starting the new session, so a later return
                // of the play state to 0 cannot start a second video talk.
                PlayStateHolder.getInstance().removeStateObserver(LinkControlPresenter.this.evroNexCloseObserver);
                // targetMode 3 resolves to scene 8 in startInit on a video room. fromAnchor is
                // false, so applyInitResult takes its non-anchor scene-8 logging branch.
                LinkControlPresenter.applyInteractMode(LinkControlPresenter.this, false, false, 3, false, "", true);
            }
        }
    };
    /**
     * Same close-then-start pattern as `evroNexCloseObserver`, used for video KTV. It starts
     * targetMode 4 (scene 13).
     */
    public ChangeListener<Integer> ktvCloseObserver = new ChangeListener<Integer>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(Integer state) {
            if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 14935).isSupported && state.intValue() == 0) {
                LogUtils.error("garvinia_link", "close video interact and open video ktv");
                LinkControlPresenter.this.dataCenter.put("data_need_restore_video_interact", Boolean.TRUE);
                PlayStateHolder.getInstance().removeStateObserver(LinkControlPresenter.this.ktvCloseObserver);
                // As on the video-talk path, `force` is true because the link mode may still be
                // non-zero right after the close.
                LinkControlPresenter.applyInteractMode(LinkControlPresenter.this, false, false, 4, false, "", true);
            }
        }
    };
    /**
     * Replaced on every syncRoomStats call, so after onRoomUpdated it points at the newest room
     * object.
     */
    public Room room;
    /**
     * True selects the branches the code treats as the anchor side (it is copied into a variable
     * named anchor in onMessage). False selects the audience branches.
     */
    public boolean battleMode;
    /**
     * Decides the video or audio path in handleBigEvent, which settings requests attachView sends,
     * and whether syncRoomStats is skipped for third-party streams.
     */
    public LiveMode streamType;
    /**
     * Source of the current room and of the video (EvroNex) and voice (FenneVan) sub-scene
     * providers. Several methods read the current room's value and cast it without a null check.
     */
    public LiveRoomViewModel roomViewModel;
    /**
     * Handed unchanged to LinkUserFollowGuideDialog when the follow guide is shown.
     */
    public SignalMarker followGuideCallback;

    /**
     * Only stores its arguments. No listener is registered and no request is sent until attachView
     * runs. extraFlag is not stored.
     */
    public LinkControlPresenter(Room room, boolean battleMode, boolean autoInteract, LiveMode streamType, boolean extraFlag, LiveRoomViewModel roomViewModel, SignalMarker followGuideCallback) {
        this.room = room;
        this.battleMode = battleMode;
        this.autoInteract = autoInteract;
        this.streamType = streamType;
        this.roomViewModel = roomViewModel;
        this.followGuideCallback = followGuideCallback;
    }

    /**
     * Static entry used by the two close observers. It forwards its arguments in the same order to
     * startInit on the given presenter.
     */
    public static void applyInteractMode(LinkControlPresenter presenter, boolean fromAnchor, boolean directShoot, int targetMode, boolean continueLink, String requestPage, boolean force) {
        if (PatchProxy.proxy(new Object[]{presenter, Byte.valueOf(fromAnchor ? (byte) 1 : (byte) 0), Byte.valueOf(directShoot ? (byte) 1 : (byte) 0),
                Integer.valueOf(targetMode), Byte.valueOf(continueLink ? (byte) 1 : (byte) 0), requestPage, Byte.valueOf(force ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 14968).isSupported) {
            return;
        }
        presenter.startInit(fromAnchor, directShoot, targetMode, continueLink, requestPage, force);
    }

    /**
     * Handles the audience-setting answer requested by startAutoInteractFetch. It copies the
     * top-level apply and verify flags into properties and view data, runs handleSettingList for
     * the paid and auction keys, publishes the list, then maps each key to one property or view
     * flag in the switch below.
     */
    public void handleAudienceSettings(ApiResponse<AudienceSetting> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14967).isSupported) {
            return;
        }
        // A null response or one without data leaves every property unchanged, and the panel
        // command below is not posted either.
        if (response == null || response.data == null) {
            return;
        }
        AudienceSetting audienceSetting = response.data;
        SytaToReporter.reportSettingFetched(audienceSetting.toString(), battleMode);
        LivePluginProperties.VOICE_TALK_APPLY_ENABLED.setValue(audienceSetting.voiceTalkApplyEnabled);
        LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.setValue(audienceSetting.audioChatAcceptNeedVerified);
        view.putData("data_voice_talk_apply_need_verify", audienceSetting.audioChatAcceptNeedVerified);
        LivePluginProperties.VIDEO_TALK_APPLY_ENABLED.setValue(audienceSetting.evroNexApplyEnabled);
        LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.setValue(audienceSetting.bigPartyAcceptNeedVerified);
        view.putData("data_video_talk_apply_need_verify", audienceSetting.bigPartyAcceptNeedVerified);
        // Runs before the per-key switch. The paid, limit and auction keys (41–44, 51, 57, 63–67)
        // are handled there and do not appear in the switch.
        handleSettingList(audienceSetting.settings, "fetchSetting");
        // Publishes the raw list to the shared sytaToSettings holder, so other consumers see the
        // same keys. The getService result is not kept.
        if (audienceSetting.settings != null) {
            ServiceLocator.getService(IInteractService.class);
            IInteractService.sytaToSettings.postValue(audienceSetting.settings);
        }
        // Posted for every answer with data, even an empty settings list, to signal that this
        // fetch has finished.
        dataCenter.put("cmd_open_paid_link_setting_panel_after_fetch_audience_setting", Boolean.TRUE);
        // Each known key writes one property or view flag, and keys not listed fall to default and
        // are ignored. For example, key 24 in plain mode sets LINK_MIC_SUPPORT_ADMIN_OPERATE to
        // true, and in battle mode it also sets the admin-allowed flag in dataCenter.
        for (SytatoSetting sytatoSetting : audienceSetting.settings) {
            switch (sytatoSetting.key) {
                case 18:
                    view.putData("data_audio_chat_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                    break;
                case 37:
                    LivePluginProperties.LINK_PERMISSION_VALUE.setValue(sytatoSetting.value);
                    break;
                case 40:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_GIFT_SETTING);
                    break;
                case 47:
                    LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON);
                    view.putData("data_voice_chat_pre_online_on", sytatoSetting.isPlainMode());
                    break;
                case 28:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.KTV_SCORE_ENABLED);
                    break;
                case 29:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.KTV_ORIGINAL_SINGER_ENABLED);
                    break;
                case 33:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.VIDEO_TALK_CAMERA_ALLOWED);
                    // The avatar is refreshed after the camera permission is stored, so avatar
                    // views reread the new value. When there is no AvatarViewModel instance, only
                    // the property changes.
                    if (AvatarViewModel.getInstance() != null) {
                        AvatarViewModel.getInstance().refreshAvatar();
                    }
                    break;
                case 34:
                    LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA);
                    if (AvatarViewModel.getInstance() != null) {
                        AvatarViewModel.getInstance().refreshAvatar();
                    }
                    break;
                case 61:
                    EvroNexIntegrationUtils.INSTANCE.updateAnchorEnableIntegrationLink(room, dataCenter, sytatoSetting.value);
                    break;
                case 62:
                    EvroNexIntegrationUtils.INSTANCE.updateAnchorEnablePrepareApply(room, dataCenter, sytatoSetting.isPlainMode());
                    break;
                case 10:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_ALLOW_AUDIENCE_APPLY);
                    break;
                case 11:
                    view.putData("data_big_party_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                    break;
                case 12:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_APPLY_FOLLOWER_ONLY);
                    break;
                case 13:
                    view.putData("data_intimate_chat_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                    break;
                case 14:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_APPLY_FANS_ONLY);
                    break;
                case 22:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_SHOW_APPLY_LIST);
                    break;
                case 23:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.AUDIO_LINK_SETTING);
                    break;
                case 24:
                    LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.setValue(sytatoSetting.isPlainMode());
                    setAdminAllowed(sytatoSetting.isPlainMode());
                    break;
                case 25:
                    view.putData("data_support_send_gift_to_official_channel_host", sytatoSetting.isPlainMode());
                    break;
                case 52:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_SEAT_SETTING);
                    // The seat view is refreshed only when an anchor video-talk service exists and
                    // `SytaToPolicy` is enabled. The property is stored in every case.
                    if (AnchorEvroNexService.Holder.getService() != null && SytaToPolicy.isDefaultOpenCamera()) {
                        AnchorEvroNexService.Holder.getService().refreshSeatSetting();
                    }
                    break;
                case 53:
                    // Keys 53–55 are KTV options. The global `LIVE_SYTATO_DISABLE_BIGEVENT`
                    // switch turns all of them off, and then the property is not updated either.
                    if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                        LiveSettingKeys2.KTV_ENABLE_ATMOSPHERE.setValue(sytatoSetting.isPlainMode());
                        // The KTV service gets the new value right away only when the voice
                        // sub-scene is currently 9 (see isKtvMode). Otherwise only the stored
                        // setting changes.
                        if (isKtvMode()) {
                            IKtvService ktvService = ServiceLocator.getService(IKtvService.class);
                            if (ktvService != null) {
                                ktvService.enableAtmosphere(sytatoSetting.isPlainMode());
                            }
                        }
                    }
                    break;
                case 54:
                    if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                        LivePluginProperties.KTV_PREVIEW_SONG_ENABLED.setValue(sytatoSetting.isPlainMode());
                        if (isKtvMode()) {
                            IKtvService ktvService = ServiceLocator.getService(IKtvService.class);
                            if (ktvService != null) {
                                ktvService.enablePreviewSong(sytatoSetting.isPlainMode());
                            }
                        }
                    }
                    break;
                case 55:
                    if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                        LivePluginProperties.KTV_SINGER_SETTING.setValue(sytatoSetting.isPlainMode());
                        if (isKtvMode() && AvatarViewModel.getInstance() != null) {
                            AvatarViewModel.getInstance().refreshAvatar();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the room's battle stats again (LinkStateManager asks for it when an SEI of version 2
     * arrives). The answer goes to `onBattleStatsSuccess` / `onBattleStatsError`.
     */
    public void requestBattleStats(Room room) {
        // startTime comes from the uptime clock and is passed to both callbacks for latency
        // reporting.
        long startTime = SystemClock.uptimeMillis();
        // battleStats is called with the owner id, the room id and 0. The subscription is bound to
        // the presenter's scope provider, so it ends with that scope.
        NetworkManager.getInstance().getService(LinkPKApi.class).battleStats(room.getOwnerUserId(), room.getId(), 0)
                .as(getScopeProvider())
                .subscribe(response -> onBattleStatsSuccess(startTime, response), throwable -> onBattleStatsError(startTime, throwable));
    }

    /**
     * Stores the fresh battle stats in linkState, starts the battle view when the channel shows an
     * active battle layout, and publishes the owner's score. A positive pkId and channel info are
     * needed before the start check can pass.
     */
    public void onBattleStatsSuccess(long startTime, ApiResponse<BattleDetail> response) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(startTime), response}, this, changeQuickRedirect, false, 14954).isSupported) {
            return;
        }
        // PkMonitor always receives the latency. PkStats receives it only on the anchor side.
        PkMonitor.reportStatsSuccess(SystemClock.uptimeMillis() - startTime);
        if (battleMode) {
            PkStats.instance.reportServerApiSuccess("sytato/battle/stats", System.currentTimeMillis() - startTime);
        }
        // The whole response is serialized to JSON and written to linkState as a log command
        // before any field is read.
        linkState.put("cmd_log_link", LiveUtils.createBuilder("LinkControlPresenter getBattleStats").append(JsonUtils.getGson().toJson(response)).toString());
        linkState.bindSytaToInfo(response.data, room);
        linkState.put("data_pk_current_room_interact_info", response);
        BattleDetail battleDetail = response.data;
        if (battleDetail != null) {
            BattleMode battleSetting = battleDetail.battleMode;
            // A battle with mode 2 skips the start check and goes straight to the score loop. A
            // null battle mode also skips it.
            if (battleSetting != null && battleSetting.mode != 2L) {
                VideoLayout videoLayout = battleDetail.channelInfo;
                // This return also skips the score loop. So a non-mode-2 battle with pkId ≤ 0 or
                // no channel info publishes no score to the view model.
                if (linkState.pkId <= 0L || videoLayout == null) {
                    return;
                }
                // Status 1 with layout 4 is the channel state this class treats as a running
                // battle; syncRoomStats uses the same test. interactTurnedOn is cleared before the
                // view is told.
                if (videoLayout.status == 1 && videoLayout.layout == 4) {
                    linkState.interactTurnedOn = false;
                    view.onBattleStart();
                }
            }
        }
        if (battleDetail != null) {
            List<BattleScorePairInRoom> scores = battleDetail.battleScores;
            if (scores != null && !scores.isEmpty()) {
                // Only the pair whose userId equals the room owner's id updates the view model.
                // For example, pairs for users 10 and 20 in a room owned by 20 publish only user
                // 20's score and open state.
                for (BattleScorePair battleScorePair : battleDetail.battleScores) {
                    if (battleScorePair.userId == room.getOwner().getId()) {
                        LiveRoomViewModel liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
                        if (liveRoomViewModel != null) {
                            liveRoomViewModel.getPkOpenState().setValue(battleScorePair.newScoreOpen);
                            liveRoomViewModel.getPkScore().setValue(battleScorePair.score);
                        }
                        // likeBonusShown keeps the team-task like-bonus command to one post per
                        // holder state. reset in detachView may clear it.
                        if (battleScorePair.roomLikeTrigger) {
                            LinkCrossRoomDataHolder holder = linkState;
                            if (!holder.likeBonusShown) {
                                holder.put("cmd_pk_team_task_like_bonus", Integer.valueOf(0));
                                linkState.likeBonusShown = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Failure of requestBattleStats. The error goes to the shared handler and to PkMonitor, and on
     * the anchor side also to PkStats with the elapsed time.
     */
    public void onBattleStatsError(long startTime, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(startTime), throwable}, this, changeQuickRedirect, false, 14977).isSupported) {
            return;
        }
        handleError(throwable);
        PkMonitor.reportStatsError(throwable);
        if (battleMode) {
            PkStats.instance.reportServerApiError("sytato/battle/stats", throwable, System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Marks the video battle as ready once the linker list has at least two entries. For example,
     * battleId 77 with two linkers sets pkId to 77 and calls onVideoLinkersReady. With one linker,
     * or with null data or a null list, nothing changes.
     */
    public void onLinkerCountChanged(Long battleId, ApiResponse<SytatoInfo> response) {
        if (PatchProxy.proxy(new Object[]{battleId, response}, this, changeQuickRedirect, false, 14950).isSupported) {
            return;
        }
        SytatoInfo sytatoInfo = response.data;
        if (sytatoInfo != null && sytatoInfo.linkers != null && sytatoInfo.linkers.size() >= 2) {
            linkState.pkId = battleId.longValue();
            view.onVideoLinkersReady();
        }
    }

    /**
     * The audio twin of onLinkerCountChanged. It uses the same two-linker threshold and ends with
     * onAudioLinkersReady.
     */
    public void onLinkerCountChangedAudio(Long battleId, ApiResponse<SytatoInfo> response) {
        if (PatchProxy.proxy(new Object[]{battleId, response}, this, changeQuickRedirect, false, 14943).isSupported) {
            return;
        }
        SytatoInfo sytatoInfo = response.data;
        if (sytatoInfo != null && sytatoInfo.linkers != null && sytatoInfo.linkers.size() >= 2) {
            linkState.pkId = battleId.longValue();
            view.onAudioLinkersReady();
        }
    }

    /**
     * Success callback of initV2 from startInit. It records the result on the current room,
     * publishes the audio-chat play mode, then either applies the session and moves the pending
     * play mode, or reports a failure and clears it.
     */
    public void onInitV2Success(long startTime, int scene, boolean fromAnchor, String requestPage, ApiResponse<LinkInitResult> response) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(startTime), Integer.valueOf(scene), Byte.valueOf(fromAnchor ? (byte) 1 : (byte) 0), requestPage, response},
                this, changeQuickRedirect, false, 14958).isSupported) {
            return;
        }
        // Cleared first, so every outcome below, including the early return for null data, lets a
        // new startInit run.
        initializing = false;
        LinkInitResult result = response.data;
        if (result == null) {
            clearPendingPlayMode();
            return;
        }
        ((Room) roomViewModel.getCurrentRoom().getValue()).linkInitResult = result;
        if (!CollectionUtils.isEmpty(result.playModes)) {
            // Only the first 24 or 26 in server order is published. For example, [1, 26, 24]
            // publishes 26. A list without either value leaves the data key as it was.
            for (Integer playMode : result.playModes) {
                int intValue = playMode;
                if (intValue == 24 || intValue == 26) {
                    dataCenter.put("data_room_audio_chat_play_mode", Integer.valueOf(intValue));
                    break;
                }
            }
        }
        InRoomEventLogger.logEvent(LiveUtils.createBuilder("init success").append(JsonUtils.getGson().toJson(result)).toString());
        // supportCamera is written here before validation, so it is set even when the result is
        // then rejected as invalid.
        LinkInRoomDataHolder.inst().supportCamera = result.supportCamera;
        // For example, token "x" with `sytaToId` 0 and `sytaToIdStr` "abc" passes. Token "x"
        // with id 0 and an empty string id fails.
        if (!TextUtils.isEmpty(result.accessKey) && (result.sytatoId > 0 || !TextUtils.isEmpty(result.sytatoIdStr))) {
            long cost = System.currentTimeMillis() - startTime;
            SytaToReporter.reportInitSuccess(cost);
            AudienceEventTracker.reportInitSuccess(result.scene, String.valueOf(scene), scene, cost);
            // applyInitResult receives result.scene from the server, not the requested scene. The
            // requested scene appears only in the reports.
            applyInitResult(result, fromAnchor, result.scene, false, false, requestPage);
            // Runs after applyInitResult, whose scene 8 and 12 logging reads the pending play
            // mode. Moving it first would reset it to -1 before that read.
            movePendingPlayModeAfterLinkin();
        } else {
            Exception exception = new Exception("response invalid");
            long cost = System.currentTimeMillis() - startTime;
            SytaToReporter.reportInitFailed(exception, cost);
            AudienceEventTracker.reportInitFailure(String.valueOf(scene), scene, exception, cost);
            // The view receives a fresh Exception, not the reported one with its "response
            // invalid" message.
            view.onInitFailed(new Exception());
            clearPendingPlayMode();
        }
    }

    /**
     * Failure of initV2. initializing is cleared, the error is reported with its elapsed time, the
     * view is told, and a pending play mode is dropped.
     */
    public void onInitV2Error(long startTime, int scene, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(startTime), Integer.valueOf(scene), throwable}, this, changeQuickRedirect, false, 14960).isSupported) {
            return;
        }
        initializing = false;
        handleError(throwable);
        long cost = System.currentTimeMillis() - startTime;
        SytaToReporter.reportInitFailed(throwable, cost);
        AudienceEventTracker.reportInitFailure(String.valueOf(scene), scene, throwable, cost);
        view.onInitFailed(throwable);
        clearPendingPlayMode();
    }

    /**
     * Handles the RTC-info answer used to continue an existing session. With data, it updates the
     * video sub-scene from the answer's scene and play modes, then hands the data to applyRtcInfo.
     */
    public void onRtcResponse(ApiResponse<SytatoInfoWithRtcInfo> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14986).isSupported) {
            return;
        }
        initializing = false;
        if (response != null && response.data != null) {
            SytaToReporter.reportRtcInfo(response.data.toString());
            // The video sub-scene value is cast and used without a null check, unlike
            // applyInitResult, which checks it first.
            SceneProvider sceneProvider = (SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue();
            SytatoInfoWithRtcInfo rtcInfo = response.data;
            sceneProvider.setScene(new SceneWithPlayMode(rtcInfo.scene, rtcInfo.playModes));
            applyRtcInfo(response.data);
            return;
        }
        // An empty answer shows the generic server-error toast and reports the fixed message under
        // the "error" key.
        ToastUtils.showResToast(R.string.garvinia_interact_server_error);
        HashMap<String, Object> map = new HashMap<>();
        map.put("error", "rtcResponse.data is Empty");
        SytaToReporter.reportRtcError(map);
    }

    /**
     * RTC-info failure. It is always reported as "anchor_continue_room_sytato_failed".
     */
    public void onRtcError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 15001).isSupported) {
            return;
        }
        initializing = false;
        // The report runs inline unless `SytaToReporter`'s own hook handles it.
        if (!PatchProxy.proxy(new Object[]{throwable}, null, SytaToReporter.changeQuickRedirect, true, 20431).isSupported) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            SytaToReporter.putError(throwable, map);
            SytaToReporter.reportDefault("anchor_continue_room_sytato_failed", map, false, 4, null);
        }
        // Two API error codes, 10001 and 31001, end without the generic toast. Any other
        // ApiException, and any other throwable, shows it.
        if (throwable instanceof ApiException) {
            int errorCode = ((ApiException) throwable).getErrorCode();
            if (errorCode == 10001 || errorCode == 31001) {
                return;
            }
        }
        ToastUtils.showResToast(R.string.garvinia_interact_server_error);
    }

    /**
     * A pending play mode is kept under the command key as a value of 0 or more, and -1 means
     * none. Only a set value is written back to -1, so an already empty key gets no extra put.
     */
    public final void clearPendingPlayMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14979).isSupported) {
            return;
        }
        DataCenter dataCenter = this.dataCenter;
        if (dataCenter == null) {
            return;
        }
        if (dataCenter.get("cmd_init_video_talk_room_with_pending_play_mode", Integer.valueOf(-1)).intValue() >= 0) {
            this.dataCenter.put("cmd_init_video_talk_room_with_pending_play_mode", Integer.valueOf(-1));
        }
    }

    /**
     * Moves the pending value to the open-after-linkin command. For example, pending 10 becomes
     * cmd_open_play_mode_after_linkin 10, and the pending key returns to -1. A missing or negative
     * value changes nothing.
     */
    public final void movePendingPlayModeAfterLinkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14997).isSupported) {
            return;
        }
        DataCenter dataCenter = this.dataCenter;
        if (dataCenter == null) {
            return;
        }
        int intValue = dataCenter.get("cmd_init_video_talk_room_with_pending_play_mode", Integer.valueOf(-1)).intValue();
        if (intValue >= 0) {
            this.dataCenter.put("cmd_open_play_mode_after_linkin", Integer.valueOf(intValue));
            this.dataCenter.put("cmd_init_video_talk_room_with_pending_play_mode", Integer.valueOf(-1));
        }
    }

    /**
     * Applies an init result to shared state and the view. Callers are onInitV2Success,
     * applyRtcInfo (as an anchor continue) and attachView (restoring a stored result). It copies
     * session fields into LinkInRoomDataHolder, sets the sub-scene, the view's link mode and the
     * play state, then logs an open-success event that depends on fromAnchor and scene.
     */
    public final void applyInitResult(LinkInitResult linkInitResult, boolean fromAnchor, int scene, boolean directShoot, boolean isContinue, String requestPage) {
        Object[] args = {linkInitResult, Byte.valueOf(fromAnchor ? (byte) 1 : (byte) 0), Integer.valueOf(scene),
                Byte.valueOf(directShoot ? (byte) 1 : (byte) 0), Byte.valueOf(isContinue ? (byte) 1 : (byte) 0), requestPage};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 14999).isSupported) {
            return;
        }
        // Stored first, so listeners on the shoot-way key see it before the link mode changes.
        dataCenter.put("data_room_shoot_way", Boolean.valueOf(directShoot));
        LinkInRoomDataHolder holder = LinkInRoomDataHolder.inst();
        // The video sub-scene is set only for non-audio rooms whose sub-scene provider already
        // exists. Audio rooms get a voice scene further down instead.
        if (roomViewModel != null && roomViewModel.getEvroNexRoomSubScene().getValue() != null && !room.isLiveTypeAudio()) {
            ((SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue()).setScene(new SceneWithPlayMode(scene, linkInitResult.playModes));
        }
        // The string id is used when present. Otherwise the numeric id is turned into a string;
        // for example, `sytaToId` 123 with an empty string id gives "123" for both fields.
        if (TextUtils.isEmpty(linkInitResult.sytatoIdStr)) {
            holder.sytatoIdStr = String.valueOf(linkInitResult.sytatoId);
            holder.selfInteractId = String.valueOf(linkInitResult.sytatoId);
        } else {
            holder.sytatoIdStr = holder.selfInteractId = linkInitResult.sytatoIdStr;
        }
        // vendor and the two ext-info fields are overwritten on every call, even with null.
        holder.vendor = linkInitResult.vendor;
        holder.rtcExtInfo = linkInitResult.rtcExtInfo;
        holder.liveCoreExtInfo = linkInitResult.liveCoreExtInfo;
        // The multi-stream infos are replaced only when the result carries them, so a result
        // without them keeps the holder's earlier values.
        MultiLiveCoreInfo multiLiveCoreInfo = linkInitResult.multiLiveCoreInfo;
        if (multiLiveCoreInfo != null) {
            holder.multiLiveCoreInfo = multiLiveCoreInfo;
        }
        MultiRtcInfo multiRtcInfo = linkInitResult.multiRtcInfo;
        if (multiRtcInfo != null) {
            holder.multiRtcInfo = multiRtcInfo;
        }
        LogUtils.error("garvinia_link", "onInitV2Success " + fromAnchor + " " + scene + " " + directShoot + " " + isContinue + " " + linkInitResult);
        LinkInRoomDataHolder.inst().supportCamera = linkInitResult.supportCamera;
        if (roomViewModel != null && room.isLiveTypeAudio()) {
            ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).setScene(new SceneWithExtInfo(scene, directShoot, linkInitResult.rtcExtInfo, linkInitResult.liveCoreExtInfo, linkInitResult.multiLiveCoreInfo));
        }
        // Scene 9 marks KTV as open on the view model, whatever the room type.
        if (scene == 9 && roomViewModel != null) {
            LogUtils.info("garvinia_link", "initV2 set ktv true");
            roomViewModel.isKtvOpen().setValue(Boolean.TRUE);
        }
        // Link-mode mapping: audio rooms get 8. Scenes 8 and 12 get 32 and are stored as
        // VIDEO_TALK_SCENE. Scene 13 gets 32 without storing it. Every other scene gets 2. For
        // example, scene 4 in a video room gives 2.
        if (room.isLiveTypeAudio()) {
            view.setLinkMode(8);
        } else if (scene != 8 && scene != 12) {
            if (scene == 13) {
                view.setLinkMode(32);
            } else {
                view.setLinkMode(2);
                // The event is posted only when the view reports mode 2 back after setLinkMode, so
                // a view that keeps another mode posts nothing.
                if (view.getLinkMode() == 2) {
                    EventBus.getInstance().post(new CodeDataHolder(14));
                }
                // Only scene 4 with the new audience link enabled for this room opens the new
                // audience link view.
                if (scene == 4 && EvroNexIntegrationUtils.INSTANCE.isNewAudienceSytatoEnabled(room)) {
                    view.openNewAudienceLink();
                }
            }
        } else {
            view.setLinkMode(32);
            LivePluginProperties.VIDEO_TALK_SCENE.setValue(scene);
        }
        // Play state 2 is set after every applied result. The close observers above act only when
        // it returns to 0.
        PlayStateHolder.getInstance().setState(2);
        LiveUtils.recordUser(ServiceLocator.getService(IUserService.class).user().getCurrentUser());
        // Logging branches: an anchor start logs the anchor open event, scene 4 logs the audience
        // event, scene 13 logs one event, and scenes 8 and 12 log the talk-room event. Other
        // non-anchor scenes log nothing.
        if (fromAnchor) {
            if (!PatchProxy.proxy(new Object[]{linkInitResult, Integer.valueOf(scene), Byte.valueOf(directShoot ? (byte) 1 : (byte) 0),
                    Byte.valueOf(isContinue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14984).isSupported) {
                HashMap<String, String> map = new HashMap<>();
                if (room.linkInitResult != null) {
                    LinkLogger.putInitParams(map);
                }
                // A KTV open also sends its own event from the same map before is_camera_allow and
                // the later keys are added.
                if (9 == scene) {
                    EventTracker.getInstance().sendLog("anchor_ktv_open_success", map, Room.class, EventParams.class);
                    map.put("is_camera_allow", LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA.getValue().booleanValue() ? "on" : "off");
                }
                map.put("live_type", "voice_live");
                map.put("room_type", "radio");
                if (isContinue) {
                    map.put("is_continue", "continue");
                }
                LinkLogger.putFunctionType(map, scene, null);
                LinkLogger.putAnchorParams(map);
                if (directShoot) {
                    map.put("shoot_way", "direct_shoot");
                } else {
                    map.put("shoot_way", "null");
                }
                CircleInfo circleInfo = room.circleInfo;
                // The circle name is added only when the room has a circle with a positive id.
                if (circleInfo != null && circleInfo.circleId > 0L) {
                    map.put("circle_name", circleInfo.circleName);
                }
                EventParams eventParams = new EventParams();
                eventParams.page = "live_detail";
                eventParams.source = "live";
                eventParams.actionType = "click";
                EventTracker.getInstance().sendLog("anchor_audience_connection_open_success", map, eventParams, Room.class);
            }
        } else if (scene == 4) {
            // Audience-link open event. It always carries function_type "audience" and shoot_way
            // "null", and carries request_page from the caller.
            AudienceConnectionLogger audienceConnectionLogger = AudienceConnectionLogger.INSTANCE;
            CircleInfo circleInfo = room.circleInfo;
            if (!PatchProxy.proxy(new Object[]{requestPage, circleInfo}, audienceConnectionLogger, AudienceConnectionLogger.changeQuickRedirect, false,
                    17958).isSupported) {
                HashMap<String, String> map = new HashMap<>();
                map.put("live_type", "video_live");
                map.put("function_type", "audience");
                map.put("shoot_way", "null");
                map.put("request_page", requestPage);
                if (circleInfo != null) {
                    String circleName = circleInfo.circleName;
                    if (circleName != null) {
                        map.put("circle_name", circleName);
                    }
                }
                // rechargeable_mode is added only when paid-bidding chat is enabled and the
                // bidding config's mode is 1. Any null link in the service, state or config chain
                // leaves biddingMode null and the key absent.
                if (BidViewModel.ChatStateHolder.isEnabled()) {
                    LinkInternalService2 internalService = LinkInternalService2.getInstance();
                    IMutableNonNull<PaidBiddingConfig> biddingState;
                    PaidBiddingConfig biddingConfig;
                    Integer biddingMode;
                    if (internalService != null && (biddingState = internalService.getPaidBiddingConfig()) != null
                            && (biddingConfig = biddingState.getValue()) != null) {
                        biddingMode = biddingConfig.mode;
                    } else {
                        biddingMode = null;
                    }
                    if (biddingMode != null && biddingMode.intValue() == 1) {
                        map.put("rechargeable_mode", "auction");
                    }
                }
                // The audience event takes is_camera_allow from the KTV singer camera setting,
                // read through getPluginValue, and not from the video-talk camera setting that the
                // other branches use.
                map.put("is_camera_allow",
                        ((Boolean) LiveUtils.getPluginValue(LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA, "LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA",
                        "LivePluginProperties.KTV\u2026_SINGER_OPEN_CAMERA.value")).booleanValue() ? "on" : "off");
                EventTracker.getInstance()
                        .sendLog("livesdk_anchor_audience_connection_open_success", map, EventParams.class, Room.class);
            }
        } else if (scene != 8 && scene != 12) {
            // Only scene 13 logs here. The inner scene-12 test cannot match inside this branch, so
            // function_type comes from putFunctionType alone.
            if (scene == 13) {
                HashMap params = LiveUtils.singletonMap("live_type", "video_live");
                LinkLogger.putFunctionType(params, scene, null);
                if (scene == 12) {
                    params.put("function_type", "party");
                }
                List<Integer> playModes = linkInitResult.playModes;
                if (playModes != null && playModes.contains(1)) {
                    params.put("play_type", "video_friend");
                }
                params.put("shoot_way", "live_take_page");
                params.put("is_camera_allow", LivePluginProperties.VIDEO_TALK_CAMERA_ALLOWED.getValue().booleanValue() ? "on" : "off");
                LinkLogger.putEvroNexParams(params);
                EventTracker.getInstance().sendLog("anchor_audience_connection_open_success", params, Room.class);
            }
        } else {
            // Scenes 8 and 12 start from function_type "radio", and scene 12 overrides it with
            // "party" plus a seat_fit_status of on or off, depending on whether play mode 4 is
            // present.
            HashMap params = LiveUtils.mapOfTwo("live_type", "video_live", "function_type", "radio");
            if (scene == 12) {
                params.put("function_type", "party");
                List<Integer> playModes = linkInitResult.playModes;
                if (playModes != null && playModes.contains(4)) {
                    params.put("seat_fit_status", "on");
                } else {
                    params.put("seat_fit_status", "off");
                }
            }
            List<Integer> playModes = linkInitResult.playModes;
            if (playModes != null && playModes.contains(1)) {
                params.put("play_type", "video_friend");
            }
            params.put("is_camera_allow", LivePluginProperties.VIDEO_TALK_CAMERA_ALLOWED.getValue().booleanValue() ? "on" : "off");
            CircleInfo circleInfo = room.circleInfo;
            if (circleInfo != null && circleInfo.circleId > 0L) {
                params.put("circle_name", circleInfo.circleName);
            }
            params.put("shoot_way", "live_take_page");
            LinkLogger.putEvroNexParams(params);
            // enter_from is used once: it is read and then cleared to "". It appears only in the
            // first open-success event after another component sets it.
            String enterFrom = dataCenter.get("data_room_video_talk_log_open_success_for_enter_from", "");
            if (!TextUtils.isEmpty(enterFrom)) {
                params.put("enter_from", enterFrom);
                dataCenter.put("data_room_video_talk_log_open_success_for_enter_from", "");
            }
            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
                // A pending play mode equal to 10 adds play_mode "[ktv]". Any other pending value,
                // or none, adds nothing.
                Object pendingPlayMode = dataCenter.get("cmd_init_video_talk_room_with_pending_play_mode");
                if (pendingPlayMode instanceof Integer && pendingPlayMode.equals(10)) {
                    params.put("play_mode", "[ktv]");
                }
            }
            EventTracker.getInstance().sendLog("anchor_audience_connection_open_success", params, Room.class);
        }
        // The exact shoot way is written only for direct shoots. Otherwise the earlier value under
        // that key stays.
        if (directShoot) {
            dataCenter.put("data_room_shoot_way_exact", "live_take_page");
        }
    }

    /**
     * Turns an RTC-info answer into a LinkInitResult and applies it as an anchor continue. Only
     * scenes 5, 8, 9 and 13 are accepted, and the anchor's id and RTC ext info must be present.
     */
    public final void applyRtcInfo(SytatoInfoWithRtcInfo sytatoInfoWithRtcInfo) {
        boolean isLegal = true;
        if (PatchProxy.proxy(new Object[]{sytatoInfoWithRtcInfo}, this, changeQuickRedirect, false, 14951).isSupported) {
            return;
        }
        int scene = sytatoInfoWithRtcInfo.scene;
        // Other scenes return silently, without the error report that the illegal-data case below
        // sends.
        if (scene != 5 && scene != 8 && scene != 9 && scene != 13) {
            return;
        }
        // checks that the anchor's rtc info and link id are present
        PatchProxyResult result = PatchProxy.proxy(new Object[0], sytatoInfoWithRtcInfo, SytatoInfoWithRtcInfo.changeQuickRedirect, false, 80555);
        // The check may be answered by the hook on `SytatoInfoWithRtcInfo`. Otherwise the inline
        // null/empty test below decides.
        if (result.isSupported) {
            isLegal = (Boolean) result.result;
        } else {
            SytatoInfo anchorInfo = sytatoInfoWithRtcInfo.mainAnchorSytatoInfo;
            if (anchorInfo == null || TextUtils.isEmpty(anchorInfo.sytatoId) || TextUtils.isEmpty(sytatoInfoWithRtcInfo.mainAnchorSytatoInfo.rtcExtInfo)) {
                isLegal = false;
            }
        }
        // An illegal answer is reported with whichever anchor fields exist, and the view is not
        // told.
        if (!isLegal) {
            HashMap params = LiveUtils.singletonMap("error", "rtcResponse.data checkIsLegal is false");
            SytatoInfo anchorInfo = sytatoInfoWithRtcInfo.mainAnchorSytatoInfo;
            if (anchorInfo == null) {
                params.put("errorMsg", "mainAnchorSytatoInfo is null");
            } else {
                params.put("rtcExtInfo", anchorInfo.rtcExtInfo);
                params.put("sytatoIdStr", sytatoInfoWithRtcInfo.mainAnchorSytatoInfo.sytatoId);
            }
            SytaToReporter.reportRtcError(params);
            return;
        }
        // The built result sets sytaToIdStr and leaves accessKey unset. applyInitResult does not
        // check either, and since the string id is non-empty after the legality test, that id is
        // the one stored.
        LinkInitResult linkInitResult = new LinkInitResult();
        SytatoInfo anchorInfo = sytatoInfoWithRtcInfo.mainAnchorSytatoInfo;
        linkInitResult.sytatoIdStr = anchorInfo.sytatoId;
        linkInitResult.vendor = sytatoInfoWithRtcInfo.vendor;
        linkInitResult.rtcExtInfo = anchorInfo.rtcExtInfo;
        linkInitResult.liveCoreExtInfo = sytatoInfoWithRtcInfo.liveCoreExtInfo;
        linkInitResult.supportCamera = sytatoInfoWithRtcInfo.supportCamera;
        linkInitResult.playModes = sytatoInfoWithRtcInfo.playModes;
        // Passed as fromAnchor, directShoot and isContinue all true, so applyInitResult logs the
        // anchor open event with is_continue "continue" and shoot_way "direct_shoot".
        applyInitResult(linkInitResult, true, sytatoInfoWithRtcInfo.scene, true, true, "");
        view.onRtcInfoApplied(sytatoInfoWithRtcInfo);
    }

    /**
     * Stores the room and returns bit flags for its link kinds: 4 for key "1", 0x40 for key "7", 8
     * for an audio room with a link, 2 for a video link, and 32 for talk-room scenes 8, 12 or 13.
     * For example, a video room whose linkMap has only "1" and "7" and no link returns 68. Along
     * the way it updates scenes, link mode and battle state.
     */
    public int syncRoomStats(Room room, boolean skip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room, Byte.valueOf(skip ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 14992);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        this.room = room;
        // With skip, the room is still stored but nothing else runs and the result is 0.
        if (skip) {
            return 0;
        }
        if (!room.isLiveTypeAudio()) {
            Map<String, Long> linkMap = this.room.linkMap;
            // Video rooms close an open video-talk room and post state change 1 in every case
            // except a link map whose only key is "8". A null or empty map also takes this path.
            if (linkMap == null || linkMap.size() >= 2 || !this.room.linkMap.containsKey(String.valueOf(8))) {
                if (BitFlags.hasFlags(view.getLinkMode(), 32)) {
                    view.closeEvroNexRoom();
                }
                dataCenter.put("cmd_video_fennevan_state_change", new SizeHolder(1));
            }
        }
        Map<String, Long> linkMap = this.room.linkMap;
        int linkFlags;
        if (linkMap != null) {
            if (linkMap.containsKey(String.valueOf(8)) || linkMap.containsKey(String.valueOf(12))
                    || linkMap.containsKey(String.valueOf(13))) {
                // When several talk-room keys are present, 13 wins over 12 and 12 over 8. A room
                // without linkerDetail gets null play modes rather than an empty list.
                if (roomViewModel.getEvroNexRoomSubScene().getValue() != null) {
                    ArrayList list = new ArrayList<>();
                    LinkerDetail linkerDetail = room.linkerDetail;
                    if (linkerDetail != null) {
                        List<Long> playModes = linkerDetail.linkerPlayModes;
                        if (playModes != null) {
                            for (Long playMode : playModes) {
                                list.add(Integer.valueOf((int) playMode.longValue()));
                            }
                        }
                    }
                    if (linkMap.containsKey(String.valueOf(13))) {
                        ((SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue()).setScene(new SceneWithPlayMode(13, room.linkerDetail == null ? null : list));
                    } else if (linkMap.containsKey(String.valueOf(12))) {
                        ((SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue()).setScene(new SceneWithPlayMode(12, room.linkerDetail == null ? null : list));
                    } else {
                        ((SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue()).setScene(new SceneWithPlayMode(8, room.linkerDetail == null ? null : list));
                    }
                }
                LinkInRoomDataHolder.inst().data = Boolean.TRUE;
                LinkInRoomDataHolder.inst().supportCamera = this.room.isSupportCamera();
                view.setLinkMode(32);
                // Returning 32 here skips the battle binding, the start check and the anchor
                // cut-short request below.
                return 32;
            }
            if (linkMap.containsKey(String.valueOf(1))) {
                linkFlags = 4;
            } else {
                linkFlags = 0;
            }
            if (linkMap.containsKey(String.valueOf(7))) {
                linkFlags |= 0x40;
            }
            // Audio-talk key "5" adds each play mode from the room's linker detail into the shared
            // PlayModeSettings. The flags are not changed.
            if (linkMap.containsKey(String.valueOf(5))) {
                LinkerDetail linkerDetail = room.linkerDetail;
                if (linkerDetail != null) {
                    List<Long> playModes = linkerDetail.linkerPlayModes;
                    if (playModes != null) {
                        for (Long playMode : playModes) {
                            long longValue = playMode;
                            PlayModeSettings settings = (PlayModeSettings) LiveRoomViewModel.getOrCreate().getPlayModeSettings().getValue();
                            if (settings != null) {
                                settings.addPlayMode((int) longValue);
                            }
                        }
                    }
                }
            }
        } else {
            linkFlags = 0;
        }
        LogUtils.info("garvinia_link",
                LiveUtils.createBuilder("syncRoomStats isWithSytaTo ").append(this.room.isWithSytaTo()).toString());
        if (this.room.isWithSytaTo()) {
            if (this.room.getSytaToInfo() != null) {
                LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.getInstance();
                BattleDetail sytaToInfo = this.room.getSytaToInfo();
                holder.bindSytaToInfo(sytaToInfo, this.room);
                // On the audience side, a mode-2 battle returns before the room is marked linked
                // or the link mode is set.
                if (!battleMode && sytaToInfo != null) {
                    BattleMode battleSetting = sytaToInfo.battleMode;
                    if (battleSetting != null && battleSetting.mode == 2L) {
                        return linkFlags;
                    }
                }
            }
            LinkInRoomDataHolder.inst().data = Boolean.TRUE;
            // A video link counts (flag 2) unless the stream is third-party and the PC audience
            // setting is off. In that case neither the flag nor the link mode is set.
            if (this.room.isLiveTypeAudio()) {
                linkFlags |= 8;
                view.setLinkMode(8);
            } else if (this.room.getStreamType() != LiveMode.THIRD_PARTY
                    || LiveSettingKeys.LIVE_PC_AUDIENCE_INTERACT_ADAPT_ENABLE.getValue().booleanValue()) {
                linkFlags |= 2;
                view.setLinkMode(2);
            }
        }
        // Runs for any room with battle info, whether or not isWithSytaTo matched, so such a room
        // is bound to the holder a second time here.
        if (this.room.getSytaToInfo() != null) {
            HashMap map = new HashMap<>();
            map.put("room_id", this.room.getIdStr());
            map.put("event", "LinkControlPresenter syncRoomStats");
            map.put("anchor_id", String.valueOf(this.room.getOwnerUserId()));
            map.put("link_mic", JsonUtils.getGson().toJson(this.room.getSytaToInfo()));
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_pk", map);
            LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.getInstance();
            BattleDetail sytaToInfo = this.room.getSytaToInfo();
            holder.channelId = sytaToInfo.channelId;
            holder.bindSytaToInfo(sytaToInfo, this.room);
            VideoLayout videoLayout = sytaToInfo.channelInfo;
            BattleMode battleSetting = sytaToInfo.battleMode;
            // A mode-2 battle ends processing here with the flags built so far.
            if (battleSetting != null && battleSetting.mode == 2L) {
                return linkFlags;
            }
            // Reads `battleId` from the holder after `updateSytaToInfo`, so the id that counts is
            // the updated one.
            if (holder.pkId <= 0L || videoLayout == null) {
                return linkFlags;
            }
            // A running battle layout sets linkMap, clears interactTurnedOn and sets inPk before
            // the view is told.
            if (videoLayout.status == 1 && videoLayout.layout == 4) {
                LinkCrossRoomDataHolder state = linkState;
                state.linkMap = this.room.linkMap;
                state.interactTurnedOn = false;
                state.inPk = true;
                // With the brand-opt setting at 2, the audience side also turns off the
                // gift-effect switch.
                if (LiveSettingKeys.LIVE_PK_BRAND_OPT_AUDIENCE.getValue().intValue() == 2 && !battleMode) {
                    ServiceLocator.getService(IGiftCoreService.class).setNeedShowGiftEffectSwitch(false);
                }
                view.onBattleStart();
            }
        }
        // Reached only when no earlier return fired. Talk-room scenes, a mode-2 battle, or a
        // battle without a positive pkId and channel info return before this, and then the
        // anchor's cut-short values are not refreshed.
        if (battleMode) {
            LivePluginProperties.ANCHOR_LINK_MIC_STATS.setValue(this.room.getOwner().getSytaToStats());
            // cutShortCount stores the count, the limit and today's formatted date. Errors go to
            // the shared handler.
            NetworkManager.getInstance().getService(LinkPKApi.class).cutShortCount().as(getScopeProvider()).subscribe(response -> {
                if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 15005).isSupported) {
                    return;
                }
                LivePluginProperties.CUT_SHORT_COUNT.setValue(((CutShortCountResult) response.data).count);
                LivePluginProperties.CUT_SHORT_LIMIT.setValue(((CutShortCountResult) response.data).limit);
                LivePluginProperties.CUT_SHORT_DATE.setValue(TimeFormatter.format(System.currentTimeMillis()));
            }, this::handleError);
        }
        return linkFlags;
    }

    /**
     * Room updates are processed only on the audience side. If the new room has a video, audio or
     * talk-room link (flag 2, 8 or 32), the audience settings are fetched again.
     */
    public void onRoomUpdated(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 15003).isSupported) {
            return;
        }
        if (battleMode) {
            return;
        }
        int linkFlags = syncRoomStats(room, false);
        if (BitFlags.hasFlags(linkFlags, 2) || BitFlags.hasFlags(linkFlags, 8) || BitFlags.hasFlags(linkFlags, 32)) {
            startAutoInteractFetch();
        }
    }

    /**
     * Writes only true, and only in battle mode. A later false leaves an earlier true in
     * dataCenter.
     */
    public final void setAdminAllowed(boolean allowed) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(allowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14965).isSupported) {
            return;
        }
        if (battleMode && allowed) {
            dataCenter.put("data_talk_room_admin_allowed_flag", Boolean.TRUE);
        }
    }

    /**
     * Order matters: super.attachView sets up view and message manager, then the listeners, then
     * syncRoomStats. Its flags decide which settings requests follow. Every subscription is bound
     * to the presenter's scope provider.
     */
    @Override
    public void attachView(LinkControlView linkView) {
        if (PatchProxy.proxy(new Object[]{linkView}, this, changeQuickRedirect, false, 14956).isSupported) {
            return;
        }
        super.attachView(linkView);
        // IntParam events from the bus reach onEvent. Values 1 and 2 open or close, and others are
        // ignored.
        EventBus.getInstance().observe(IntParam.class).as(getScopeProvider()).subscribe(this::onEvent);
        // Listeners are registered only when a message manager exists, and then all nine message
        // types at once.
        IMessageManager manager = this.messageManager;
        if (manager != null) {
            manager.addMessageListener(MessageType.LINK_MIC.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.LINK_SETTING_NOTIFY_MESSAGE.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.SYTATO_CHANNEL_NOTIFY.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE_PRECISION_MATCH.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.LINKER.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.VOICE_LIVE_THEME_MESSAGE.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.LINK_MIC_BIG_EVENT.getIntType(), this);
        }
        // Third-party streams that linkState already marks as linked skip the sync. That yields
        // flags 0 and keeps the stored room.
        int linkFlags = syncRoomStats(this.room, streamType == LiveMode.THIRD_PARTY && linkState.thirdPartySytaTo);
        // The anchor's full audience-setting fetch, which goes to onAudienceSettingFetched with
        // the flags from the sync.
        if (battleMode && LiveSettingKeys.LIVE_INTERACT_AUDIENCE_ENABLE.getValue().booleanValue()) {
            NetworkManager.getInstance().getService(LinkApi.class).getSetting(this.room.getId(), this.room.getOwner().getSecUid()).as(getScopeProvider())
                    .subscribe(response -> onAudienceSettingFetched(linkFlags, response), throwable -> {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14995).isSupported) {
                    return;
                }
                LiveUtils.errorConcatThrowable("anchor fetchAudienceLinkSetting failed ", throwable, "garvinia_link");
                SytaToReporter.reportSettingFailed(throwable, battleMode);
            });
        }
        // An anchor on an audio stream sends a second settings fetch that applies only the verify
        // and apply flags and key 23. When the audience-enable setting is also on, both fetches
        // run.
        if (battleMode && streamType == LiveMode.AUDIO) {
            NetworkManager.getInstance().getService(LinkApi.class).getSetting(this.room.getId(), this.room.getOwner().getSecUid()).as(getScopeProvider())
                    .subscribe(response -> {
                if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 14970).isSupported) {
                    return;
                }
                if (response != null && response.data != null) {
                    AudienceSetting audienceSetting = (AudienceSetting) response.data;
                    SytaToReporter.reportSettingFetched(audienceSetting.toString(), true);
                    LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.setValue(audienceSetting.audioChatAcceptNeedVerified);
                    LivePluginProperties.VOICE_TALK_APPLY_ENABLED.setValue(audienceSetting.voiceTalkApplyEnabled);
                    if (audienceSetting.settings != null) {
                        ServiceLocator.getService(IInteractService.class);
                        IInteractService.sytaToSettings.postValue(audienceSetting.settings);
                    }
                    for (SytatoSetting sytatoSetting : audienceSetting.settings) {
                        if (sytatoSetting.key == 23) {
                            LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.AUDIO_LINK_SETTING);
                        }
                    }
                }
            }, throwable -> {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14941).isSupported) {
                    return;
                }
                LiveUtils.errorConcatThrowable("anchor audio fetchAudienceLinkSetting failed ", throwable, "garvinia_link");
                SytaToReporter.reportSettingFailed(throwable, battleMode);
            });
        } else if (!battleMode && (BitFlags.hasFlags(linkFlags, 2) || BitFlags.hasFlags(linkFlags, 8) || BitFlags.hasFlags(linkFlags, 32))) {
            // An audience member already in a video, audio or talk-room link fetches the audience
            // settings.
            startAutoInteractFetch();
        }
        // The anchor link settings are loaded for the anchor or when the room's link map has key
        // "7" (flag 0x40).
        if (battleMode || BitFlags.hasFlags(linkFlags, 64)) {
            NetworkManager.getInstance().getService(LinkAnchorApi.class).getAnchorLinkSetting(this.room.getId(), this.room.getOwner().getSecUid())
                    .as(getScopeProvider()).subscribe(response -> {
                if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 14973).isSupported) {
                    return;
                }
                if (response != null && response.data != null) {
                    SytatoSettings anchorLinkSetting = ((SettingsResponse) response.data).settings;
                    LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.setValue(anchorLinkSetting.isTurnOn);
                    LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.setValue(anchorLinkSetting.acceptMultiSytato);
                    LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.setValue(anchorLinkSetting.acceptNotFollowerInvite);
                    LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.setValue(anchorLinkSetting.allowGiftToOtherAnchors);
                }
            }, Throwable::printStackTrace);
        }
        // Battle settings, type 0, are loaded for the anchor or when the link map has key "1"
        // (flag 4).
        if (battleMode || BitFlags.hasFlags(linkFlags, 4)) {
            NetworkManager.getInstance().getService(LinkPKApi.class)
                    .getAnchorBattleSetting(this.room.getId(), this.room.getOwner().getSecUid(), this.room.getOwner().getId(), 0)
                    .as(getScopeProvider()).subscribe(response -> {
                if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 14998).isSupported) {
                    return;
                }
                if (response != null && response.data != null) {
                    BattleSettings battleSetting = ((BattleSettingsHolder) response.data).settings;
                    LiveSettingKeys2.ANCHOR_BATTLE_IS_TURN_ON.setValue(battleSetting.isTurnOn);
                    LiveSettingKeys2.ANCHOR_BATTLE_DURATION.setValue(battleSetting.battleDuration);
                    LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.setValue(battleSetting.allowGiftToOtherAnchors);
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE.setValue(battleSetting.acceptFriendInvite);
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE.setValue(battleSetting.acceptPopularityRankInvite);
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE.setValue(battleSetting.acceptHourlyRankInvite);
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE.setValue(battleSetting.acceptNotFollowerInvite);
                }
            }, Throwable::printStackTrace);
        }
        // Team battle settings, type 1, are loaded for the anchor only. A response without
        // teamSetting changes nothing.
        if (battleMode) {
            NetworkManager.getInstance().getService(LinkPKApi.class)
                    .getAnchorBattleSetting(this.room.getId(), this.room.getOwner().getSecUid(), this.room.getOwner().getId(), 1)
                    .as(getScopeProvider()).subscribe(response -> {
                if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 14961).isSupported) {
                    return;
                }
                if (response != null && response.data != null && ((BattleSettingsHolder) response.data).teamSetting != null) {
                    TeamBattleSetting teamSetting = ((BattleSettingsHolder) response.data).teamSetting;
                    LivePluginProperties.TEAM_BATTLE_ACCEPT_INVITE.setValue(teamSetting.acceptInvite);
                    LivePluginProperties.TEAM_BATTLE_ACCEPT_MATCH.setValue(teamSetting.acceptMatch);
                    LivePluginProperties.TEAM_BATTLE_FRIEND_ONLY.setValue(teamSetting.friendOnly);
                }
            }, Throwable::printStackTrace);
        }
        LogUtils.info("garvinia_link",
                LiveUtils.createBuilder("room linkMap=").append(this.room.linkMap).append(" ").append(this.room.linkerDetail).toString());
        Map<String, Long> linkMap = this.room.linkMap;
        // Link-map key "9" marks KTV as open.
        if (linkMap != null && linkMap.containsKey(String.valueOf(9))) {
            roomViewModel.isKtvOpen().setValue(Boolean.TRUE);
        }
        // Chooses the voice sub-scene from the link map. The last default scene code other than 5
        // found in the map wins, and 5 is used only when no other code matched. For example, a map
        // with "5" and "9" gives 9, if 9 is among the default codes.
        Map<String, Long> currentLinkMap = this.room.linkMap;
        if (currentLinkMap != null) {
            boolean containsAudioTalk = currentLinkMap.containsKey(String.valueOf(5));
            int scene = 0;
            for (Integer sceneCode : RoomSceneProvider.DEFAULTS.getSceneCodes()) {
                int intValue = sceneCode;
                if (intValue != 5 && this.room.linkMap.containsKey(String.valueOf(intValue))) {
                    scene = intValue;
                }
            }
            if (scene == 0 && containsAudioTalk) {
                scene = 5;
            }
            LiveRoomViewModel viewModel = roomViewModel;
            if (viewModel != null && viewModel.getVoiceFenneVanSubScene().getValue() != null) {
                ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).setScene(new Scene(scene, false));
            }
        }
        // Restores a stored init result on attach. A nested PatchProxy check can take over this
        // whole step.
        if (this.room.linkInitResult != null
                && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14980).isSupported) {
            Room currentRoom = this.room;
            LinkInitResult linkInitResult = currentRoom.linkInitResult;
            int sytaToScene = linkInitResult.scene;
            LogUtils.error("garvinia_link",
                    LiveUtils.createBuilder("attach initResult=").append(linkInitResult.sytatoId).append(" accessToken=")
                    .append(TextUtils.isEmpty(linkInitResult.accessKey) ? "empty" : "***").append(" initScene=").append(sytaToScene).toString());
            if (!TextUtils.isEmpty(linkInitResult.accessKey) && (linkInitResult.sytatoId > 0 || !TextUtils.isEmpty(linkInitResult.sytatoIdStr))) {
                // Scenes 5, 9 and 10 are applied as anchor starts, and any other scene as an
                // audience start. directShoot is always true here, and the settings fetch follows.
                applyInitResult(linkInitResult, sytaToScene == 5 || sytaToScene == 9 || sytaToScene == 10, sytaToScene, true,
                        false, "");
                startAutoInteractFetch();
            }
        }
    }

    /**
     * Applies the paid, limit and auction keys of a setting list, shared by the fetch paths.
     * Absent keys reset their values: no 67 turns auction off, no 41 sets the intimate count and
     * time to -1, and no 43 does the same for video. For example, a list holding only key 42 with
     * 30 ends with the intimate time at -1. Both configs are then pushed to the view.
     */
    public final void handleSettingList(List<SytatoSetting> list, String source) {
        if (PatchProxy.proxy(new Object[]{list, source}, this, changeQuickRedirect, false, 14987).isSupported) {
            return;
        }
        // A null or empty list returns before any reset, so the earlier values stay.
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean auctionSet = false;
        boolean audienceModeSet = false;
        boolean videoModeSet = false;
        for (SytatoSetting sytatoSetting : list) {
            switch (sytatoSetting.key) {
                case 51: {
                    LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_NECESSARY.setValue(sytatoSetting.value);
                    SytatoSetting.SytatoContent content = sytatoSetting.content;
                    if (content != null) {
                        SytatoSetting.ReasonContent reasonContent = content.applicationReasonContent;
                        if (reasonContent != null) {
                            LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_MANUAL.setValue(reasonContent.applicationReasonExample);
                            LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_DEFAULT.setValue(sytatoSetting.content.applicationReasonContent.defaultApplicationReasonExample);
                        }
                    }
                    break;
                }
                // Key 57 always updates the status panel. Value 1 also reports a normal end for
                // the audience and updates the reporter state for the anchor.
                case 57:
                    updateStatusPanel(sytatoSetting);
                    if (sytatoSetting.value == 1) {
                        if (!battleMode) {
                            PlayModeReporter.INSTANCE.onNormalEnd();
                        } else {
                            PlayModeReporter.state.update();
                        }
                    }
                    break;
                case 41:
                    LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT.setValue(sytatoSetting.value);
                    audienceModeSet = true;
                    break;
                case 42:
                    LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME.setValue(sytatoSetting.value);
                    break;
                case 43:
                    LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.setValue(sytatoSetting.value);
                    videoModeSet = true;
                    break;
                case 44:
                    LiveSettingKeys2.VIDEO_TALK_LIMIT_TIME.setValue(sytatoSetting.value);
                    break;
                case 63:
                    handleIntimateCount(sytatoSetting);
                    break;
                case 64:
                    handleInteractPermission(sytatoSetting);
                    break;
                case 65:
                    handleVideoPermission(sytatoSetting);
                    break;
                case 66:
                    handleBiddingFlag(sytatoSetting);
                    break;
                case 67:
                    // Auction prices are stored only when bid content exists. auctionSet becomes
                    // true for any key 67, even without content.
                    if (!PatchProxy.proxy(new Object[]{sytatoSetting}, this, changeQuickRedirect, false, 14978).isSupported) {
                        SytatoSetting.SytatoContent content = sytatoSetting.content;
                        if (content != null) {
                            AuctionConfig auctionConfig = content.bidPaidSytatoContent;
                            if (auctionConfig != null) {
                                LivePluginProperties.AUCTION_START_PRICE.setValue(auctionConfig.startPrice);
                                LivePluginProperties.AUCTION_DURATION.setValue(sytatoSetting.content.bidPaidSytatoContent.bidDuration);
                            }
                        }
                    }
                    auctionSet = true;
                    break;
                default:
                    break;
            }
        }
        LivePluginProperties.AUCTION_SETTING_ENABLED.setValue(auctionSet);
        if (!audienceModeSet) {
            LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT.setValue(-1);
            LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME.setValue(-1);
        }
        BraveVelConfig audienceConfig = BraveVelConfig.getConfig();
        LogUtils.info("garvinia_link_paid",
                LiveUtils.newBuilderTwo2("interactAudienceConfig ", source, " ").append(audienceConfig.toString()).toString());
        if (!videoModeSet) {
            LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.setValue(-1);
            LiveSettingKeys2.VIDEO_TALK_LIMIT_TIME.setValue(-1);
        }
        BraveVelConfig evroNexConfig = BraveVelConfig.getEvroNexConfig();
        LogUtils.info("garvinia_link_paid",
                LiveUtils.newBuilderTwo2("evroNexConfig ", source, " ").append(evroNexConfig.toString()).toString());
        // Both configs are rebuilt from the stored properties and sent to the view only when one
        // is attached.
        LinkControlView view = this.view;
        if (view != null) {
            view.updateAudienceConfig(audienceConfig);
            this.view.updateEvroNexConfig(evroNexConfig);
        }
    }

    /**
     * Requests the audience link settings and sends the answer to handleAudienceSettings. A room
     * without an owner sends nothing. Failures are only logged and reported.
     */
    public void startAutoInteractFetch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14966).isSupported) {
            return;
        }
        Room room = this.room;
        if (room != null && room.getOwner() != null) {
            NetworkManager.getInstance().getService(LinkApi.class).getSetting(this.room.getId(), this.room.getOwner().getSecUid()).as(getScopeProvider())
                    .subscribe(this::handleAudienceSettings, throwable -> {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14953).isSupported) {
                    return;
                }
                LiveUtils.errorConcatThrowable("fetchAudienceLinkSetting failed ", throwable, "garvinia_link");
                SytaToReporter.reportSettingFailed(throwable, battleMode);
            });
        }
    }

    /**
     * Copies the play modes from a message into the room. The anchor writes
     * `linkInitResult.playModes`; the guest writes `linkerDetail.linkerPlayModes` as Longs. Each side
     * then publishes the first play mode 24 or 26 it finds.
     */
    public final void updatePlayModes(SytaToMessage sytaToMessage) {
        if (PatchProxy.proxy(new Object[]{sytaToMessage}, this, changeQuickRedirect, false, 14959).isSupported) {
            return;
        }
        if (battleMode) {
            // The message's list replaces the anchor's playModes in the same expression as the
            // emptiness test, so an empty or null message list also replaces it.
            if (!CollectionUtils.isEmpty(((Room) roomViewModel.getCurrentRoom().getValue()).linkInitResult.playModes = sytaToMessage.playModes)) {
                for (Integer playMode : sytaToMessage.playModes) {
                    int intValue = playMode;
                    if (intValue != 24 && intValue != 26) {
                        continue;
                    }
                    dataCenter.put("data_room_audio_chat_play_mode", Integer.valueOf(intValue));
                    return;
                }
            }
        } else {
            if (((Room) roomViewModel.getCurrentRoom().getValue()).linkerDetail == null) {
                ((Room) roomViewModel.getCurrentRoom().getValue()).linkerDetail = new LinkerDetail();
            }
            // A new list replaces linkerPlayModes each time. A null or empty message list leaves
            // an empty list there rather than null.
            ArrayList<Long> list = new ArrayList<>();
            if (!CollectionUtils.isEmpty(sytaToMessage.playModes)) {
                for (Integer playMode : sytaToMessage.playModes) {
                    list.add(Long.valueOf(playMode.intValue()));
                }
            }
            ((Room) roomViewModel.getCurrentRoom().getValue()).linkerDetail.linkerPlayModes = list;
            if (!CollectionUtils.isEmpty(list)) {
                for (Long playMode : list) {
                    long longValue = playMode;
                    if (longValue != 24L && longValue != 26L) {
                        continue;
                    }
                    dataCenter.put("data_room_audio_chat_play_mode", Integer.valueOf((int) longValue));
                    return;
                }
            }
        }
    }

    /**
     * Price info switches the intimate-paid flag on and stores the maximum and minimum prices cast
     * to int. Without it the flag is switched off and the stored prices keep their old values.
     */
    public final void handleIntimateCount(SytatoSetting sytatoSetting) {
        if (PatchProxy.proxy(new Object[]{sytatoSetting}, this, changeQuickRedirect, false, 14952).isSupported) {
            return;
        }
        SytatoSetting.SytatoContent content = sytatoSetting.content;
        if (content != null && content.priceInfo != null) {
            LivePluginProperties.INTIMATE_PAID_ENABLED.setValue(Boolean.TRUE);
            LivePluginProperties.INTIMATE_MAX_PRICE.setValue((int) sytatoSetting.content.priceInfo.maxPrice);
            LivePluginProperties.INTIMATE_MIN_PRICE.setValue((int) sytatoSetting.content.priceInfo.minPrice);
        } else {
            LivePluginProperties.INTIMATE_PAID_ENABLED.setValue(Boolean.FALSE);
        }
    }

    /**
     * Same rule as handleIntimateCount, for the bidding flag and prices.
     */
    public final void handleBiddingFlag(SytatoSetting sytatoSetting) {
        if (PatchProxy.proxy(new Object[]{sytatoSetting}, this, changeQuickRedirect, false, 14971).isSupported) {
            return;
        }
        SytatoSetting.SytatoContent content = sytatoSetting.content;
        if (content != null && content.priceInfo != null) {
            LivePluginProperties.BIDDING_ENABLED.setValue(Boolean.TRUE);
            LivePluginProperties.BIDDING_MAX_PRICE.setValue((int) sytatoSetting.content.priceInfo.maxPrice);
            LivePluginProperties.BIDDING_MIN_PRICE.setValue((int) sytatoSetting.content.priceInfo.minPrice);
        } else {
            LivePluginProperties.BIDDING_ENABLED.setValue(Boolean.FALSE);
        }
    }

    /**
     * With a bid view model, panelStatus gets the setting value every time, while panelInfo
     * changes only when bid content is present. Without a view or a model, nothing changes.
     */
    public final void updateStatusPanel(SytatoSetting sytatoSetting) {
        if (PatchProxy.proxy(new Object[]{sytatoSetting}, this, changeQuickRedirect, false, 14944).isSupported) {
            return;
        }
        LinkControlView view = this.view;
        if (view != null) {
            BidViewModel bidViewModel = view.getBidViewModel();
            if (bidViewModel != null) {
                SytatoSetting.SytatoContent content = sytatoSetting.content;
                if (content != null) {
                    AuctionStart auctionStart = content.bidPaidSytatoSettingContent;
                    if (auctionStart != null) {
                        bidViewModel.panelInfo.setValue(auctionStart);
                    }
                }
                bidViewModel.panelStatus.setValue(sytatoSetting.value);
            }
        }
    }

    /**
     * Handles big-event messages while the global disable switch is off. Type 1 starts a play mode
     * on the anchor side, type 2 ends the current link, type 3 switches the scene, and type 4 sets
     * hardware echo. Only type 4 runs on the audience side as well.
     */
    public final void handleBigEvent(SytaToBigEventMessage sytaToBigEventMessage) {
        if (PatchProxy.proxy(new Object[]{sytaToBigEventMessage}, this, changeQuickRedirect, false, 14940).isSupported) {
            return;
        }
        if (LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
            return;
        }
        int eventType = sytaToBigEventMessage.msgType;
        // toScene starts at 10, so target mode 13, whose case is empty, switches to scene 10.
        int toScene = 10;
        if (eventType == 1) {
            if (!battleMode) {
                return;
            }
            SytaToBigEventMessage.InitSytatoContent playContent = sytaToBigEventMessage.initSytatoContent;
            if (playContent != null) {
                LiveMode mode = this.streamType;
                // On video, target modes 1–3 start a video talk and 5 starts video KTV. Other
                // modes do nothing.
                if (mode == LiveMode.VIDEO) {
                    int playMode = playContent.targetMode;
                    if (playMode != 1 && playMode != 2 && playMode != 3) {
                        if (playMode == 5) {
                            startVideoKtv();
                        }
                    } else {
                        startEvroNex(false);
                    }
                } else if (mode == LiveMode.AUDIO) {
                    // On audio, target mode 4 starts KTV, 10 and 15 start an audio talk, and 13
                    // starts a party link. Other modes do nothing.
                    int playMode = playContent.targetMode;
                    if (playMode != 4) {
                        if (playMode != 10) {
                            if (playMode == 13) {
                                startPartyLink();
                                return;
                            }
                            if (playMode != 15) {
                                return;
                            }
                        }
                        startAudioTalkLink();
                    } else {
                        startKtvLink();
                    }
                }
            }
        } else if (eventType == 2) {
            // Ending is anchor-only and goes to the video guest service or the audio-talk context,
            // if one exists.
            if (!battleMode) {
                return;
            }
            LiveMode mode = this.streamType;
            if (mode == LiveMode.VIDEO) {
                GuestEvroNexService evroNexService = GuestEvroNexService.Holder.getService();
                if (evroNexService != null) {
                    evroNexService.finishLink();
                }
            } else if (mode == LiveMode.AUDIO) {
                AudioTalkContext audioTalkContext = AudioTalkContext.AudioTalkContextHolder.getInstance();
                if (audioTalkContext != null) {
                    audioTalkContext.finishLink();
                }
            }
        } else if (eventType == 3) {
            if (!battleMode) {
                return;
            }
            SytaToBigEventMessage.SwitchSceneContent switchContent = sytaToBigEventMessage.switchSceneContent;
            if (switchContent != null) {
                int targetMode = switchContent.targetMode;
                // maps the big event target mode to the link scene
                switch (targetMode) {
                    case 1:
                        toScene = 8;
                        break;
                    case 2:
                    case 3:
                        toScene = 12;
                        break;
                    case 4:
                        toScene = 9;
                        break;
                    case 5:
                        toScene = 13;
                        break;
                    case 6:
                        toScene = 1;
                        break;
                    case 7:
                        toScene = 2;
                        break;
                    case 8:
                        toScene = 3;
                        break;
                    case 9:
                        toScene = 4;
                        break;
                    case 10:
                    case 15:
                        toScene = 5;
                        break;
                    case 11:
                        toScene = 6;
                        break;
                    case 12:
                        toScene = 7;
                        break;
                    case 13:
                        break;
                    case 14:
                        toScene = 11;
                        break;
                    default:
                        toScene = 0;
                        break;
                }
                LogUtils.debug("garvinia_link", "big_event switch scene target_mode:" + targetMode + " toScene:" + toScene);
                LiveMode mode = this.streamType;
                if (mode == LiveMode.VIDEO) {
                    GuestEvroNexService evroNexService = GuestEvroNexService.Holder.getService();
                    if (evroNexService == null) {
                        return;
                    }
                    // A video room already on scene 12 that is asked for scene 12 switches the
                    // play mode to 4 instead. For example, target mode 3 passes true and target
                    // mode 2 passes false. Every other case switches the scene.
                    if (roomViewModel.getEvroNexRoomSubScene().isDone() && ((SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue()).getCurrentScene() != null
                            && ((SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue()).getCurrentScene().getScene() == 12 && toScene == 12) {
                        evroNexService.switchPlayMode(4, targetMode == 3, "bigEventMsg");
                    } else {
                        evroNexService.switchScene(toScene, null, "bigevent");
                    }
                } else if (mode == LiveMode.AUDIO) {
                    AudioTalkContext audioTalkContext = AudioTalkContext.AudioTalkContextHolder.getInstance();
                    if (audioTalkContext == null) {
                        return;
                    }
                    // An audio room already on scene 5 that is asked for scene 5 switches the play
                    // mode, with true only for target mode 15. Otherwise the switch passes the
                    // current scene id, or 0 if none.
                    if (roomViewModel.getVoiceFenneVanSubScene().isDone() && ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).getCurrentScene() != null
                            && ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).getCurrentScene().getSceneId() == 5 && toScene == 5) {
                        audioTalkContext.switchPlayMode(targetMode == 15);
                    } else {
                        audioTalkContext.switchScene(roomViewModel.getVoiceFenneVanSubScene().getValue() != null && ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).getCurrentScene() != null
                                ? ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).getCurrentScene().getSceneId() : 0, toScene, "bigevent");
                    }
                }
            }
        } else if (eventType == 4) {
            // Hardware echo is on for every toStatus except 2.
            IKtvService ktvService = ServiceLocator.getService(IKtvService.class);
            if (ktvService != null) {
                ktvService.enableHardwareEcho(sytaToBigEventMessage.switchEarphoneMonitorContent.toStatus != 2);
            }
        }
    }

    /**
     * Without a video permission, the flag is turned off and the stored config becomes a new empty
     * VideoPermissionConfig, so no earlier config remains.
     */
    public final void handleVideoPermission(SytatoSetting sytatoSetting) {
        if (PatchProxy.proxy(new Object[]{sytatoSetting}, this, changeQuickRedirect, false, 15002).isSupported) {
            return;
        }
        SytatoSetting.SytatoContent content = sytatoSetting.content;
        if (content != null && content.videoPermission != null) {
            LivePluginProperties.VIDEO_PERMISSION_ENABLED.setValue(Boolean.TRUE);
            LivePluginProperties.VIDEO_PERMISSION_CONFIG.setValue(sytatoSetting.content.videoPermission);
        } else {
            LivePluginProperties.VIDEO_PERMISSION_ENABLED.setValue(Boolean.FALSE);
            LivePluginProperties.VIDEO_PERMISSION_CONFIG.setValue(new VideoPermissionConfig());
        }
    }

    /**
     * Key 64 is a plain switch stored in INTERACT_PERMISSION.
     */
    public final void handleInteractPermission(SytatoSetting sytatoSetting) {
        if (PatchProxy.proxy(new Object[]{sytatoSetting}, this, changeQuickRedirect, false, 14939).isSupported) {
            return;
        }
        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.INTERACT_PERMISSION);
    }

    /**
     * Starts a link session through initV2. The guards run in order: already initializing, no
     * view, a non-zero link mode without force, a battle in progress. Each refusal drops the
     * pending play mode, so it does not outlive a refused start.
     */
    public final void startInit(boolean fromAnchor, boolean directShoot, int targetMode, boolean continueLink, String requestPage, boolean force) {
        Object[] args = {Byte.valueOf(fromAnchor ? (byte) 1 : (byte) 0), Byte.valueOf(directShoot ? (byte) 1 : (byte) 0), Integer.valueOf(targetMode),
                Byte.valueOf(continueLink ? (byte) 1 : (byte) 0), requestPage, Byte.valueOf(force ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 14993).isSupported) {
            return;
        }
        if (initializing) {
            clearPendingPlayMode();
            return;
        }
        LinkControlView view = this.view;
        if (view == null) {
            clearPendingPlayMode();
            return;
        }
        // force skips only this check. The initializing, view and battle guards still apply.
        if (!force && view.getLinkMode() != 0) {
            clearPendingPlayMode();
            LogUtils.error("garvinia_link", "intercept current mode " + this.view.getLinkMode() + ", targetMode " + targetMode);
            return;
        }
        if (ServiceLocator.getService(IInteractService.class).getPkService().isPkInProgress()) {
            clearPendingPlayMode();
            ToastUtils.showResToast(R.string.garvinia_live_interact_cannot_interact_while_pking);
            return;
        }
        // Set before the request, so a second call made while the request is running is refused
        // until one of the callbacks clears it.
        initializing = true;
        int defaultLinkType;
        // Mode table: 1 gives scene 9 and type 64, 2 gives scene 10 and type 32, and an audio room
        // with any other mode gives scene 5 and type 8. On video, 4 gives scene 13, 3 gives scene
        // 8 (both type 16), and others give scene 4 and type 1. For example, video with target 0
        // and directShoot gives scene 4, type 1, camera 2.
        if (room.isLiveTypeAudio()) {
            defaultLinkType = 8;
        } else {
            defaultLinkType = 1;
        }
        // resolve the init scene and link type from the requested mode
        int scene = 4;
        int linkType = 16;
        if (targetMode == 1) {
            scene = 9;
            linkType = 64;
        } else if (targetMode == 2) {
            scene = 10;
            linkType = 32;
        } else if (room.isLiveTypeAudio()) {
            linkType = defaultLinkType;
            scene = 5;
        } else if (targetMode == 4) {
            scene = 13;
        } else if (targetMode == 3) {
            scene = 8;
        } else {
            linkType = defaultLinkType;
        }
        int cameraType;
        // Only link type 1 carries a camera type: 2 for a direct shoot, 1 otherwise. Every other
        // type sends 0.
        if (linkType == 1) {
            if (directShoot) {
                cameraType = 2;
            } else {
                cameraType = 1;
            }
        } else {
            cameraType = 0;
        }
        long startTime = System.currentTimeMillis();
        Single<ApiResponse<LinkInitResult>> single;
        // A continued link adds the two extra trailing values 0 and 1. Both calls send the scene
        // as a number and as its string.
        if (continueLink) {
            single = NetworkManager.getInstance().getService(LinkApis.class).initV2(room.getId(), 4, linkType, directShoot, scene, String.valueOf(scene), cameraType, 0, 1);
        } else {
            single = NetworkManager.getInstance().getService(LinkApis.class).initV2(room.getId(), 4, linkType, directShoot, scene, String.valueOf(scene), cameraType);
        }
        // The lambdas need an effectively final variable, and scene is reassigned above, so it is
        // copied.
        int initScene = scene;
        single.as(getScopeProvider())
                .subscribe(response -> onInitV2Success(startTime, initScene, fromAnchor, requestPage, response), throwable -> onInitV2Error(startTime, initScene, throwable));
    }

    /**
     * Anchor KTV start: target mode 1 gives scene 9 and link type 64.
     */
    public void startKtvLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14994).isSupported) {
            return;
        }
        startInit(true, false, 1, false, "", false);
    }

    /**
     * Anchor party start: target mode 2 gives scene 10 and link type 32.
     */
    public void startPartyLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14988).isSupported) {
            return;
        }
        startInit(true, false, 2, false, "", false);
    }

    /**
     * Anchor audio-talk start: target mode 0, which on an audio room gives scene 5 and link type
     * 8.
     */
    public void startAudioTalkLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14969).isSupported) {
            return;
        }
        startInit(true, false, 0, false, "", false);
    }

    /**
     * Audience start with target mode 0. On a video room it gives scene 4 and link type 1, with
     * camera type 2 for a direct shoot.
     */
    public void startAutoInteract(boolean directShoot, String requestPage) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(directShoot ? (byte) 1 : (byte) 0), requestPage}, this, changeQuickRedirect, false,
                14985).isSupported) {
            return;
        }
        startInit(false, directShoot, 0, false, requestPage, false);
    }

    /**
     * Starts video KTV (target mode 4, scene 13). If a link widget of kind 2 is showing, it first
     * asks that link to close and waits for ktvCloseObserver to start the session.
     */
    public void startVideoKtv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14957).isSupported) {
            return;
        }
        if (LinkServiceLocator.getLinkInternalService() != null && LinkServiceLocator.getLinkInternalService().isWidgetShown(2)) {
            dataCenter.put("cmd_force_close_linkin_before_evronex", Boolean.TRUE);
            PlayStateHolder.getInstance().addStateObserver(ktvCloseObserver);
        } else {
            startInit(false, false, 4, false, "", false);
        }
    }

    /**
     * The caller's continueLink reaches initV2 only when no widget of kind 2 is showing. The
     * observer path starts with continueLink false.
     */
    public void startEvroNex(boolean continueLink) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(continueLink ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14963).isSupported) {
            return;
        }
        // Same close-then-start rule for video talk, through `evroNexCloseObserver`.
        if (LinkServiceLocator.getLinkInternalService() != null && LinkServiceLocator.getLinkInternalService().isWidgetShown(2)) {
            dataCenter.put("cmd_force_close_linkin_before_evronex", Boolean.TRUE);
            PlayStateHolder.getInstance().addStateObserver(evroNexCloseObserver);
        } else {
            startInit(false, false, 3, continueLink, "", false);
        }
    }

    /**
     * Bus events need an attached view. 1 opens, 2 closes, and any other value is ignored.
     */
    public void onEvent(IntParam intConfig) {
        if (PatchProxy.proxy(new Object[]{intConfig}, this, changeQuickRedirect, false, 15004).isSupported) {
            return;
        }
        LinkControlView view = this.view;
        if (view == null) {
            return;
        }
        int type = intConfig.value;
        if (type != 1) {
            if (type == 2) {
                view.handleEventClose();
            }
        } else {
            view.handleEventOpen();
        }
    }

    /**
     * Routes each registered message by its runtime type, and needs an attached view.
     * SytaToMessage types 1, 4, 17 and 100 are handled. Setting lists, notifications, battle
     * matches, guides, linker messages, themes and big events each have their own branch below.
     */
    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14982).isSupported) {
            return;
        }
        LinkControlView view = this.view;
        if (view == null) {
            return;
        }
        if (message instanceof SytaToMessage) {
            SytaToMessage sytaToMessage = (SytaToMessage) message;
            int type = sytaToMessage.messageType;
            if (type != 1) {
                if (type != 4) {
                    if (type != 17) {
                        // Type 100 reaches only the audience side and only when linkType is not 2.
                        // It marks interaction as turned on, takes the message's channel id and
                        // starts the battle view.
                        if (type == 100 && sytaToMessage.linkType != 2 && !battleMode) {
                            LogUtils.info("garvinia_pk",
                                    LiveUtils.createBuilder("TYPE_ANCHOR_INTERACT_TURN_ON ").append(sytaToMessage.getMessageId()).toString());
                            LinkCrossRoomDataHolder holder = linkState;
                            holder.interactTurnedOn = true;
                            holder.channelId = sytaToMessage.channelId;
                            this.view.onBattleStart();
                        }
                    } else {
                        StringBuilder builder = LiveUtils.createBuilder("TYPE_SWITCH_SCENE layout=").append(sytaToMessage.layout)
                                .append(" sceneInfo=");
                        // The log text comes from the message's hooked toString when present, else
                        // from the inline builder.
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], sytaToMessage,
                                SytaToMessage.changeQuickRedirect, false, 80689);
                        LiveUtils.appendAndLog(builder,
                                result.isSupported ? (String) result.result
                                : LiveUtils.createBuilder("SytaToMsg{scene=").append(sytaToMessage.scene).append(", playModes=").append(sytaToMessage.playModes)
                                .append(", supportCamera=").append(sytaToMessage.supportCamera).append(", type=").append(sytaToMessage.type)
                                .append(", messageId=").append(sytaToMessage.getMessageId()).append('}').toString(), "garvinia_link");
                        // Scene switches are handled only on the audience side. A KTV message
                        // updates the KTV flag, the voice scene and the play modes. A status
                        // message updates camera support and notifies the anchor service.
                        if (!battleMode) {
                            if (KtvLinkHelper.isKtvAnchorMessage(sytaToMessage)) {
                                LiveRoomViewModel viewModel = roomViewModel;
                                if (viewModel != null) {
                                    if (sytaToMessage.scene == 9) {
                                        viewModel.isKtvOpen().setValue(Boolean.TRUE);
                                    } else {
                                        viewModel.isKtvOpen().setValue(Boolean.FALSE);
                                    }
                                    ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).setScene(new Scene(sytaToMessage.getScene(), false));
                                    updatePlayModes(sytaToMessage);
                                }
                            }
                            if (KtvLinkHelper.isSytaToStatusMessage(sytaToMessage)) {
                                LinkInRoomDataHolder.inst().supportCamera = sytaToMessage.supportCamera;
                                if (AnchorEvroNexService.Holder.getService() != null) {
                                    AnchorEvroNexService.Holder.getService().onSwitchScene(sytaToMessage);
                                }
                                // Only scenes 13 and 8 show a switch toast. Other scenes switch
                                // silently.
                                if (sytaToMessage.getScene() == 13) {
                                    ToastUtils.showResToast(R.string.garvinia_live_interact_anchor_switch_to_ktv);
                                } else if (sytaToMessage.getScene() == 8) {
                                    ToastUtils.showResToast(R.string.garvinia_live_interact_anchor_switch_to_chatroom);
                                }
                            }
                        }
                    }
                } else {
                    // Guest state is cleared for every turn-finish message. The finished flag and
                    // the view callback follow only when linkType is not 2.
                    LinkControlWidget.clearGuestState();
                    LiveUtils.appendAndLogInfo(new StringBuilder().append("TYPE_TURN_FINISH layout=").append(sytaToMessage.layout).append(" scene="),
                            sytaToMessage.scene, "garvinia_link");
                    if (sytaToMessage.linkType != 2) {
                        roomViewModel.getTurnFinished().setValue(Boolean.TRUE);
                        this.view.onTurnFinish(sytaToMessage);
                    }
                }
            } else {
                LiveUtils.appendAndLogInfo(LiveUtils.createBuilder("TYPE_TURN_ON layout=").append(sytaToMessage.layout).append(" scene="), sytaToMessage.scene, "garvinia_link");
                turnOnReceived = true;
                if (KtvLinkHelper.isKtvAnchorMessage(sytaToMessage)) {
                    // An anchor-side KTV turn-on refreshes settings and returns. That skips
                    // setLinkMode and the report at the end of this branch.
                    boolean anchor = battleMode;
                    if (anchor) {
                        startAutoInteractFetch();
                        return;
                    }
                    LiveRoomViewModel viewModel = roomViewModel;
                    if (viewModel != null && !anchor) {
                        if (sytaToMessage.scene == 9) {
                            viewModel.isKtvOpen().setValue(Boolean.TRUE);
                        } else {
                            viewModel.isKtvOpen().setValue(Boolean.FALSE);
                        }
                        if (roomViewModel.getVoiceFenneVanSubScene().getValue() != null) {
                            ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).setScene(new Scene(sytaToMessage.getScene(), false));
                        }
                        updatePlayModes(sytaToMessage);
                    }
                    this.view.setLinkMode(8);
                } else if (KtvLinkHelper.isInviteMessage(sytaToMessage)) {
                    // An invite turn-on sets link mode 2 unless the stream is third-party with the
                    // PC setting off. Trigger type 1 also shows an audience toast.
                    if (this.room.getStreamType() != LiveMode.THIRD_PARTY
                            || LiveSettingKeys.LIVE_PC_AUDIENCE_INTERACT_ADAPT_ENABLE.getValue().booleanValue()) {
                        this.view.setLinkMode(2);
                        if (sytaToMessage.triggerType == 1 && !battleMode) {
                            ToastUtils.showResToast(R.string.garvinia_live_interact_guest_turn_on_audience_interact);
                        }
                    }
                } else if (KtvLinkHelper.isSytaToStatusMessage(sytaToMessage) && !battleMode) {
                    // A status turn-on on the audience side sets camera support, the video scene
                    // and link mode 32. Scene 13 gets the video-KTV toast, and any other scene the
                    // invite toast.
                    LinkInRoomDataHolder.inst().supportCamera = sytaToMessage.supportCamera;
                    if (roomViewModel.getEvroNexRoomSubScene().getValue() != null) {
                        ((SceneProvider) roomViewModel.getEvroNexRoomSubScene().getValue()).setScene(new SceneWithPlayMode(sytaToMessage.getScene(), sytaToMessage.playModes));
                    }
                    this.view.setLinkMode(32);
                    if (!battleMode && sytaToMessage.getScene() == 13) {
                        ToastUtils.showResToast(R.string.garvinia_live_video_ktv_guest_turn_on);
                    } else if (!battleMode) {
                        ToastUtils.showResToast(R.string.garvinia_live_interact_guest_turn_on_invite);
                    }
                }
                // Every turn-on that reaches here fetches the audience settings and reports the
                // event with room and anchor ids.
                startAutoInteractFetch();
                HashMap map = new HashMap<>();
                map.put("room_id", this.room.getIdStr());
                map.put("event", "LinkControlPresenter SytaToMessageExtra.TYPE_TURN_ON");
                map.put("anchor_id", String.valueOf(this.room.getOwnerUserId()));
                RoomParamsReporter.getInstance().reportInfoMap("garvinia_pk", map);
            }
        } else if (message instanceof LinkUserListMessage) {
            // A setting-change message is reported, its paid keys are applied with counters that
            // decide which configs are refreshed, and then every key is applied in the second
            // loop.
            LinkUserListMessage settingMessage = (LinkUserListMessage) message;
            String settingText = settingMessage.toString();
            if (!PatchProxy.proxy(new Object[]{settingText}, null, SytaToReporter.changeQuickRedirect, true, 20277).isSupported) {
                HashMap<String, Object> map = new LinkedHashMap<>();
                SytaToReporter.putCommonParams(map);
                map.put("setting_notify", settingText);
                map.put("event_name", "audience_link_setting_msg");
                RoomParamsReporter.getInstance().reportInfoMap("garvinia_link", map);
            }
            List<SytatoSetting> settings = settingMessage.settings;
            if (!PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 14989).isSupported
                    && settings != null && !settings.isEmpty()) {
                // -1 means not seen. A refresh happens only for groups with a seen key. For
                // example, a message with only key 43 refreshes the video config and leaves the
                // audience config alone.
                int audienceMode = -1;
                int audiencePrice = -1;
                int paidStatus = -1;
                int videoMode = -1;
                int videoPrice = -1;
                for (SytatoSetting sytatoSetting : settings) {
                    switch (sytatoSetting.key) {
                        case 51: {
                            paidStatus = sytatoSetting.value;
                            // Value 0 does not overwrite the stored reason setting, but it still
                            // counts as seen and triggers the audience refresh.
                            if (paidStatus != 0) {
                                LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_NECESSARY.setValue(paidStatus);
                            }
                            SytatoSetting.SytatoContent content = sytatoSetting.content;
                            if (content != null) {
                                SytatoSetting.ReasonContent reasonContent = content.applicationReasonContent;
                                if (reasonContent != null) {
                                    LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_MANUAL.setValue(reasonContent.applicationReasonExample);
                                    LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_DEFAULT.setValue(sytatoSetting.content.applicationReasonContent.defaultApplicationReasonExample);
                                }
                            }
                            break;
                        }
                        case 57: {
                            // Status 1 and 2 both report the auction start when bidding chat is
                            // enabled and update the panel. Status 1 also records a normal end,
                            // and other values do nothing.
                            int status = sytatoSetting.value;
                            if (status == 1) {
                                if (BidViewModel.ChatStateHolder.isEnabled()) {
                                    if (!battleMode) {
                                        PlayModeReporter.INSTANCE.onAuctionStart();
                                    } else {
                                        PlayModeReporter.INSTANCE.onAnchorSwitch();
                                        PlayModeReporter.state.update();
                                    }
                                }
                                updateStatusPanel(sytatoSetting);
                                if (!battleMode) {
                                    PlayModeReporter.INSTANCE.onNormalEnd();
                                } else {
                                    PlayModeReporter.state.update();
                                }
                            } else if (status == 2) {
                                if (BidViewModel.ChatStateHolder.isEnabled()) {
                                    if (!battleMode) {
                                        PlayModeReporter.INSTANCE.onAuctionStart();
                                    } else {
                                        PlayModeReporter.INSTANCE.onAnchorSwitch();
                                        PlayModeReporter.state.update();
                                    }
                                }
                                updateStatusPanel(sytatoSetting);
                            }
                            break;
                        }
                        case 41:
                            audienceMode = sytatoSetting.value;
                            LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT.setValue(audienceMode);
                            break;
                        case 42:
                            audiencePrice = sytatoSetting.value;
                            LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME.setValue(audiencePrice);
                            break;
                        case 43:
                            videoMode = sytatoSetting.value;
                            LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.setValue(videoMode);
                            break;
                        case 44:
                            videoPrice = sytatoSetting.value;
                            LiveSettingKeys2.VIDEO_TALK_LIMIT_TIME.setValue(videoPrice);
                            break;
                        // On the audience side, start events are reported before the price update
                        // and the auction end after it.
                        case 63:
                            if (!battleMode) {
                                if (BraveVelUtils.isInteractAudiencePaid()) {
                                    PlayModeReporter.INSTANCE.onNormalStart();
                                }
                                if (BraveVelConfig.getConfig().isOn) {
                                    PlayModeReporter.INSTANCE.onNormalStart();
                                }
                            }
                            handleIntimateCount(sytatoSetting);
                            if (!battleMode) {
                                PlayModeReporter.INSTANCE.onAuctionEnd();
                            }
                            break;
                        case 64:
                            handleInteractPermission(sytatoSetting);
                            break;
                        case 65:
                            handleVideoPermission(sytatoSetting);
                            break;
                        case 66:
                            if (!battleMode && BraveVelUtils.isBiddingPaid()) {
                                PlayModeReporter.INSTANCE.onNormalStart();
                            }
                            handleBiddingFlag(sytatoSetting);
                            if (!battleMode) {
                                PlayModeReporter.INSTANCE.onAuctionEnd();
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (this.view != null) {
                    if (audienceMode >= 0 || audiencePrice >= 0 || paidStatus >= 0) {
                        BraveVelConfig audienceConfig = BraveVelConfig.getConfig();
                        this.view.updateAudienceConfig(audienceConfig);
                        LogUtils.info("garvinia_link_paid", "interactAudienceConfig msg " + audienceConfig.toString());
                    }
                    if (videoMode >= 0 || videoPrice >= 0) {
                        BraveVelConfig evroNexConfig = BraveVelConfig.getEvroNexConfig();
                        this.view.updateEvroNexConfig(evroNexConfig);
                        LogUtils.info("garvinia_link_paid", "evroNexConfig msg " + evroNexConfig.toString());
                    }
                }
            }
            // Second pass over the same list for the non-paid keys. Null entries are skipped.
            for (SytatoSetting sytatoSetting : settingMessage.settings) {
                if (sytatoSetting == null) {
                    continue;
                }
                switch (sytatoSetting.key) {
                    case 4:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.ANCHOR_LINK_INVITE_ENABLED);
                        break;
                    case 7:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.BATTLE_INVITE_ENABLED);
                        break;
                    case 24: {
                        LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.setValue(sytatoSetting.isPlainMode());
                        // Admins see an on or off toast for the change. For other users only the
                        // property and the admin flag change.
                        int allowed = sytatoSetting.isPlainMode() ? 1 : 0;
                        if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) allowed)}, this, changeQuickRedirect,
                                false, 14975).isSupported && ServiceLocator.getService(IUserService.class).user().isAdmin()) {
                            ToastUtils.showResToast(allowed != 0 ? R.string.garvinia_admin_operate_guest_switch_on
                                    : R.string.garvinia_admin_operate_guest_switch_off);
                        }
                        setAdminAllowed(sytatoSetting.isPlainMode());
                        int stillAllowed = sytatoSetting.isPlainMode() ? 1 : 0;
                        // An admin who loses the right has the three dot counters cleared to "".
                        if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) stillAllowed)}, this, changeQuickRedirect,
                                false, 14974).isSupported && ServiceLocator.getService(IUserService.class).user().isAdmin()
                                && stillAllowed == 0) {
                            dataCenter.put("data_interact_number_dot_show", "");
                            dataCenter.put("data_audio_talk_dot_with_number_show", "");
                            dataCenter.put("data_video_talk_dot_with_number_show", "");
                        }
                        break;
                    }
                    case 40:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_GIFT_SETTING);
                        break;
                    // Camera permission from a message is stored and toasted only on the audience
                    // side. The anchor side ignores key 33 here.
                    case 33:
                        if (!battleMode) {
                            LivePluginProperties.VIDEO_TALK_CAMERA_ALLOWED.setValue(sytatoSetting.isPlainMode());
                            ToastUtils.showResToast(sytatoSetting.isPlainMode() ? R.string.garvinia_interact_anchor_open_camera
                                    : R.string.garvinia_interact_anchor_close_camera);
                            if (AvatarViewModel.getInstance() != null) {
                                AvatarViewModel.getInstance().refreshAvatar();
                            }
                        }
                        break;
                    // The audience path breaks before the avatar refresh, and the anchor path only
                    // stores and refreshes. The IntParam it posts also reaches this presenter's
                    // onEvent, where 2 calls handleEventClose and 3 is ignored.
                    case 34:
                        LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA);
                        if (!battleMode) {
                            ToastUtils.showResToast(sytatoSetting.isPlainMode() ? R.string.garvinia_interact_ktv_camera_function_on
                                    : R.string.garvinia_interact_ktv_camera_function_off);
                            LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA.setValue(sytatoSetting.isPlainMode());
                            int cameraEvent = sytatoSetting.isPlainMode() ? 2 : 3;
                            EventBus.getInstance().post(new IntParam(cameraEvent));
                            break;
                        }
                        if (AvatarViewModel.getInstance() != null) {
                            AvatarViewModel.getInstance().refreshAvatar();
                        }
                        break;
                    case 46: {
                        int playMode = sytatoSetting.value;
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(playMode)}, this,
                                changeQuickRedirect, false, 14936).isSupported) {
                            break;
                        }
                        // The anchor swaps 24 and 26 in the stored playModes for the new mode. A
                        // room without an init result only gets the data key.
                        if (battleMode) {
                            if (((Room) roomViewModel.getCurrentRoom().getValue()).linkInitResult != null) {
                                ((Room) roomViewModel.getCurrentRoom().getValue()).linkInitResult.playModes
                                        .remove(Integer.valueOf(24));
                                ((Room) roomViewModel.getCurrentRoom().getValue()).linkInitResult.playModes
                                        .remove(Integer.valueOf(26));
                                ((Room) roomViewModel.getCurrentRoom().getValue()).linkInitResult.playModes
                                        .add(Integer.valueOf(playMode));
                            }
                            dataCenter.put("data_room_audio_chat_play_mode", Integer.valueOf(playMode));
                            break;
                        }
                        // The audience side replaces the linker play modes with a one-item list.
                        // For example, value 26 gives [26] and publishes 26.
                        if (((Room) roomViewModel.getCurrentRoom().getValue()).linkerDetail == null) {
                            ((Room) roomViewModel.getCurrentRoom().getValue()).linkerDetail = new LinkerDetail();
                        }
                        ArrayList<Long> list = new ArrayList<>();
                        long longValue = Long.valueOf(playMode);
                        list.add(Long.valueOf(longValue));
                        ((Room) roomViewModel.getCurrentRoom().getValue()).linkerDetail.linkerPlayModes = list;
                        dataCenter.put("data_room_audio_chat_play_mode", Integer.valueOf((int) longValue));
                        break;
                    }
                    case 47:
                        LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON);
                        this.view.putData("data_voice_chat_pre_online_on", sytatoSetting.isPlainMode());
                        break;
                    case 61:
                        EvroNexIntegrationUtils.INSTANCE.updateAnchorEnableIntegrationLink(this.room, dataCenter, sytatoSetting.value);
                        break;
                    case 62:
                        EvroNexIntegrationUtils.INSTANCE.updateAnchorEnablePrepareApply(this.room, dataCenter, sytatoSetting.isPlainMode());
                        break;
                    case 9:
                        LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY);
                        this.view.putData("data_video_talk_apply_need_verify", sytatoSetting.isPlainMode());
                        break;
                    case 10:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_ALLOW_AUDIENCE_APPLY);
                        break;
                    case 11:
                        LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.BIG_PARTY_SUPPORT_SEND_GIFT_TO_LINKER);
                        this.view.putData("data_big_party_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                        ToastUtils.showResToast(sytatoSetting.isPlainMode() ? R.string.garvinia_send_to_guest_switch_on : R.string.garvinia_send_to_guest_switch_off);
                        break;
                    case 12:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_APPLY_FOLLOWER_ONLY);
                        break;
                    case 13:
                        this.view.putData("data_intimate_chat_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                        ToastUtils.showResToast(sytatoSetting.isPlainMode() ? R.string.garvinia_send_to_guest_switch_on : R.string.garvinia_send_to_guest_switch_off);
                        break;
                    case 14:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_APPLY_FANS_ONLY);
                        break;
                    case 16:
                        LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY);
                        this.view.putData("data_voice_talk_apply_need_verify", sytatoSetting.isPlainMode());
                        break;
                    case 17:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.VOICE_TALK_APPLY_ENABLED);
                        break;
                    case 18:
                        this.view.putData("data_audio_chat_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                        ToastUtils.showResToast(sytatoSetting.isPlainMode() ? R.string.garvinia_send_to_guest_switch_on : R.string.garvinia_send_to_guest_switch_off);
                        break;
                    case 52:
                        LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_SEAT_SETTING);
                        break;
                    case 53:
                        if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                            LiveSettingKeys2.KTV_ENABLE_ATMOSPHERE.setValue(sytatoSetting.isPlainMode());
                            if (isKtvMode()) {
                                IKtvService ktvService = ServiceLocator.getService(IKtvService.class);
                                if (ktvService != null) {
                                    ktvService.enableAtmosphere(sytatoSetting.isPlainMode());
                                }
                            }
                        }
                        break;
                    case 54:
                        if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                            LivePluginProperties.KTV_PREVIEW_SONG_ENABLED.setValue(sytatoSetting.isPlainMode());
                            if (isKtvMode()) {
                                IKtvService ktvService = ServiceLocator.getService(IKtvService.class);
                                if (ktvService != null) {
                                    ktvService.enablePreviewSong(sytatoSetting.isPlainMode());
                                }
                            }
                        }
                        break;
                    case 55:
                        if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                            LivePluginProperties.KTV_SINGER_SETTING.setValue(sytatoSetting.isPlainMode());
                            if (isKtvMode() && AvatarViewModel.getInstance() != null) {
                                AvatarViewModel.getInstance().refreshAvatar();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (message instanceof SytatoNotifyMessage) {
            // Type 1 starts an automatic direct-shoot link for an anchor only while idle with pkId
            // 0. Type 0 shows the message text in a dialog whose two buttons both just dismiss it.
            SytatoNotifyMessage notifyMessage = (SytatoNotifyMessage) message;
            int type = notifyMessage.notifyType;
            if (type == 1) {
                if (battleMode && view.getLinkMode() == 0 && LinkCrossRoomDataHolder.getInstance().pkId == 0L) {
                    LinkInRoomDataHolder.inst().autoLinkFromNotify = true;
                    startAutoInteract(true, "auto");
                }
            } else if (type == 0) {
                NightAlertDialog.Builder builder = new NightAlertDialog.Builder(view.getContext());
                builder.P.message = notifyMessage.toastMsg;
                builder.setNegativeButton(ScreenUtils2.getString(R.string.garvinia_cancel), (DialogInterface dialog, int which) -> {
                    if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect, true, 15000).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }).setPositiveButton(ScreenUtils2.getString(R.string.garvinia_confirm), (DialogInterface dialog, int which) -> {
                    if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect, true, 14937).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }).show();
            }
        } else if (message instanceof SytaToBattlePrecisionMatchMessage) {
            // Precision-match messages are passed to the view only on the anchor side.
            if (battleMode) {
                view.onPrecisionMatch((SytaToBattlePrecisionMatchMessage) message);
            }
        } else if (message instanceof SytaToGuideMessage) {
            // Guide type 3 shows the link guide on the audience side. Types 5 and 6 show create
            // and join group dialogs, but a join for a KTV group is skipped.
            SytaToGuideMessage guideMessage = (SytaToGuideMessage) message;
            long guideType = guideMessage.guidelineType;
            if (guideType == 3L) {
                if (battleMode) {
                    return;
                }
                view.showLinkGuide();
            } else if (guideType == 5L) {
                SytaToGuideMessage.CreateGroupChatGuideContent createContent = guideMessage.createGroupChatGuideContent;
                new GroupTipsDialog(this.view.getContext(), true, createContent.headerText, createContent.bodyText, null, "", "").show();
            } else if (guideType == 6L) {
                SytaToGuideMessage.GroupChatGuideContent groupContent = guideMessage.joinGroupChatGuideContent;
                if (groupContent.groupType == SytaToGuideMessage.GroupType.KtvGroup.value) {
                    return;
                }
                new GroupTipsDialog(this.view.getContext(), false, groupContent.headerText, groupContent.bodyText, groupContent.icons, groupContent.conversationId, groupContent.groupId.toString()).show();
            }
        } else if (message instanceof LinkerMessage) {
            LinkerMessage linkerMessage = (LinkerMessage) message;
            int type = linkerMessage.messageType;
            if (type == 27) {
                // The follow guide needs the setting on and is shown at most once. It then logs a
                // popup event with the current scene, user type and target user.
                if (LiveSettingKeys.LIVE_LINK_FOLLOW_GUIDE.getValue().booleanValue() && !followGuideShown) {
                    followGuideShown = true;
                    new LinkUserFollowGuideDialog(this.view.getContext(), this.view, linkerMessage.followStrongGuideContent, followGuideCallback, this).show();
                    InviteUserContent inviteContent = linkerMessage.followStrongGuideContent;
                    if (!PatchProxy.proxy(new Object[]{inviteContent}, this, changeQuickRedirect, false, 14949).isSupported) {
                        HashMap<String, String> map = new HashMap<>();
                        int currentScene = ServiceLocator.getService(IInteractService.class).getCurrentScene();
                        LinkLogger.putLiveType(map, currentScene);
                        LinkLogger.putFunctionType(map, currentScene, null);
                        LinkLogger.putUserType(map, inviteContent.fromUserType);
                        map.put("action_type", "click");
                        map.put("to_user_id", String.valueOf(inviteContent.toUserId));
                        EventTracker.getInstance()
                                .sendLog("livesdk_guest_connection_follow_popup_show", map, new EventParams(),
                                Room.class);
                    }
                }
            } else if (type == 33) {
                // Mix-stream data goes to whichever anchor and guest video services exist,
                // possibly both.
                if (AnchorEvroNexService.Holder.getService() != null) {
                    AnchorEvroNexService.Holder.getService().setMixStream(linkerMessage);
                }
                if (GuestEvroNexService.Holder.getService() != null) {
                    GuestEvroNexService.Holder.getService().setMixStream(linkerMessage);
                }
            } else if (type == 35 && (battleMode || LinkInRoomDataHolder.inst().data)) {
                // Degrade alerts are handled for the anchor or a linked audience member. Other
                // users fall through to the branch below, which ignores type 35.
                UserDegradeInfo degradeInfo = linkerMessage.degradeAlertContent;
                if (degradeInfo != null) {
                    String degradeContent = degradeInfo.degradeContent;
                    if (!TextUtils.isEmpty(degradeContent)) {
                        try {
                            // The content is parsed as JSON, and only key "ktv_singing_alert"
                            // shows the fixed toast. A parse failure is logged and not rethrown.
                            if ("ktv_singing_alert".equals(new JSONObject(degradeContent).optString("key"))) {
                                ToastUtils.showToast("\u68c0\u6d4b\u5230\u5f53\u524d\u6f14\u5531\u5609\u5bbe\u5361\u987f\u4e25\u91cd\uff0c\u662f\u5426\u5148\u5207\u6b4c\u5e76\u63d0\u9192\u4ed6\u7a0d\u540e\u518d\u8bd5\uff1f");
                            }
                        } catch (JSONException e) {
                            LogUtils.error(getClass().getSimpleName(), "strDegradeContent parse json error");
                        }
                    }
                }
            } else {
                int linkerType = linkerMessage.messageType;
                if (linkerType == 39 || linkerType == 40) {
                    PendingInviteQuery pendingQuery = linkerMessage.prepareApplyContent;
                    if (pendingQuery != null && battleMode && EvroNexIntegrationUtils.INSTANCE.isEvroNexEnabled(this.room, true)) {
                        int count = pendingQuery.count;
                        // Dot text: 0 gives "", 5 gives "5", 150 gives "99+". It is written only
                        // for the anchor with video talk enabled.
                        String dotText = count > 0 ? count > 99 ? "99+" : String.valueOf(count) : "";
                        dataCenter.put("data_video_talk_dot_with_number_show", dotText);
                    }
                }
            }
        } else if (message instanceof VoiceThemeMessage) {
            // Theme types 3 and 4 are added under their own type. Other types, or a null theme,
            // are ignored.
            VoiceThemeMessage themeMessage = (VoiceThemeMessage) message;
            if (themeMessage.theme != null && themeMessage.themeType == 3) {
                ServiceLocator.getService(ILiveSDKService.class).getAudienceThemeManager().addItem(themeMessage.theme, 3);
            }
            if (themeMessage.theme != null && themeMessage.themeType == 4) {
                ServiceLocator.getService(ILiveSDKService.class).getAudienceThemeManager().addItem(themeMessage.theme, 4);
            }
        } else if (message instanceof SytaToBigEventMessage) {
            handleBigEvent((SytaToBigEventMessage) message);
        }
    }

    /**
     * Ends the in-room battle record through finishV3 and posts in-room state change 2 once it
     * succeeds. Errors go to the shared handler.
     */
    public final void finishPkRoom(long battleId, String reason) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(battleId), reason}, this, changeQuickRedirect, false, 14945).isSupported) {
            return;
        }
        // linked is 1 when bit 2 of the stored link state is set. For example, state 3 gives 1 and
        // state 4 gives 0.
        int linked = BitFlags.hasFlags(dataCenter.get("data_link_state", Integer.valueOf(0)).intValue(), 2) ? 1 : 0;
        NetworkManager.getInstance().getService(LinkApi.class).finishV3(battleId, linked, reason).as(getScopeProvider()).subscribe(response -> {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14947).isSupported) {
                return;
            }
            dataCenter.put("cmd_inroompk_state_change", new InRoomPkStateEvent(2));
        }, this::handleError);
    }

    /**
     * True when the voice sub-scene provider exists, has a current scene, and that scene's id is
     * 9.
     */
    public final boolean isKtvMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14962);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return roomViewModel.getVoiceFenneVanSubScene().getValue() != null && ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).getCurrentScene() != null
                && ((RoomSceneProvider) roomViewModel.getVoiceFenneVanSubScene().getValue()).getCurrentScene().getSceneId() == 9;
    }

    /**
     * The anchor's settings handler after attach. It applies each key, shows the gift-to-linker
     * flags to the view only for the link kinds present in linkFlags, runs handleSettingList, may
     * start an automatic interaction, and finally stores the top-level apply limits.
     */
    public void onAudienceSettingFetched(int linkFlags, ApiResponse<AudienceSetting> response) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(linkFlags), response}, this, changeQuickRedirect, false, 14996).isSupported) {
            return;
        }
        if (response == null || response.data == null) {
            return;
        }
        AudienceSetting audienceSetting = response.data;
        if (audienceSetting.settings != null) {
            ServiceLocator.getService(IInteractService.class);
            IInteractService.sytaToSettings.postValue(audienceSetting.settings);
        }
        for (SytatoSetting sytatoSetting : audienceSetting.settings) {
            switch (sytatoSetting.key) {
                case 18:
                    LiveSettingKeys2.AUDIO_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.setValue(sytatoSetting.isPlainMode());
                    // The property is always stored, but the view flag is shown only when the room
                    // has an audio link (flag 8). Keys 11 and 13 follow the same rule with flags
                    // 32 and 2.
                    if (BitFlags.hasFlags(linkFlags, 8)) {
                        view.putData("data_audio_chat_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                    }
                    break;
                case 34:
                    LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA);
                    break;
                case 37:
                    LivePluginProperties.LINK_PERMISSION_VALUE.setValue(sytatoSetting.value);
                    break;
                case 40:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_GIFT_SETTING);
                    break;
                case 47:
                    LiveUtils.applyPlainMode(sytatoSetting, LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON);
                    view.putData("data_voice_chat_pre_online_on", sytatoSetting.isPlainMode());
                    break;
                case 61:
                    EvroNexIntegrationUtils.INSTANCE.updateAnchorEnableIntegrationLink(room, dataCenter, sytatoSetting.value);
                    break;
                case 62:
                    EvroNexIntegrationUtils.INSTANCE.updateAnchorEnablePrepareApply(room, dataCenter, sytatoSetting.isPlainMode());
                    break;
                case 10:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_ALLOW_AUDIENCE_APPLY);
                    break;
                case 11:
                    LiveSettingKeys2.BIG_PARTY_SUPPORT_SEND_GIFT_TO_LINKER.setValue(sytatoSetting.isPlainMode());
                    if (BitFlags.hasFlags(linkFlags, 32)) {
                        view.putData("data_big_party_support_send_gift_to_linker", sytatoSetting.isPlainMode());
                    }
                    break;
                case 12:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_APPLY_FOLLOWER_ONLY);
                    break;
                case 13:
                    LiveSettingKeys2.INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER.setValue(sytatoSetting.isPlainMode());
                    if (BitFlags.hasFlags(linkFlags, 2)) {
                        view.putData("data_intimate_chat_support_send_gift_to_linker",
                                sytatoSetting.isPlainMode());
                    }
                    break;
                case 14:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_APPLY_FANS_ONLY);
                    break;
                case 22:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_SHOW_APPLY_LIST);
                    break;
                case 23:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.AUDIO_LINK_SETTING);
                    break;
                case 24:
                    LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.setValue(sytatoSetting.isPlainMode());
                    setAdminAllowed(sytatoSetting.isPlainMode());
                    break;
                case 25:
                    view.putData("data_support_send_gift_to_official_channel_host",
                            sytatoSetting.isPlainMode());
                    break;
                case 52:
                    LiveUtils.applyPlainMode(sytatoSetting, LivePluginProperties.LINK_SEAT_SETTING);
                    break;
                case 53:
                    if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                        LiveSettingKeys2.KTV_ENABLE_ATMOSPHERE.setValue(sytatoSetting.isPlainMode());
                        if (isKtvMode()) {
                            IKtvService ktvService = ServiceLocator.getService(IKtvService.class);
                            if (ktvService != null) {
                                ktvService.enableAtmosphere(sytatoSetting.isPlainMode());
                            }
                        }
                    }
                    break;
                case 54:
                    if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                        LivePluginProperties.KTV_PREVIEW_SONG_ENABLED.setValue(sytatoSetting.isPlainMode());
                        if (isKtvMode()) {
                            IKtvService ktvService = ServiceLocator.getService(IKtvService.class);
                            if (ktvService != null) {
                                ktvService.enablePreviewSong(sytatoSetting.isPlainMode());
                            }
                        }
                    }
                    break;
                case 55:
                    if (!LiveSettingKeys.LIVE_SYTATO_DISABLE_BIGEVENT.getValue().booleanValue()) {
                        LivePluginProperties.KTV_SINGER_SETTING.setValue(sytatoSetting.isPlainMode());
                        if (isKtvMode() && AvatarViewModel.getInstance() != null) {
                            AvatarViewModel.getInstance().refreshAvatar();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        handleSettingList(audienceSetting.settings, "anchor attach");
        // An automatic link starts only when it was not requested already, on the anchor side,
        // with isTurnOn above 0, on a video stream, and when a stored scene is not 8, 12 or 13. A
        // room without a stored result counts as scene 0.
        if (!autoInteract && battleMode && ((AudienceSetting) response.data).isTurnOn > 0 && streamType == LiveMode.VIDEO) {
            int sytaToScene = room.linkInitResult != null ? room.linkInitResult.scene : 0;
            if (sytaToScene != 12 && sytaToScene != 8 && sytaToScene != 13) {
                LinkInRoomDataHolder.inst().autoLinkOnAttach = true;
                startAutoInteract(false, "auto");
            }
        }
        SytaToReporter.reportSettingFetched(audienceSetting.toString(), battleMode);
        LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.setValue(audienceSetting.bigPartyAcceptNeedVerified);
        LivePluginProperties.VIDEO_TALK_APPLY_ENABLED.setValue(audienceSetting.evroNexApplyEnabled);
        LivePluginProperties.LINK_APPLY_LEVEL_LIMIT.setValue(audienceSetting.levelLimit);
        // These top-level values are written last, so they win over keys 14 and 12 in the same
        // list.
        LivePluginProperties.LINK_APPLY_FANS_ONLY.setValue(audienceSetting.fansOnly);
        LivePluginProperties.LINK_APPLY_FOLLOWER_ONLY.setValue(audienceSetting.followerOnly);
    }

    /**
     * Removes the invite listener. An anchor with a channel finishes the battle: a running PK
     * calls the finish API and then finishPkRoom, and any other state calls finishPkRoom directly.
     * Then linkState is reset, the close observers are removed, and the base class detaches.
     */
    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14991).isSupported) {
            return;
        }
        SytaToRequestManager provider = interactProvider;
        if (provider != null) {
            provider.removeListener(interactListener);
        }
        if (battleMode) {
            LinkCrossRoomDataHolder holder = linkState;
            if (holder.channelId > 0L) {
                LinkCrossRoomDataHolder.PkState pkState = (LinkCrossRoomDataHolder.PkState) holder.get("data_pk_state");
                if (battleMode && pkState == LinkCrossRoomDataHolder.PkState.PK) {
                    long battleId = linkState.pkId;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // With the token setting on, the token is the MD5 hex of battleId, "1",
                    // finishChannelId and finishSecret joined in order. For example, battleId 5
                    // and channel 9 give text starting "519". With the setting off, it is "".
                    String token = LiveConfigSettingKeys.LIVE_PK_API_TOKEN_ENABLE.getValue().booleanValue()
                            ? DigestUtils.md5Hex(battleId + "1" + linkState.finishChannelId + linkState.finishSecret) : "";
                    LinkPKApi api = NetworkManager.getInstance().getService(LinkPKApi.class);
                    LinkCrossRoomDataHolder state = linkState;
                    // battleId and the finish fields are read when the request is built, before
                    // reset runs below, so the reset does not change the request already made.
                    api.finish(battleId, state.finishChannelId, 1, state.finishMode, state.finishScene, state.finishSecret, token).as(getScopeProvider()).subscribe(response -> {
                        if (PatchProxy.proxy(new Object[]{Long.valueOf(battleId), Long.valueOf(uptimeMillis), response}, this,
                                changeQuickRedirect, false, 14990).isSupported) {
                            return;
                        }
                        // finishPkRoom runs after success and after failure alike, so the in-room
                        // record is finished either way.
                        finishPkRoom(battleId, "unusual_close");
                        PkMonitor.reportFinishSuccess(SystemClock.uptimeMillis() - uptimeMillis);
                        InteractStatReporter.reportPkEnd(linkState.pkStatsInfo);
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{Long.valueOf(battleId), throwable}, this, changeQuickRedirect, false, 14972).isSupported) {
                            return;
                        }
                        finishPkRoom(battleId, "unusual_close");
                        PkMonitor.reportFinishError(throwable);
                    });
                } else {
                    // Any state other than PK skips the finish API but still finishes the in-room
                    // record.
                    finishPkRoom(linkState.pkId, "unusual_close");
                }
            }
        }
        // Clears the shared holder for the next room.
        linkState.reset();
        // Removing both observers keeps a pending close-then-start from starting a session after
        // detach.
        PlayStateHolder.getInstance().removeStateObserver(ktvCloseObserver);
        PlayStateHolder.getInstance().removeStateObserver(evroNexCloseObserver);
        super.detachView();
    }

    /**
     * Success of a stop request. The view is told, and the latency is measured on the wall clock
     * from startTime.
     */
    public void onInteractionStopped(long startTime, ApiResponse<Void> response) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(startTime), response}, this, changeQuickRedirect, false, 14955).isSupported) {
            return;
        }
        view.onFinishSuccess();
        PkMonitor.reportStopSuccess(System.currentTimeMillis() - startTime);
    }

    /**
     * Stop failure. The error goes to the shared handler, to PkMonitor and to the view.
     */
    public void onInteractionStopError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14964).isSupported) {
            return;
        }
        handleError(throwable);
        PkMonitor.reportStopError(throwable);
        view.onFinishFailed(throwable);
    }

    /**
     * Everything the presenter asks of its widget: link-mode state, battle and turn callbacks,
     * settings data and config updates, and access to the bid view model.
     */
    public interface LinkControlView extends LiveWidgetHost {
        void onRtcInfoApplied(SytatoInfoWithRtcInfo sytatoInfoWithRtcInfo);

        /**
         * The mode is a bit mask tested with BitFlags.hasFlags. 0 means idle and lets startInit
         * run without force.
         */
        int getLinkMode();

        void onBattleStart();

        void openNewAudienceLink();

        void onTurnFinish(SytaToMessage sytaToMessage);

        void closeEvroNexRoom();

        void handleEventOpen();

        void showLinkGuide();

        /**
         * Stores a boolean under the given data key for other widgets to read.
         */
        void putData(String key, boolean value);

        void updateAudienceConfig(BraveVelConfig braveVelConfig);

        void onFinishSuccess();

        void onAudioLinkersReady();

        BidViewModel getBidViewModel();

        void onInitFailed(Throwable throwable);

        void updateEvroNexConfig(BraveVelConfig braveVelConfig);

        void handleEventClose();

        void onFinishFailed(Throwable throwable);

        void onVideoLinkersReady();

        void onPrecisionMatch(SytaToBattlePrecisionMatchMessage sytaToBattlePrecisionMatchMessage);

        /**
         * This class sets 2 for a video link, 8 for an audio link and 32 for a talk room.
         */
        void setLinkMode(int mode);
    }
}

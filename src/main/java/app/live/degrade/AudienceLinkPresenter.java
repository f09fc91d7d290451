/*
 * Runs the audience side of a live-room mic link: applying to join, cancelling, answering
 * invitations, joining and leaving the RTC channel, and reacting to pushed link, guide, control
 * and chat messages. Each outgoing request sets an in-flight flag, records a start time and routes
 * its result to a matching success or failure handler. That handler clears the flag, reports
 * latency and calls back into the attached LinkView. State is shared across components through the
 * LinkInRoomDataHolder and PlayStateHolder singletons and the "cmd_interact_state_change"
 * DataCenter key, which this presenter both observes and writes. attachView must run before
 * messages and state changes arrive, and onDestroy removes the observer.
 */
package app.live.degrade;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi;
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.ktvapi.IKtvService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.message.presenter.BasePresenter2;
import app.live.events.CodeDataHolder;
import app.live.room.LiveRoomViewModel;
import app.live.banner.LiveWidgetHost;
import app.live.chatroom.proto.LinkApplyData;
import app.live.chatroom.proto.LinkGuestData;
import app.live.chatroom.proto.LinkLeaveData;
import app.live.chatroom.proto.PanelConfig;
import app.interact.model.LinkInitResult;
import app.interact.model.SytatoInfo;
import app.live.config.CacheDataContext;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.message.SytaToGuideMessage;
import app.live.message.SytaToMessage;
import app.live.message.ChatMessage3;
import app.live.message.LinkerMessage;
import app.live.config3.ApplyPosition;
import app.interact.audience.ErrorLogConsumer;
import app.interact.audience.AudienceEventTracker;
import app.interact.audience.InteractStatReporter;
import app.live.player.state2.PlayStateHolder;
import app.link.event.SytaToReporter;
import app.interact.teamfight.FeatureSwitch;
import app.live.ktv.linkutil.KtvLinkHelper;
import app.sytato.subscribe.RoomDataSyncHelper;
import app.common.util.rx.RxTransformers;
import app.common.util.ToastUtils;
import app.logging.LogUtils;
import app.core.ServiceLocator;
import live.base.robust.LinkInRoomDataHolder;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.loading.ApiException;
import message.type.MessageType;
import app.live.model3.LiveMode;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Receives server push messages through onMessage once attachView has registered it with the
 * message manager; all other input arrives through the public request methods and the DataCenter
 * observer.
 */
public class AudienceLinkPresenter extends BasePresenter2<AudienceLinkPresenter.LinkView> implements
        OnMessageListener {

    /**
     * Callbacks the hosting widget implements; the presenter calls them only after it has checked
     * that a view is attached, except in handlers that use view directly.
     */
    public interface LinkView extends LiveWidgetHost {
        boolean isFollowingLinkOn();

        void startRtcEngine(LinkGuestData linkGuestData);

        void showDisconnectNotice(SytaToMessage sytaToMessage);

        void refreshLinkState();

        void showUserInfo(PanelConfig panelConfig);

        void hideLinkPanel();

        void showCancelResult(String logTag);

        void showReplyError(Throwable ex);

        void showReplyResult(SytatoInfo sytatoInfo, int linkInviteReplyType);

        void showUnlinkError(long toUserId, Throwable ex);

        void showUnlinkResult(long toUserId, String linkId);

        void showApplyError(Throwable ex);

        void showKickMessage(LinkerMessage linkerMessage);

        void showControlMessage(SytaToMessage linkerMessage);

        void showApplyResult(LinkApplyData data, int linkType, int applyType);

        void showLeaveResult(LinkLeaveData data);

        void showConnectError(long toUserId, Throwable ex);

        void showConnectSuccess(String tips);

        void showLeaveError(Throwable ex);

        void showJoinError(Throwable e);

        void showKickResult(LinkerMessage msg);

        void updateLinkLayout(int silenceStatus);

        void showGuestInfo(LinkGuestData linkGuestData);

        boolean shouldShowGuide(int linkGuidelineCueThreshold, SytaToGuideMessage.AnchorInfo linkAnchorInfo);

        void hideGuide();

        void showConnectFailure(Throwable ex, String connectionType);
    }

    /**
     * Every method first passes its arguments to PatchProxy together with this redirect; when the
     * returned result reports isSupported, the method returns at once (with the proxied result for
     * non-void methods) and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //加入频道之前 反复取消的问题 把连续的取消要屏蔽掉
    public boolean isCancelling;
    //申请连麦
    public boolean isApplying;
    /**
     * Cleared by onConnectSuccess and onConnectFailed.
     */
    public boolean isInviting;
    //离开频道
    public boolean isLeaving;

    /**
     * Read to choose between cancelling and leaving, to skip duplicate permits and to suppress
     * guides; resetState sets it back to false.
     */
    public boolean isOnline;
    // 是否joinchannel中，并未得到结果
    public boolean isJoining;
    // 引擎开启中，并未被关闭
    public boolean isEngineStarted;
    /**
     * Set when the anchor disconnects this guest while no RTC stop is in progress, or when a
     * ChatMessage3 with action 3 arrives while online; cleared by resetState.
     */
    public boolean needsRestart;
    /**
     * Only passed to the leave-failure report.
     */
    public boolean isRetryable;
    //是否正在执行停止rtc的操作
    public boolean isStoppingRtc;
    //是否正在回复
    public boolean isReplying;
    /**
     * Starts at 200 and is replaced only by an Integer payload carried by a code-5 state change.
     */
    public int maxLinkers = 200;
    /**
     * Guide throttle: set to false once the view shows a guide and back to true after the
     * configured guideInterval seconds elapse.
     */
    public boolean allowGuideMessage = true;
    /**
     * Entries are removed in the permit success and failure handlers; removing an id that is not
     * present leaves the set unchanged.
     */
    public HashSet<Long> pendingUserIds = new HashSet<>();

    /**
     * Holds the token of the last successful channel join.
     */
    public String linkId;
    public Room room;
    /**
     * Disposed in onDestroy; the subscriptions shown here go through autoDispose rather than being
     * added to it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public DataCenter dataCenter;
    public LiveRoomViewModel roomEngineProvider;
    /**
     * Created with a fixed key in the constructor and registered with the interact service;
     * applyLink reads its degraded flag to decide whether to show the degrade toast.
     */
    public CacheDataContext degradeStrategy;

    /**
     * The room must be non-null, since its id is read by every request; dataCenter is dereferenced
     * without checks in attachView, clearLinkState and onDestroy.
     */
    public AudienceLinkPresenter(Room room, DataCenter dataCenter, LiveRoomViewModel roomEngineProvider) {
        this.room = room;
        this.dataCenter = dataCenter;
        this.roomEngineProvider = roomEngineProvider;
        degradeStrategy = CacheDataContext.create("ktv_pre_sytato_warning");
        ServiceLocator.getService(IInteractService.class).addBusinessDegradeStrategy(degradeStrategy);
    }

    /**
     * Registers for four message types only when messageManager exists, but always subscribes
     * kvDataObserver; observeForever keeps it active until onDestroy removes it.
     */
    @Override
    public void attachView(LinkView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24218).isSupported) {
            return;
        }
        super.attachView(view);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.LINK_MIC.getIntType(), this);
            messageManager.addMessageListener(MessageType.LINKER.getIntType(), this);
            messageManager.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.getIntType(), this);
            messageManager.addMessageListener(MessageType.CONTROL.getIntType(), this);
        }
        //添加监听 当cmd_interact_state_change发生变化 则通知handleLinkStatus
        dataCenter.observeForever("cmd_interact_state_change", kvDataObserver);
    }

    /**
     * Skips a null KVData or payload; any other payload is cast to CodeDataHolder, so writers of
     * this key must store that type.
     */
    public Observer<KVData> kvDataObserver = data -> {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24211).isSupported) {
            return;
        }
        if (data == null || data.getData() == null) {
            return;
        }
        handleLinkStatus((CodeDataHolder) data.getData());
    };

    /**
     * Latency helper, for example a start of 1000 with a current time of 1450 gives 450 ms; each
     * report calls it separately, so two reports of one request can differ slightly.
     */
    public final long elapsedSince(long startTimeMs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{startTimeMs}, this, changeQuickRedirect, false, 24225);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return System.currentTimeMillis() - startTimeMs;
    }

    /**
     * Maps the current KTV scene to the layout value sent with apply and reply requests: scene 9
     * gives 64, scene 10 gives 32 and any other scene gives 8. The scene is read once per
     * comparison.
     */
    public final int getLinkLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24205);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (KtvLinkHelper.getCurrentScene() == 9) {
            return 64;
        } else if (KtvLinkHelper.getCurrentScene() == 10) {
            return 32;
        } else {
            return 8;
        }
    }

    /**
     * 发送申请连麦请求。
     */
    public void applyLink(int linkType, String logTag, int applyType, ApplyPosition applyPosition, boolean followEnabled, String applyExtra, String applyLayout, int teamBattleId, int pkTime, int start) {
        // Sends an apply request carrying position, layout, apply type and optional team,
        // paid-time and distribution fields, then hands the response to onApplySuccess or
        // onApplyFailed.
        if (PatchProxy.proxy(new Object[]{linkType, logTag, applyType, applyPosition, followEnabled, applyExtra, applyLayout, teamBattleId, pkTime, start}, this, changeQuickRedirect, false, 24203).isSupported) {
            return;
        }
        // Drops the call while an earlier apply is pending or no view is attached; only the two
        // apply handlers clear isApplying.
        if (isApplying || view == null) {
            return;
        }
        // Separately proxied block: in KTV state 8 it shows the serious-degrade toast if the
        // strategy is degraded, then resets four named business degrade strategies with type 9.
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24223).isSupported){
            if(ServiceLocator.getService(IKtvService.class).isInKtvState(8)){
                if(degradeStrategy != null && degradeStrategy.degraded){
                    ToastUtils.showResToast(R.string.garvinia_link_degrade_tips_serious);
                }
                ServiceLocator.getService(IInteractService.class).resetBusinessDegradeStrategy(9,"ktv_sytato_warning");
                ServiceLocator.getService(IInteractService.class).resetBusinessDegradeStrategy(9,"ktv_singing_warning");
                ServiceLocator.getService(IInteractService.class).resetBusinessDegradeStrategy(9,"ktv_singing_alert");
                ServiceLocator.getService(IInteractService.class).resetBusinessDegradeStrategy(9,"talking_animation");
            }
        }

        // 重置连麦数据
        LinkInRoomDataHolder.inst().followEnabled = false;
        // Stored in the shared holder for later readers; followEnabled is forced to false here and
        // set again from the server's linkType in onApplySuccess.
        LinkInRoomDataHolder.inst().applyType = applyType;
        LinkInRoomDataHolder.inst().applyPosition = applyPosition;
        LinkInRoomDataHolder.inst().applyExtra = applyExtra;
        // Set before the request is built so that repeated taps are dropped by the guard above
        // until a handler runs.
        isApplying = true;
        HashMap<String, String> extra = new HashMap<>();

        // 连麦类型
        extra.put("link_type", String.valueOf(2));
        //位置信息
        extra.put("position", String.valueOf(linkType));
        //区分包麦连聊
        extra.put("layout", String.valueOf(getLinkLayout()));
        extra.put("apply_type", String.valueOf(applyType));
        //跟关连麦状态。
        extra.put("apply_after_follow", String.valueOf(followEnabled));

        // A team id of 0 means no team fight, so the field is omitted.
        if (teamBattleId != 0) {
            extra.put("teamfight_team_id", String.valueOf(teamBattleId));
        }
        // Both values must be non-zero to add the paid fields; applyReason is read from the holder
        // and must be non-null because isEmpty is called on it, and it is sent only when
        // non-empty.
        if (pkTime != 0 && start != 0) {
            extra.put("paid_count", String.valueOf(pkTime));
            extra.put("limited_time", String.valueOf(start));
            String applyReason = LinkInRoomDataHolder.inst().applyReason;
            if (!applyReason.isEmpty()) {
                extra.put("apply_reason", applyReason);
            }
        }

        // Without a DataCenter both the distribution source and the silence status are left out;
        // silence_status ("1" or "0" from the match widget) is added only when the fast-match
        // setting's memory flag equals 1.
        if (dataCenter != null) {
            extra.put("user_distribution_source", (String) dataCenter.get("user_distribution_source", ""));
            String silenceStatus = ChatMatchWidget.silenceOn ? "1" : "0";
            if (LiveSettingKeys.LIVE_FAST_MATCH_SETTINGS.getValue().getEnableSilenceStatusMemory() == 1) {
                extra.put("silence_status", silenceStatus);
            }
        }

        LogUtils.warn("garvinia_link", "apply params=" + extra);
        // Start time used by both handlers to report request latency.
        long startTime = System.currentTimeMillis();
        //申请连麦 服务端返回
        NetworkManager.getInstance().getService(LinkAudienceApi.class)
                .apply(room.getId(), room.getOwnerUserId(), extra)
                .as(autoDispose())
                .subscribe(response -> {
                    // Both callbacks receive the captured startTime, so latency covers the full
                    // round trip.
                    onApplySuccess(teamBattleId, linkType, logTag, applyPosition, startTime, applyLayout, applyType, response);
                }, throwable -> {
                    onApplyFailed(startTime, linkType, throwable);
                });
    }

    /**
     * Clears isApplying before the null checks so that a response with no data still lets a new
     * apply go out.
     */
    public void onApplySuccess(int teamBattleId, int linkType, String logTag, ApplyPosition applyPosition, long startTime, String applyLayout, int applyType, ApiResponse<LinkApplyData> response) {
        if (PatchProxy.proxy(new Object[]{teamBattleId, linkType, logTag, applyPosition, startTime, applyLayout, applyType, response}, this, changeQuickRedirect, false, 24219).isSupported) {
            return;
        }
        LinkApplyData data = response.data;
        isApplying = false;
        if (view == null || data == null) {
            return;
        }
        //记录申请id
        if (TextUtils.isEmpty(data.sytatoIdStr)) {
            // Prefers the string id; for example an empty sytatoIdStr with sytatoId 42 stores
            // "42".
            LinkInRoomDataHolder.inst().applyId = String.valueOf(data.sytatoId);
        } else {
            LinkInRoomDataHolder.inst().applyId = data.sytatoIdStr;
        }
        LinkInRoomDataHolder.inst().followEnabled = data.linkType == 1;
        LinkInRoomDataHolder.inst().audioOnly = data.audioOnly;
        // Play state 1 marks the guest as applying; shouldInterceptGuide and onDestroy read it,
        // and join success later moves it to 2.
        PlayStateHolder.getInstance().setState(1);
        PlayStateHolder.getInstance().position = 2;
        // 来自战队战斗
        FeatureSwitch.recordApplyResult(teamBattleId, linkType);

        // applyPosition must be non-null here; the tag becomes logTag followed by "_M_" and the
        // position value.
        String newLogTag = logTag + "_M_" + applyPosition.getValue();
        //打点!!!
        SytaToReporter.reportGuestApplySuccess(elapsedSince(startTime), data.linkType, 2, linkType, applyLayout, applyType, newLogTag);
        // autoJoin and applyFlag are reported as 1 or 0.
        AudienceEventTracker.reportApply(linkType, String.valueOf(2), data.autoJoin ? 1 : 0, data.applyFlag ? 1 : 0, elapsedSince(startTime));

        view.showApplyResult(data, linkType, applyType);
    }

    /**
     * Clears the flag and reports before the view check, so failures are recorded even when
     * detached; only Exception subtypes reach showApplyError, while Errors are only reported.
     */
    public void onApplyFailed(long startTime, int linkType, Throwable e) {
        if (PatchProxy.proxy(new Object[]{startTime, linkType, e}, this, changeQuickRedirect, false, 24204).isSupported) {
            return;
        }
        isApplying = false;
        SytaToReporter.reportGuestApplyFailed(e, elapsedSince(startTime));
        AudienceEventTracker.reportApplyFailure(linkType, String.valueOf(2), e, elapsedSince(startTime));
        if (view == null) {
            return;
        }
        if (e instanceof Exception) {
            view.showApplyError(e);
        }
    }

    //发送取消上麦
    private void cancelApplying() {
        // Cancels a pending application through the leave endpoint with the reason
        // "cancel_application".
        if (PatchProxy.proxy(new Object[]{"cancel_application"}, this, changeQuickRedirect, false, 24234).isSupported) {
            return;
        }
        // Repeated cancels before a response are dropped; the flag is cleared in both handlers.
        if (isCancelling) {
            return;
        }
        isCancelling = true;
        long startTime = System.currentTimeMillis();
        NetworkManager.getInstance().getService(LinkApi.class)
                .leave(room.getId(), "cancel_application").as(autoDispose()).subscribe(response ->
                onCancelSuccess(startTime, "cancel_application", response), throwable ->
                onCancelFailed(startTime, "cancel_application", throwable));
    }

    /**
     * A successful cancel returns the shared play state to idle (0).
     */
    public void onCancelSuccess(long startTime, String logTag, ApiResponse<Void> response) {
        if (PatchProxy.proxy(new Object[]{startTime, logTag, response}, this, changeQuickRedirect, false, 24227).isSupported) {
            return;
        }
        isCancelling = false;
        SytaToReporter.reportCancelApplySuccess(elapsedSince(startTime));
        PlayStateHolder.getInstance().setState(0);
        view.showCancelResult(logTag);
    }

    /**
     * handleError runs before the flag is cleared and the failure is shown with the cancel tag.
     */
    public void onCancelFailed(long startTime, String logTag, Throwable e) {
        if (PatchProxy.proxy(new Object[]{startTime, logTag, e}, this, changeQuickRedirect, false, 24209).isSupported) {
            return;
        }
        handleError(e);
        isCancelling = false;
        SytaToReporter.reportCancelApplyFailed(e, elapsedSince(startTime));
        view.showConnectFailure(e, logTag);
    }

    /**
     * Clears isReplying so a new reply can be sent, then reports and shows the error.
     */
    public void onReplyFailed(String eventTag, int replyType, long startTime, Throwable e) {
        if (PatchProxy.proxy(new Object[]{eventTag, replyType, startTime, e}, this, changeQuickRedirect, false, 24226).isSupported) {
            return;
        }
        isReplying = false;
        SytaToReporter.reportGuestReplyFailed(eventTag, replyType, e, elapsedSince(startTime));
        AudienceEventTracker.reportReplyFailure(0, eventTag, replyType, e, elapsedSince(startTime));
        view.showReplyError(e);
    }


    /**
     * Reacts to state codes posted on "cmd_interact_state_change"; codes other than 9 and 5,
     * including the 4 posted by clearLinkState, fall through without effect.
     */
    public final void handleLinkStatus(CodeDataHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 24216).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        switch (holder.code) {
            // Code 9 is handled in three ways: while a join is pending it is only reported; once
            // the engine has started or the user is online it leaves the channel; otherwise it
            // cancels the application.
            case 9:
                if (isJoining) {
                    //打点和缓存数据有关
                    SytaToReporter.reportCancelApplyWhenJoinChannel(isOnline);
                } else if (isEngineStarted || isOnline) {
                    //打点和缓存数据有关
                    SytaToReporter.reportCancelApplyWhenStartRtc(isOnline);
                    leaveChannel("cancel_application_when_rtc_on");
                } else {
                    cancelApplying();
                }
                break;
            case 5:
                // The instanceof check also rejects null; a non-Integer payload keeps the current
                // maxLinkers.
                if (holder.data != null && holder.data instanceof Integer) {
                    maxLinkers = (int) holder.data;
                }
                leaveChannel("leave_normally");
                break;
        }
    }

    /**
     * Returns true while the user is online, while a join, apply or reply is in flight, or while
     * play state is 1 (applying) or 2 (linked); otherwise false.
     */
    public boolean shouldInterceptGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24229);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isOnline) {
            LogUtils.debug("voice_chat", "intercept guide since user already online");
            return true;
        }
        if (isJoining || isApplying || isReplying) {
            LogUtils.error("voice_chat", "intercept guide since during request");
            return true;
        }
        if (PlayStateHolder.getInstance().state.intValue() == 1 || PlayStateHolder.getInstance().state.intValue() == 2) {
            LogUtils.error("voice_chat", "intercept guide since guest is not idle");
            return true;
        }
        return false;
    }

    /**
     * Joins the RTC channel: the join request runs on the io scheduler, its result is passed
     * through RoomDataSyncHelper.joinChannel with the current sync model, and the final guest data
     * is delivered on the main thread to onJoinSuccess or onJoinFailed.
     */
    public final void joinChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24228).isSupported) {
            return;
        }
        //避免多次joinChannel 直到一次返回
        if (isJoining) {
            return;
        }
        isJoining = true;
        long startTime = System.currentTimeMillis();

        NetworkManager.getInstance().getService(LinkApi.class)
                .joinChannelV1(room.getId())
                .subscribeOn(Schedulers.io())
                .flatMap(joinResult -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{joinResult}, null, changeQuickRedirect, true, 24236);
                    if (result.isSupported) {
                        return (SingleSource<ApiResponse<LinkGuestData>>) result.result;
                    }
                    return RoomDataSyncHelper.joinChannel(joinResult, RoomDataSyncHelper.getSyncModel());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(response -> {
                    onJoinSuccess(startTime, response);
                }, throwable -> {
                    onJoinFailed(startTime, throwable);
                });

        // Separately proxied tracking block; the event is sent as soon as the request is issued,
        // independent of its outcome.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24238).isSupported) {
            HashMap<String, String> extra = new HashMap<>();
            if (room != null) {
                //视频 音频
                extra.put("room_type", room.getStreamType() == LiveMode.AUDIO ? "radio" : "video");
            }
            //观众连麦类型
            extra.put("audience_connection_type", "video");
            EventParams params = new EventParams();
            params.eventPage = "live_detail";
            params.eventBelong = "live";
            params.actionType = "click";
            EventTracker.getInstance().track("audience_connection_success", extra, params, EventParams.class, Room.class);
        }
    }

    /**
     * Clears the stop, online and restart flags, then clearLinkState posts code 4, sets play state
     * to idle and refreshes the view.
     */
    public void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24230).isSupported) {
            return;
        }
        isStoppingRtc = false;
        isOnline = false;
        needsRestart = false;
        clearLinkState();
    }

    /**
     * Clears isJoining first; if the user is already online or the engine is running, the response
     * is ignored so the engine is not started twice.
     */
    public void onJoinSuccess(long startTime, ApiResponse<LinkGuestData> response) {
        if (PatchProxy.proxy(new Object[]{startTime, response}, this, changeQuickRedirect, false, 24210).isSupported) {
            return;
        }
        isJoining = false;
        if (isOnline || isEngineStarted) {
            LogUtils.error("garvinia_link", "duplicate start engine");
            return;
        }
        // Server tips are shown only when they are non-empty and the voice KTV room is open; in
        // every other case one of the two built-in connect hints is used, chosen by whether follow
        // linking is on.
        if (response.data != null && !TextUtils.isEmpty(response.data.tips)) {
            LiveRoomViewModel localViewModel = roomEngineProvider;
            if (localViewModel != null && localViewModel.getOpenVoiceKtvRoom().getValue()) {
                ToastUtils.showToast(response.data.tips);
            } else {
                if (view != null && view.isFollowingLinkOn()) {
                    ToastUtils.showResToast(R.string.garvinia_live_interact_guest_follow_connect_hint);
                } else {
                    ToastUtils.showResToast(R.string.garvinia_live_intersct_guest_connect_hint);
                }
            }
        } else {
            if (view != null && view.isFollowingLinkOn()) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_follow_connect_hint);
            } else {
                ToastUtils.showResToast(R.string.garvinia_live_intersct_guest_connect_hint);
            }
        }
        // The toast has already been shown at this point, so a response without data still
        // produces a hint but changes no state.
        if (response.data == null) {
            return;
        }
        //观众激活成功
        PlayStateHolder.getInstance().setState(2);
        // Set before startRtcEngine so that any later join response is rejected by the duplicate
        // check above.
        isEngineStarted = true;
        // The calls below read response.data, which was checked for null above.
        linkId = response.data.token;

        SytaToReporter.reportJoinChannelSuccess(elapsedSince(startTime), response.data.token, response.data.channelId, KtvLinkHelper.toLogString(response.data.members));
        AudienceEventTracker.reportJoinChannelWithToken(response.data.token, response.data.channelId,
                KtvLinkHelper.toLogString(response.data.members), elapsedSince(startTime));

        view.startRtcEngine(response.data);
        view.showUserInfo(response.data.userInfo);
        view.showGuestInfo(response.data);
    }

    /**
     * Clears isJoining after handleError so that a later join can proceed.
     */
    public void onJoinFailed(long startTime, Throwable ex) {
        if (PatchProxy.proxy(new Object[]{startTime, ex}, this, changeQuickRedirect, false, 24212).isSupported) {
            return;
        }
        handleError(ex);
        isJoining = false;
        // The channel is left after a failed join only when the engine had already started, the
        // error is not an ApiException (not a server-side rejection) and the config switch is on.
        // Otherwise the RTC engine is left running.
        if (isEngineStarted && !(ex instanceof ApiException) && LiveConfigSettingKeys.LIVE_TURN_ON_OPT_ENABLE.getValue()) {
            //先关掉rtc 错误关掉
            leaveChannel("join_channel_fail");
        }
        // State is cleared only when nothing was started; clearLinkState then posts code 4 and
        // returns play state to idle.
        if (isOnline || isEngineStarted) {
            LogUtils.error("garvinia_link", "join channel failed when turning on engine");
        } else {
            clearLinkState();
        }
        SytaToReporter.reportJoinChannelFailed(ex, elapsedSince(startTime));
        AudienceEventTracker.reportJoinChannelFailure(ex, elapsedSince(startTime));
        view.showJoinError(ex);
    }

    /**
     * Leaves the RTC channel with logTag as the reason; skipped while an RTC stop is in progress,
     * while another leave is pending or when no view is attached.
     */
    public void leaveChannel(String logTag) {
        if (PatchProxy.proxy(new Object[]{logTag}, this, changeQuickRedirect, false, 24233).isSupported) {
            return;
        }
        if (isStoppingRtc) {
            LogUtils.error("garvinia_link", "try leave channel when stopping rtc");
            return;
        }
        if (isLeaving || view == null) {
            return;
        }
        isLeaving = true;
        long startTime = System.currentTimeMillis();
        NetworkManager.getInstance().getService(LinkApi.class)
                .leave(room.getId(), logTag).as(autoDispose()).subscribe(response -> onLeaveSuccess(startTime, logTag, response), throwable -> onLeaveFailed(startTime, logTag, throwable));
    }

    /**
     * Clears isLeaving and reports before the view check; the first success sets isStoppingRtc and
     * hides the panel, and later successes while stopping are only logged.
     */
    public void onLeaveSuccess(long startTime, String logTag, ApiResponse<LinkLeaveData> response) {
        if (PatchProxy.proxy(new Object[]{startTime, logTag, response}, this, changeQuickRedirect, false, 24243).isSupported) {
            return;
        }
        isLeaving = false;
        SytaToReporter.reportLeaveChannelSuccess(elapsedSince(startTime), logTag);
        if (view == null) {
            return;
        }
        view.showLeaveResult(response.data);
        if (!isStoppingRtc) {
            isStoppingRtc = true;
            view.hideLinkPanel();
        } else {
            LogUtils.error("garvinia_link", "leave channel when stopping rtc");
        }
    }

    /**
     * Clears isLeaving so that leaveChannel can be retried.
     */
    public void onLeaveFailed(long startTime, String logTag, Throwable ex) {
        if (PatchProxy.proxy(new Object[]{startTime, logTag, ex}, this, changeQuickRedirect, false, 24242).isSupported) {
            return;
        }
        isLeaving = false;
        SytaToReporter.reportLeaveChannelFailed(ex, elapsedSince(startTime), logTag, isRetryable);
        if (view == null) {
            return;
        }
        view.showLeaveError(ex);
    }

    /**
     * Clears isReplying before the null checks; a response without data is neither reported nor
     * shown.
     */
    public void onReplySuccess(int replyType, String applyId, long startTime, ApiResponse<SytatoInfo> response) {
        if (PatchProxy.proxy(new Object[]{replyType, applyId, startTime, response}, this, changeQuickRedirect, false, 24241).isSupported) {
            return;
        }
        isReplying = false;
        if (response == null || response.data == null) {
            return;
        }
        // Reply type 1 accepts the invitation: the apply id, RTC extra info and confluence type
        // are copied into the shared holder before joinChannel is called, and other reply types
        // are only reported.
        if (replyType == 1) {
            SytatoInfo info = response.data;
            LinkInRoomDataHolder holderN = LinkInRoomDataHolder.inst();
            if (TextUtils.isEmpty(info.sytatoIdStr)) {
                holderN.applyId = String.valueOf(response.data.sytatoId);
            } else {
                holderN.applyId = info.sytatoIdStr;
            }
            //将服务端创建好的rtc的数据赋值到本地
            holderN.rtcExtInfo = info.rtcExtInfo;
            holderN.confluenceType = info.confluenceType;

            //加入频道
            joinChannel();
        }
        SytaToReporter.reportGuestReplySuccess(applyId, replyType, elapsedSince(startTime));
        AudienceEventTracker.reportReply(0L, applyId, replyType, elapsedSince(startTime));
        view.showReplyResult(response.data, replyType);
    }

    /**
     * Answers an invitation; concurrent replies are dropped until a reply handler clears
     * isReplying.
     */
    public void replyGuest(long toUserId, String applyId, int linkApplyReplyType) {
        if (PatchProxy.proxy(new Object[]{toUserId, applyId, Integer.valueOf(linkApplyReplyType)}, this, changeQuickRedirect, false, 24221).isSupported) {
            return;
        }
        if (isReplying || view == null) {
            return;
        }
        isReplying = true;
        long startTime = System.currentTimeMillis();
        // Falls back to an empty source when there is no DataCenter.
        String userDistributionSource = dataCenter != null ? (String) dataCenter.get("user_distribution_source", "") : "";
        LinkInRoomDataHolder.inst().followEnabled = false;


        NetworkManager.getInstance().getService(LinkAudienceApi.class)
                .reply(toUserId, applyId, linkApplyReplyType, getLinkLayout(), 2, userDistributionSource)
                .as(autoDispose())
                .subscribe(response -> onReplySuccess(linkApplyReplyType, applyId, startTime, response), throwable -> onReplyFailed(applyId, linkApplyReplyType, startTime, throwable));
    }

    public void onAcceptLinkSuccess(long toUserId, long startTime, String logTag, ApiResponse<LinkInitResult> response) {
        if (PatchProxy.proxy(new Object[]{toUserId, startTime, logTag, response}, this, changeQuickRedirect, false, 24220).isSupported) {
            return;
        }
        LinkInitResult linkInitResult;
        if (response.data != null) {
            linkInitResult = response.data;
        }
        // Removes the user from the pending set whether or not the response carries data.
        pendingUserIds.remove(toUserId);
        SytaToReporter.reportPermitAudienceSuccess(toUserId, elapsedSince(startTime));
        AudienceEventTracker.reportPermit(toUserId, logTag, "", elapsedSince(startTime));
        view.showUnlinkResult(toUserId, logTag);
    }

    /**
     * The pending entry is removed before error handling, so the same user can be retried.
     */
    public void onUnlinkFailed(long toUserId, long startTime, String logTag, Throwable ex) {
        if (PatchProxy.proxy(new Object[]{toUserId, startTime, logTag, ex}, this, changeQuickRedirect, false, 24232).isSupported) {
            return;
        }
        pendingUserIds.remove(toUserId);
        handleError(ex);
        SytaToReporter.reportPermitAudienceFailed(toUserId, ex, elapsedSince(startTime));
        AudienceEventTracker.reportPermitFailure(toUserId, logTag, "", ex, elapsedSince(startTime));
        view.showUnlinkError(toUserId, ex);
    }

    /**
     * Clears isInviting before the view check.
     */
    public void onConnectSuccess(long startTime, String logTag, ApiResponse<Void> response) {
        if (PatchProxy.proxy(new Object[]{startTime, logTag, response}, this, changeQuickRedirect, false, 24207).isSupported) {
            return;
        }
        isInviting = false;
        SytaToReporter.reportKickoutAudienceSuccess(startTime);
        if (view == null) {
            return;
        }
        view.showConnectSuccess(logTag);
    }

    /**
     * Clears isInviting after handleError, then shows the error only if a view is attached.
     */
    public void onConnectFailed(long startTime, Throwable ex) {
        if (PatchProxy.proxy(new Object[]{startTime, ex}, this, changeQuickRedirect, false, 24208).isSupported) {
            return;
        }
        handleError(ex);
        isInviting = false;
        SytaToReporter.reportKickoutAudienceFailed(startTime, ex);
        if (view == null) {
            return;
        }
        view.showConnectError(startTime, ex);
    }

    @Override
    public void onMessage(IMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 24213).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // Only guide messages with guidelineType 0 are considered.
        if (msg instanceof SytaToGuideMessage) {
            SytaToGuideMessage guideMessage = (SytaToGuideMessage) msg;
            if (guideMessage.guidelineType != 0) {
                return;
            }
            //拦截不够完善的guide
            boolean shouldIntercept = true;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{guideMessage}, this, changeQuickRedirect, false, 24206);
            if (result.isSupported) {
                shouldIntercept = (Boolean) result.result;
            } else if (LiveSettingKeys.LIVE_LINK_MIC_GUIDE_AUDIENCE_ENABLE.getValue()) {
                if (!allowGuideMessage) {
                    LogUtils.error("voice_chat", "intercept guide since message too often");
                } else if (roomEngineProvider != null && roomEngineProvider.getOpenVoiceKtvRoom().getValue()) {
                    LogUtils.error("voice_chat", "intercept guide since in ktv mode");
                } else if (shouldInterceptGuide()) {
                    // 已在线、请求中或非空闲时拦截
                } else if (guideMessage.anchorInfo == null || guideMessage.anchorInfo.guideCards == null || guideMessage.anchorInfo.guideCards.size() != 3) {
                    LogUtils.error("voice_chat", "intercept guide since message not complete");
                } else {
                    shouldIntercept = false;
                }
            }

            if (!shouldIntercept) {
                // Throttling starts only when the view actually shows the guide; a declined guide
                // does not block the next one.
                if (view.shouldShowGuide(guideMessage.cueThreshold, guideMessage.anchorInfo)) {
                    allowGuideMessage = false;
                    // After guideInterval seconds the flag is restored, for example an interval of
                    // 30 lets the next guide through 30 seconds later.
                    Observable.timer(LiveSettingKeys.LIVE_AUDIO_LINK_GUIDE_CONFIG.getValue().guideInterval, TimeUnit.SECONDS)
                            .as(autoDisposeLater())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    allowGuideMessage = true;
                                }
                            });
                }
            }
        } else if (msg instanceof SytaToMessage) {
            final SytaToMessage message = (SytaToMessage) msg;
            final long msgId = message.getMessageId();
            // Routes by message type: 2 is an anchor permit, 12 an invitation, 13 a reply to this
            // user's invite, 3 a disconnect by the anchor, and 10, 11 and 16 are layout changes.
            switch (message.messageType) {
                case 2:
                    // When already online, a repeated permit is only reported; otherwise the RTC
                    // info and anchor id are stored before joinChannel so the join can use them.
                    if (isOnline) {
                        SytaToReporter.reportGetAllowWhenRtcOn(msgId);
                        AudienceEventTracker.reportReceivePermit(msgId);
                    } else {
                        LinkInRoomDataHolder.inst().rtcExtInfo = message.rtcExtInfo;
                        if (TextUtils.isEmpty(message.anchorSytatoIdStr)) {
                            LinkInRoomDataHolder.inst().anchorSytatoId = String.valueOf(message.anchorSytatoId);
                        } else {
                            LinkInRoomDataHolder.inst().anchorSytatoId = message.anchorSytatoIdStr;
                        }
                        SytaToReporter.reportGuestReceivePermitMsg(msgId, message.rtcExtInfo);
                        AudienceEventTracker.reportReceivePermit(msgId);
                        joinChannel();
                    }
                    break;
                case 12:
                    if (TextUtils.isEmpty(message.anchorSytatoIdStr)) {
                        LinkInRoomDataHolder.inst().anchorSytatoId = String.valueOf(message.anchorSytatoId);
                    } else {
                        LinkInRoomDataHolder.inst().anchorSytatoId = message.anchorSytatoIdStr;
                    }
                    SytaToReporter.reportGuestReceiveInviteMsg(msgId, message.fromUserId);
                    view.showControlMessage(message);
                    break;
                case 13:
                    SytaToReporter.reportAnchorReceiveReplyMsg(msgId, message.replyType);
                    AudienceEventTracker.reportReceiveReply(msgId, message.replyType);
                    // The toast is shown only to a logged-in user and only for reply types other
                    // than 1, preferring the server prompt over the built-in reject text.
                    if (ServiceLocator.getService(IUserService.class).user().isLogin() && message.replyType != 1) {
                        if (!TextUtils.isEmpty(message.replyPrompts)) {
                            ToastUtils.showToast(message.replyPrompts);
                        } else {
                            ToastUtils.showResToast(R.string.garvinia_live_interact_battle_invite_reject);
                        }
                    }
                    break;
                case 3:
                    //主播下麦
                    dataCenter.put("DATA_DISCONNECT_LINK", Boolean.TRUE);
                    dataCenter.put("DATA_DISCONNECT_LINK_BYSELF", Boolean.FALSE);
                    // The notice is shown only to a user who is online and not already stopping
                    // RTC.
                    if (view != null && isOnline && !isStoppingRtc) {
                        view.showDisconnectNotice(message);
                    }
                    SytaToReporter.reportGuestReceiveKickoutMsg(msgId, message.controlType);

                    // The first disconnect starts the RTC stop and requests a restart; repeats
                    // while stopping are only reported.
                    if (!isStoppingRtc) {
                        isStoppingRtc = true;
                        needsRestart = true;
                        view.hideLinkPanel();
                    } else {
                        //再次收到踢麦消息，并记录
                        SytaToReporter.reportGuestReceiveKickoutWhenTurnOff(msgId, false);
                    }
                    break;
                case 10:
                case 11:
                case 16:
                    // Applies only when the new-message switch is on and the message targets the
                    // current user; types 10, 11 and 16 map to layouts 2, 0 and 3.
                    if (LiveSettingKeys.LIVE_INTERACT_NEW_MESSAGE_DISABLE.getValue() && message.toUserId == ServiceLocator.getService(IUserService.class).user().getCurrentUserId()) {
                        switch (message.messageType) {
                            case 10:
                                view.updateLinkLayout(2);
                                break;
                            case 11:
                                view.updateLinkLayout(0);
                                break;
                            case 16:
                                view.updateLinkLayout(3);
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (msg instanceof LinkerMessage) {
            LinkerMessage message = (LinkerMessage) msg;
            switch (message.messageType) {
                case 12:
                    // This path is the inverse of the SytaToMessage layout path. It runs only
                    // when the new-message switch is off, which keeps a single source of layout
                    // updates.
                    if (LiveSettingKeys.LIVE_INTERACT_NEW_MESSAGE_DISABLE.getValue()) {
                        break;
                    }
                    // Skips invalid content, updates addressed to another user and updates a user
                    // sent to themselves; otherwise the silence status from the message is
                    // applied.
                    if (message.updateUserContent == null || !message.updateUserContent.isValid()) {
                        break;
                    }
                    if (message.updateUserContent.toUserId != ServiceLocator.getService(IUserService.class).user().getCurrentUserId()) {
                        break;
                    }
                    if (message.updateUserContent.fromUserId == message.updateUserContent.toUserId) {
                        break;
                    }
                    view.updateLinkLayout(message.updateUserContent.getSilenceStatus());
                    break;
                case 101:
                    // A kickout that arrives during an RTC stop is also reported with that flag,
                    // then the panel is hidden regardless.
                    if (isStoppingRtc) {
                        SytaToReporter.reportGuestReceiveKickoutWhenTurnOff(message.getMessageId(), true);
                    }
                    InteractStatReporter.report("server_sys_kickout", new HashMap<>(), LinkInRoomDataHolder.inst());
                    view.hideLinkPanel();
                    view.showKickMessage(message);
                    break;
                case 13:
                    view.showKickResult(message);
                    break;
                default:
                    break;
            }
        } else if (msg instanceof ChatMessage3) {
            ChatMessage3 message = (ChatMessage3) msg;
            // Action 3 hides any guide and, when the user is online, marks the link for restart.
            if (message.action == 3) {
                view.hideGuide();
                if (isOnline) {
                    needsRestart = true;
                }
            }
        }
    }

    /**
     * Posts code 4 to the shared state key, which every observer receives (handleLinkStatus
     * ignores it), and resets play state to idle even when no view is attached.
     */
    public final void clearLinkState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24237).isSupported) {
            return;
        }
        dataCenter.put("cmd_interact_state_change", new CodeDataHolder(4));

        PlayStateHolder.getInstance().setState(0);
        if (view == null) {
            return;
        }
        view.refreshLinkState();
    }

    /**
     * While play state is 1 or 2, sends a leave with the reason "live_end"; it is subscribed
     * directly, outside autoDispose and disposables, so the dispose call below does not cancel it,
     * and errors go to ErrorLogConsumer.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24222).isSupported) {
            return;
        }
        if (2 == PlayStateHolder.getInstance().state.intValue() || 1 == PlayStateHolder.getInstance().state.intValue()) {
            NetworkManager.getInstance().getService(LinkApi.class).leave(room.getId(), "live_end").compose(RxTransformers.completableTransformer()).subscribe(Functions.emptyConsumer(), new ErrorLogConsumer());
        }
        // The observer is removed before clearLinkState posts code 4, so that post does not reach
        // this presenter.
        dataCenter.removeObserver("cmd_interact_state_change", kvDataObserver);

        if (PlayStateHolder.getInstance().state.intValue() != 0) {
            clearLinkState();
        }
        disposables.dispose();
        super.onDestroy();
    }
}

/*
 * Shows an audience-side panel offering three interaction types (double talk, video talk room and
 * video KTV) and starts whichever is clicked. Each click first logs an analytics event. Video talk
 * and KTV may then be held back by a confirm dialog when bit 2 of "data_link_state" is set and
 * users are linked. When link widget 2 is shown, the panel writes a force-close command into the
 * DataCenter and waits on PlayStateHolder for state 0 before going on; otherwise it goes on at
 * once. Video talk ends in an initV2 request whose result is copied into the room,
 * LinkInRoomDataHolder and the room view model before the panel closes; KTV is opened through a
 * DataCenter command.
 */
package app.live.link.audience;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.live.renberex.plantform.api.LinkApis;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.circleinfo.CircleInfo;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.room.LiveRoomViewModel;
import app.link.state.ChangeListener;
import app.live.ui2.ConfirmDialog;
import app.live.chatroom.listener.BanDialogHelper;
import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import app.renberex.invite.InteractAudienceContainerFragment;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import app.live.callback.BitFlags;
import app.live.player.state2.PlayStateHolder;
import app.live.camera.EvroNexIntegrationUtils;
import app.link.event.LinkLogger;
import app.link.event.SytaToReporter;
import app.live.ktv.linkutil.KtvLinkHelper;
import app.live.guest.connection.log.AudienceConnectionLogger;
import app.interact.audience.AudienceEventTracker;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.base.robust.LinkInRoomDataHolder;
import app.loading.ApiException;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.api.NetworkManager;
import app.logging.LogUtils;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.ErrorToaster;
import app.core.ServiceLocator;
import app.interact.model.LinkInitResult;
import live.interact.scene.SceneWithPlayMode;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.user.model.BaseSubscriber;
import live.util2.LiveUtils;
import app.event3.ViewModelExtensionsKt;
import app.prefs.LiveSettingKeys2;
import kotlin.Pair;

import java.util.HashMap;

/**
 * 将双人聊 和语音连麦 合在一起了
 */
public class InteractAudienceDialog extends BaseView<BasePresenter2> {

    /**
     * Assigned only in newInstance; the listeners, the intercept checks and the request path all
     * read or write keys on it, so an instance built any other way dereferences null on those
     * paths.
     */
    private DataCenter dataCenter;
    /**
     * Read from the room service when the dialog is constructed and may be null; initLinkV2 then
     * falls back to "data_room" from the DataCenter and caches that value here for onInitSuccess.
     */
    private Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();

    /**
     * hostView is the page container that later shows sub-pages or dismisses the whole panel.
     */
    public static InteractAudienceDialog newInstance(InteractPageView page, DataCenter dataCenter) {
        InteractAudienceDialog fragment = new InteractAudienceDialog();
        fragment.dataCenter = dataCenter;
        fragment.hostView = page;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garvinia_dialog_interact_audience_type_v1, container, false);
        view.findViewById(R.id.double_talk).setOnClickListener(this::onDoubleTalkClick);
        view.findViewById(R.id.video_talk_room).setOnClickListener(this::onEvroNexClick);
        // When KTV video is unsupported the KTV view is still inflated but gets no click handler,
        // so tapping it does nothing.
        if (KtvLinkHelper.isKtvVideoSupported()) {
            view.findViewById(R.id.video_ktv_room).setOnClickListener(this::onVideoKtvClick);
        }
        return view;
    }
    /**
     * Registered by closeLinkForKtv after it asks the current link to close. Once play state
     * reaches 0 it flags video interact for later restore, unregisters itself so it acts only
     * once, and opens KTV. Any other state is ignored.
     */
    private ChangeListener<Integer> ktvCloseListener = new ChangeListener<Integer>() {
        @Override
        public void onChanged(Integer state) {
            // The Integer is unboxed for the comparison, so a null state would throw here.
            if (state == 0) {
                LogUtils.error("garvinia_link", "close video interact and open video ktv");
                dataCenter.put("data_need_restore_video_interact", Boolean.TRUE);

                PlayStateHolder.getInstance().removeStateObserver(this);
                openKtvComponent();
            }
        }
    };
    /**
     * Counterpart of ktvCloseListener for video talk. After play state 0 it continues with
     * initLinkV2, passing whether the room hits the new audience group.
     */
    private ChangeListener<Integer> talkCloseListener = new ChangeListener<Integer>() {
        @Override
        public void onChanged(Integer state) {
            if (state == 0) {
                LogUtils.error("garvinia_link", "close video interact and open video talk");
                dataCenter.put("data_need_restore_video_interact", Boolean.TRUE);

                PlayStateHolder.getInstance().removeStateObserver(this);
                initLinkV2(EvroNexIntegrationUtils.INSTANCE.isHitNewAudienceSytatoGroupOne(room));
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed so that one still waiting for state 0 cannot write to the
        // DataCenter or start a request after the dialog is gone.
        PlayStateHolder.getInstance().removeStateObserver(ktvCloseListener);
        PlayStateHolder.getInstance().removeStateObserver(talkCloseListener);
    }

    @Override
    public float getDimAmount() {
        if (KtvLinkHelper.isKtvVideoSupported()) {
            return 168.0f;
        } else {
            return 152.0f;
        }
    }

    @Override
    public String getTitle() {
        // The setting value is read and discarded, and the condition below is the literal false,
        // so the title always comes from garvinia_live_interact_title_type.
        LiveSettingKeys.LIVE_INTIMATE_CHAT_USE_NEW_PANEL.getValue().booleanValue();
        return false ? ScreenUtils2.getString(R.string.garvinia_live_interact_title_type_new)
                : ScreenUtils2.getString(R.string.garvinia_live_interact_title_type);
    }


    /**
     * Set after a double-talk click hands off to the link service. While it is true, double-talk
     * and video-talk clicks return at once. Only the initLinkV2 error callback clears it.
     */
    private boolean opening;

    void onDoubleTalkClick(View view) {
        if (opening) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        EventTracker.getInstance().track("livesdk_anchor_double_click", params, EventParams.class, Room.class);

        // During PK only a toast is shown. Otherwise, if LinkInRoomDataHolder data is true, the
        // host resets and shows the container page with index 0; if not, the panel closes and the
        // click is delegated to the link service. Both non-PK branches log the open.
        if (ServiceLocator.getService(IInteractService.class).getPkService().isPkInProgress()) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_cannot_interact_while_pking);
        }
        else {
            if (LinkInRoomDataHolder.inst().data) {
                LiveSettingKeys.LIVE_INTIMATE_CHAT_USE_NEW_PANEL.getValue().booleanValue();
                hostView.onRetry();
                hostView.showPage(InteractAudienceContainerFragment.newInstance(hostView, dataCenter, 0));
            }
            else {
                LiveSettingKeys.LIVE_INTIMATE_CHAT_USE_NEW_PANEL.getValue().booleanValue();
                hostView.dismiss();
                // opening is set only when the service exists, so with no service the panel closes
                // but later clicks are still accepted.
                if (LinkServiceLocator.getLinkInternalService() != null) {
                    LinkServiceLocator.getLinkInternalService().handleInteractClick();
                    opening = true;
                }
            }
            AudienceConnectionLogger.INSTANCE.logOpen("live_room");
        }
    }

    void onEvroNexClick(View view) {
        if (opening) {
            return;
        }

        // The event reports function_type "radio" for this entry, while the KTV entry derives
        // function_type from the current scene.
        HashMap params = LiveUtils.mapOfTwo("live_type", "video_live", "function_type", "radio");
        EventParams eventParams = new EventParams();
        eventParams.page = "live_detail";
        eventParams.eventModule = "live";
        eventParams.eventType = "click";
        EventTracker.getInstance().track("anchor_audience_connection_open", params, eventParams, Room.class);

        // When the intercept dialog is raised, the click stops here; continuing is left to the
        // dialog's confirm button.
        if (maybeShowTalkInterceptDialog()) {
            return;
        }

        closeLinkForTalk();
    }

    /**
     * Unlike the other two handlers, this one does not check opening.
     */
    void onVideoKtvClick(View view) {
        HashMap params = LiveUtils.singletonMap("live_type", "video_live");

        LinkLogger.putFunctionTypeOf(params, ServiceLocator.getService(IInteractService.class).getCurrentScene());

        EventParams eventParams = new EventParams();
        eventParams.page = "live_detail";
        eventParams.eventModule = "live";
        eventParams.eventType = "click";
        EventTracker.getInstance().track("anchor_audience_connection_open", params, eventParams, Room.class);

        if (maybeShowKtvInterceptDialog()) {
            return;
        }

        closeLinkForKtv();
    }

    private void closeLinkForKtv() {
        // If link widget 2 is shown, the existing link is asked to close and KTV opens only from
        // ktvCloseListener once play state hits 0. The early return stops KTV from opening while
        // the old link is still up.
        if (LinkServiceLocator.getLinkInternalService() != null && LinkServiceLocator.getLinkInternalService().isWidgetShown(2)) {
            dataCenter.put("cmd_force_close_linkin_before_evronex", Boolean.TRUE);

            PlayStateHolder.getInstance().addStateObserver(ktvCloseListener);
            return;
        }
        openKtvComponent();
    }

    private void closeLinkForTalk() {
        // Same two-way choice as closeLinkForKtv, but the deferred step is talkCloseListener,
        // which starts initLinkV2.
        if (LinkServiceLocator.getLinkInternalService() != null && LinkServiceLocator.getLinkInternalService().isWidgetShown(2)) {
            dataCenter.put("cmd_force_close_linkin_before_evronex", Boolean.TRUE);
            PlayStateHolder.getInstance().addStateObserver(talkCloseListener);
            return;
        }
        initLinkV2(EvroNexIntegrationUtils.INSTANCE.isHitNewAudienceSytatoGroupOne(room));
    }

    /**
     * 连麦中且有连麦用户时弹出拦截确认框，弹出时返回 true
     */
    private boolean maybeShowTalkInterceptDialog() {
        // A missing state defaults to 0, so no flag is set and nothing is intercepted.
        int linkState = dataCenter.get("data_link_state", 0);
        int linkedUserCount = KtvLinkHelper.getLinkedUserCount();
        // The interception applies only when bit 2 of the link state is set and at least one user
        // is linked. Without a link user center the count is 0 and nothing is
        // intercepted.
        if (BitFlags.hasFlags(linkState, 2) && linkedUserCount > 0) {
            // The left button only dismisses. The right button dismisses and then calls
            // closeLinkForTalk directly, skipping this check, so the link is closed even though
            // users are linked.
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getContext());
            builder.setTitle(getContext().getResources().getString(R.string.garvinia_interact_audience_will_intercept_video_talk_hint));
            builder.setLeftButton(getContext().getResources().getString(R.string.garvinia_interact_audience_will_intercept_video_talk_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setRightButton(getContext().getResources().getString(R.string.garvinia_interact_audience_will_intercept_video_talk_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            closeLinkForTalk();
                        }
                    }).create();

            return true;
        }

        return false;
    }

    /**
     * Mirrors maybeShowTalkInterceptDialog with the KTV hint as title. Confirming continues with
     * closeLinkForKtv. The cancel and ok labels are the same strings the talk version uses.
     */
    private boolean maybeShowKtvInterceptDialog() {
        int linkState = dataCenter.get("data_link_state", 0);
        int linkedUserCount = KtvLinkHelper.getLinkedUserCount();
        if (BitFlags.hasFlags(linkState, 2) && linkedUserCount > 0) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getContext());
            builder.setTitle(getContext().getResources().getString(R.string.garvinia_interact_audience_will_intercept_video_ktv_hint));
            builder.setLeftButton(getContext().getResources().getString(R.string.garvinia_interact_audience_will_intercept_video_talk_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setRightButton(getContext().getResources().getString(R.string.garvinia_interact_audience_will_intercept_video_talk_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            closeLinkForKtv();
                        }
                    }).create();

            return true;
        }

        return false;
    }

    /**
     * 打开 KTV 组件并关闭面板
     */
    private void openKtvComponent() {
        // The Pair carries TRUE with the "ktv_tab" target. The panel is dismissed right after the
        // command is posted.
        dataCenter.put("cmd_open_ktv_component_with_link_check", new Pair<>(Boolean.TRUE, "ktv_tab"));
        hostView.dismiss();
    }

    ///////////////////////////////////////////////////////////////////////////
    // video talk manipulate
    ///////////////////////////////////////////////////////////////////////////

    private boolean initRequesting;

    /**
     * 发起视频连麦初始化请求
     * @param newSytatoGroup 是否命中新观众连麦实验组
     */
    private void initLinkV2(boolean newSytatoGroup) {
        // Taken before the checks below, so the cost reported on success or failure covers the
        // whole request.
        long startMillis = System.currentTimeMillis();
        if (room == null) {
            room = dataCenter.get("data_room", null);
            if (room == null) {
                return;
            }
        }
        // A nonzero pkCount rejects the start before initRequesting is set, so a later attempt is
        // not blocked.
        if (LinkCrossRoomDataHolder.getInstance().pkCount != 0) {
            ToastUtils.showResToast(R.string.garvinia_interact_audience_pk_reject);
            return;
        }

        // Blocks a second request while one is in flight. Both the success and error callbacks
        // reset it.
        if (initRequesting) {
            return;
        }
        initRequesting = true;

        // The saved subscene is sent as the requested one; onInitSuccess may replace it with the
        // scene the server returns.
        int evroNexSubScene = LiveSettingKeys2.VIDEO_TALK_ROOM_SCENE_SELECTED.getValue();
        // The same scenes string goes into the request and into both the success and failure
        // reports.
        String scenes = "8,12";

        (newSytatoGroup ?
                NetworkManager.getInstance().getService(LinkApis.class).initV2(
                        room.getId(),
                        4,
                        16,
                        false,
                        evroNexSubScene,
                        scenes,
                        0,
                        0,
                        1)
                : NetworkManager.getInstance().getService(LinkApis.class).initV2(
                room.getId(),
                4,
                false,
                evroNexSubScene,
                scenes))
                .as(bindUntilDestroyView()).subscribe(
                resp -> onInitSuccess(startMillis, scenes, evroNexSubScene, (ApiResponse<LinkInitResult>)resp),
                (e) -> {
                    // On error, the cost is measured and reported, the error is shown, and opening
                    // is cleared so the double-talk and video-talk entries work again.
                    initRequesting = false;
                    long cost = System.currentTimeMillis() - startMillis;
                    SytaToReporter.reportStartSytaToFailed(e, cost);
                    // This path reports subscene 0, while the invalid-response path in
                    // onInitSuccess reports evroNexSubScene.
                    AudienceEventTracker.reportInitFailure(scenes, 0, e, cost);
                    handleInitError(e);
                    opening = false;
        });
    }

    void onInitSuccess(long startMillis, String scenes, int evroNexSubScene,
                                      ApiResponse<LinkInitResult> response) {
        // Cleared first so that every exit below, including the invalid-response return, allows a
        // new request.
        initRequesting = false;

        LinkInRoomDataHolder linkInRoomDataHolder = LinkInRoomDataHolder.inst();
        // A null response or null data counts as failure: toast and report, then return with the
        // panel still open and no link state changed.
        if (response == null || response.data == null) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_turn_on_error);
            Exception e = new Exception("response invalid");
            long cost = System.currentTimeMillis() - startMillis;
            SytaToReporter.reportStartSytaToFailed(e, cost);
            AudienceEventTracker.reportInitFailure(scenes, evroNexSubScene, e, cost);
            return;
        }

        LinkInRoomDataHolder.inst().supportUpdateLinkType = response.data.supportUpdateLinkType;

        LiveRoomViewModel liveRoomViewModel =
                (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
        // A nonzero server scene wins and is saved as the new preference. Zero keeps the requested
        // subscene. Example: requested 3 with response scene 0 gives scene 3; response scene 7
        // gives scene 7 and the setting becomes 7. Both use the response play modes.
        if (liveRoomViewModel != null && liveRoomViewModel.getEvroNexRoomSubScene().getValue() != null) {
            if (response.data.scene != 0) {
                liveRoomViewModel.getEvroNexRoomSubScene().getValue().setScene(new SceneWithPlayMode(response.data.scene, response.data.playModes));
                LiveSettingKeys2.VIDEO_TALK_ROOM_SCENE_SELECTED.setValue(response.data.scene);
            } else
            liveRoomViewModel.getEvroNexRoomSubScene().getValue().setScene(new SceneWithPlayMode(evroNexSubScene, response.data.playModes));
        }

        // The room and the holder receive the init data before the link state is changed below.
        room.linkInitResult = response.data;
        linkInRoomDataHolder.multiLiveCoreInfo = response.data.multiLiveCoreInfo;
        linkInRoomDataHolder.multiRtcInfo = response.data.multiRtcInfo;

        long cost = System.currentTimeMillis() - startMillis;
        SytaToReporter.reportStartSytaToSuccess(cost);
        AudienceEventTracker.reportInitSuccess(response.data.scene, scenes, 0, cost);

        LinkInitResult result = response.data;
        // The string id is preferred. When it is null or empty the numeric id is converted, so
        // sytatoId 42 with an empty string stores "42" in both fields.
        if (TextUtils.isEmpty(result.sytatoIdStr)) {
            linkInRoomDataHolder.sytatoIdStr = String.valueOf(result.sytatoId);
            linkInRoomDataHolder.sytatoIdText = String.valueOf(result.sytatoId);
        }
        else {
            linkInRoomDataHolder.sytatoIdStr = linkInRoomDataHolder.sytatoIdText = result.sytatoIdStr;
        }
        linkInRoomDataHolder.vendor = result.vendor;
        linkInRoomDataHolder.rtcExtInfo = result.rtcExtInfo;

        // Link state 32 is set first, then the panel is dismissed and play state moves to 2.
        if (LinkServiceLocator.getLinkInternalService() != null) {
            LinkServiceLocator.getLinkInternalService().setLinkState(32);
        }
        hostView.dismiss();
        PlayStateHolder.getInstance().setState(2);

        // Subscribes to user changes with an empty subscriber, bound to the view's lifetime.
        ServiceLocator.getService(IUserService.class).user().observeCurrentUserChanges()
                .as(bindUntilDestroyView()).subscribe(new BaseSubscriber<>());

        LogUtils.info("garvinia_link", "onInitV2Success " + result);

        HashMap<String, String> logValues = new HashMap<>();
        logValues.put("live_type", "video_live");
        logValues.put("function_type", "radio");
        // Scene 12 switches function_type to "party" and adds seat_fit_status from play mode 4;
        // play mode 1 in any scene adds play_type. Example: scene 12 with play modes [1,4] logs
        // party, on, and video_friend.
        if (ServiceLocator.getService(IInteractService.class).getCurrentScene() == 12) {
            logValues.put("function_type", "party");
            logValues.put("seat_fit_status", response.data.playModes != null && response.data.playModes.contains(4) ? "on" : "off");
        }
        if (response.data.playModes != null && response.data.playModes.contains(1)) {
            logValues.put("play_type", "video_friend");
        }
        logValues.put("is_camera_allow", LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA.getValue() ? "on" : "off");
        CircleInfo circleInfo = room.circleInfo;
        // circle_name is added only for a positive circle id.
        if (circleInfo != null && circleInfo.circleId > 0) {
            logValues.put("circle_name", circleInfo.circleName);
        }
        logValues.put("shoot_way", "null");
        EventTracker.getInstance().track("anchor_audience_connection_open_success", logValues, Room.class);
    }

    /**
     * Error code 31011 from an ApiException fetches the latest ban record of type 13 and shows a
     * ban dialog in place of the generic toast; a failed fetch is dropped silently. Any other
     * error shows a toast with the turn-on message as fallback.
     */
    void handleInitError(Throwable err) {
        boolean isCircleBanError = false;
        if (err instanceof ApiException) {
            if(((ApiException) err).getErrorCode() == 31011) {
                isCircleBanError = true;
                NetworkManager.getInstance().getService(LinkApi.class).getLatestBanRecord(13)
                        .as(bindUntilDestroyView())
                        .subscribe(data -> {
                            BanDialogHelper.INSTANCE.showBanDialog(
                                    getContext(),
                                    data,
                                    R.string.garvinia_inroom_video_ban_title,
                                    R.string.garvinia_interact_ban_time_left_content,
                                    "video_live_link");
                        }, throwable -> {});
            }
        }
        if (!isCircleBanError) {
            ErrorToaster.showErrorToast(getContext(), err, R.string.garvinia_live_interact_turn_on_error);
        }
    }
}

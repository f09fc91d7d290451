/*
 * Shows a user's profile card as a dialog fragment inside a live room. The static factories fill
 * its fields from plain ids or from a UserProfileEvent. onCreate makes the dialog the view of its
 * FollowPresenter2 and the listener of its MuteController, and onViewCreated binds the views,
 * works out the owner and manager roles and calls appendRoomParams to fetch the user. The
 * presenter answers through onUserBound or onError: onUserBound builds either a mystery-man header
 * or one of two child fragments, then asks for the gift exhibition, which comes back through
 * onListUpdated. Clicks on the card's views go through onClick and the report entry through
 * report, while isActive, set in onCreate and cleared in onDestroy, guards most presenter and mute
 * callbacks.
 */
package app.live.interaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.base.model.CyvaLiaMember;
import com.bytedance.android.live.base.model.user.CyvaLiaData;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.ui.LivingView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.model.ReportConfig;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.accessibility.widget.AccessibilityUtils;
import app.accessibility.widget.CommonDialogFragment;
import app.common.image.CommerceGiftGate;
import app.common.image.ImageLoader;
import app.common.util.ErrorToaster;
import app.common.util.LocalTestUtils;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.gift.exhibition.model.GiftLightInfo;
import app.live.entry.IotReportParams;
import app.share.poster.ShareService;
import app.live.entry.LiveRoomInfo;
import app.live.analytics2.BaseFiller;
import app.live.analytics2.DataFilter;
import app.live.stats.params.MapEventParams;
import app.util.EventParamUtils;
import app.live.analytics2.RoomMessageState;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.events.AnchorReportParams;
import app.live.events.CommentReportModel;
import app.live.events.CyvaLiaInfo;
import app.live.feature.LiveFeatureFlags;
import app.flags.LiveFeatureToggles;
import app.live.listeners.ActionHandlerHub;
import app.live.listeners.HostService;
import app.live.message.presenter.FollowPresenter2;
import app.live.player.state2.PlayStateHolder;
import app.live.report.AnchorReportLauncher;
import app.live.datacard.DataCardTypes;
import app.live.room.AdminPermission;
import app.live.room.LiveRoomViewModel;
import app.live.room.RefinePermissionState;
import app.live.room.SchemaUrlUtils;
import app.live.room3.LiveServiceProvider;
import app.live.stats.EventTracker;
import app.live.ui2.CommonDialog;
import app.logging.LogUtils;
import app.monitor.MonitorReporter;
import app.loading.ApiException;
import app.net.url.UrlBuilder;
import app.prefs.LiveSettingKeys2;
import app.ui.util.LiveLogUtils;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import app.user.model2.RoomAdmin;
import app.user.model2.UserInfo;
import live.mute.AnonymousMuteListener;
import live.mute.MuteController;
import live.mute.MuteListener;
import live.mysterious.profile.MysteryManHelper;
import live.mysterious.profile.UserProfileCardPresenter;
import live.search.params.EventParams;
import live.search.params.AdTrackContext;
import live.search.params.UserProfileParams;
import live.util2.LiveUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives fetched user data as FollowPresenter2.FollowView, handles clicks for every view it
 * registers in onViewCreated, and receives normal and anonymous mute results from its
 * MuteController.
 */
public class ProfileDialog extends CommonDialogFragment
        implements FollowPresenter2.FollowView, View.OnClickListener, MuteListener, AnonymousMuteListener {
    /**
     * Shared static redirect handed to each PatchProxy.proxy call in this class; a method returns
     * early whenever that call reports itself as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = ProfileDialog.class.getSimpleName();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public View userCenter;
    /**
     * Mute controller created by the factories; onCreate makes this dialog both of its listeners
     * and onDestroy detaches it.
     */
    public MuteController dataLoader;
    /**
     * Set by switchFragment for card 101; together with liveProfileFragment, a null here tells
     * onDismiss that no card was ever shown.
     */
    public AnonymousProfileFragment mysteriousManFragment;
    /**
     * Created by the factories; appendRoomParams hands it the fetch parameters, and onCreate and
     * onDestroy attach and clear its view.
     */
    public FollowPresenter2 presenter;
    public Activity activity;
    /**
     * Copied from the event's source by create and left empty by newInstance; "personal_profile"
     * and "live_barrage" mark clicks that came from a chat message in every report path.
     */
    public String clickSource = "";
    public User user;
    /**
     * Id of the user the card shows, not of the viewer; isSelf compares it with the host's current
     * user id.
     */
    public long userId;
    /**
     * Uptime in milliseconds taken in onCreate; passed to the child fragments and used by
     * onDismiss to time a dismissal during loading.
     */
    public long createTime = 0L;
    public boolean isSelf;
    public User viewerUser;
    public Room room;
    /**
     * newInstanceFromEvent passes 1; newInstance leaves the default 0.
     */
    public int source;
    public CommentReportModel commentReportModel;
    public String reportSourceType;
    public String reportTypeForLog;
    public UserProfileEvent profileEvent;
    public String sourceTag;
    public String reportSource;
    public LiveProfileFragment liveProfileFragment;
    /**
     * Worked out in onViewCreated from the room owner's id; an owner is always a manager as well.
     */
    public boolean isOwner;
    public boolean isManager;
    public View rightTopSendGiftLayout;
    public ViewGroup loadingView;
    public View dialogView;
    /**
     * Current mute state of the shown user, set by onUserBound and onAnonymousSilenceChanged; it
     * picks "mute" or "unmute" in tracking and the text of the mute confirmation.
     */
    public boolean muted;
    public String secUserId;
    public DataCenter dataCenter;
    /**
     * True from onCreate until onDestroy; callbacks that arrive outside that window are dropped so
     * they never touch views of a destroyed dialog.
     */
    public boolean isActive;
    public View progressView;
    public View retryView;
    public View reportView;
    public TextView reportText;
    public HSImageView reportIcon;
    public TextView silentText;
    public View silentDivider;
    public boolean showSendGift;
    public View liveProfileHead;
    public TextView manageText;
    public View managerDivider;
    public TextView cyvaLiaSetting;
    public String clickUserPosition;
    public HSImageView avatar;
    public LivingView livingView;
    public View avatarWhiteBorder;
    public HSImageView avatarBorder;
    public HSImageView fullscreenBackgroundImage;
    public ImageView fullscreenBackgroundColor;
    /**
     * Picks a "live" report against the room instead of a "user" report in report, and fills
     * is_anchor in trackEnterPersonalDetail.
     */
    public boolean isLiveMode;
    /**
     * Schema stored by onListUpdated and opened when the gift exhibition entry is clicked.
     */
    public String exhibitionSchema = "";
    public ConstraintLayout giftExhibitionContainer;
    public HSImageView exhibitionSecondImage;
    public HSImageView exhibitionFirstImage;
    public TextView giftExhibitionNumber;
    public TextView giftExhibitionText;
    public View giftExhibitionRedDot;
    public View collectAllView;
    public ImageView newExhibitionArrow;
    public View debugView;
    public boolean coverController;

    /**
     * set once the first screen failure has been reported
     */
    public boolean isLoaded;
    public boolean isRefreshing;
    /** Whether the shown user is an admin of the room (the room owner always is); set by ProfileCardUpdater. */
    public boolean targetIsAdmin;
    /** Whether the shown user's management is restricted; ProfileCardUpdater resets it to false. */
    public boolean targetIsRestricted;
    /** The card's other-action entry, beside manage and report. */
    public View otherActionView;
    /** The card's mode; 2 never shows the manage entry. */
    public int profileMode;
    public View personalCardContainer;
    public ImageView personalCardImage;
    public View personalCardMask;

    /** Shows the loaded personal card image behind the card, under its mask. */
    public void onPersonalCardLoaded(Bitmap bitmap) {
        // A dismissed dialog or a null bitmap leaves the card as it is; the container and mask
        // only become visible once an image is set.
        if (!isActive || bitmap == null) {
            return;
        }
        personalCardImage.setImageBitmap(bitmap);
        UIUtils.setViewVisibility(personalCardContainer, View.VISIBLE);
        UIUtils.setViewVisibility(personalCardMask, View.VISIBLE);
    }

    /** A personal card that fails to load is logged; the card stays without it. */
    public static void onPersonalCardError(Throwable throwable) {
        LogUtils.error(TAG, "personal card load failed: " + throwable);
    }

    /**
     * Handles a click on the report entry of the given dialog.
     *
     * @param dialog - the profile dialog
     */
    public static void onReportClick(ProfileDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 42706).isSupported) {
            return;
        }
        // Lets code that holds only the dialog reach the private report method.
        dialog.report();
    }

    private void report() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42691).isSupported) {
            return;
        }
        // Without a room there is nothing to report against, so the click does nothing.
        if (room == null) {
            return;
        }
        // A viewer who is not logged in is sent to the login flow first; the builder carries the
        // prompt text and log labels, SubscribeObserver receives the result, and no report screen
        // opens on this path.
        if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            UserService2 userService = ((HostService) GarviNiaSDKContext.getHostService()).user();
            GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
            builder.key = ScreenUtils2.getString(R.string.garvinia_core_login_dialog_message);
            builder.level = -1;
            builder.label = "live_detail";
            builder.note = "user_report";
            builder.tag = "popup";
            userService.loadCurrentUser(activity, builder.build()).subscribe(new SubscribeObserver(this));
            return;
        }
        // With no network a toast is shown and no report screen opens.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable);
            return;
        }
        // Report screens are opened through the host's share service; without one the click ends
        // silently.
        ShareService reportHost = ((HostService) GarviNiaSDKContext.getHostService()).shareService();
        if (reportHost == null) {
            return;
        }
        long targetUserId = userId;
        long reportId;
        String reportType;
        // In live mode the room is reported with type "live", otherwise the shown user with type
        // "user". With userId 7 and room id 42, live mode gives reportId 42, and user mode gives
        // 7.
        if (isLiveMode) {
            reportId = room != null ? room.getId() : targetUserId;
            reportType = "live";
        } else {
            reportType = "user";
            reportId = targetUserId;
        }
        // Only the last fallback uses dialogSource: a click from the personal profile becomes
        // "live_comment", any other source keeps reportType.
        String dialogSource = TextUtils.equals("personal_profile", clickSource) ? "live_comment" : reportType;
        TextUtils.equals("live_barrage", clickSource);
        // Tracked before the branches, so every click that passes the checks above logs one report
        // event whichever screen then opens.
        trackUserReport(clickSource, userId);
        // Interactive sources with an anchor report URL configured open the anchor report page and
        // dismiss the card; the branches below are then skipped.
        if (AnchorReportParams.isInteractSource(reportSourceType)
                && !TextUtils.isEmpty(LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue())) {
            String reportedSecUid = room.getOwner().getSecUid();
            long reportedRoomId = room.getId();
            String reporterSecUid = ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecUid();
            String guestSecUid;
            String guestId;
            String interactType;
            // For "pk" and "anchor_sytato" the reported party becomes the shown user and that
            // user's own live room instead of the room owner. For "audience_audio" and
            // "audience_sytato" the owner stays the reported party and the shown user is passed as
            // the guest; any other source passes no guest.
            if (!"pk".equals(reportSourceType) && !"anchor_sytato".equals(reportSourceType)) {
                if ("audience_audio".equals(reportSourceType) || "audience_sytato".equals(reportSourceType)) {
                    guestSecUid = user.getSecUid();
                    // guestId is only filled when the guest's sec uid is empty, so one of the two
                    // names the guest. With an empty sec uid and id string "55", guestSecUid is ""
                    // and guestId is "55".
                    guestId = TextUtils.isEmpty(guestSecUid) ? user.getIdStr() : "";
                    interactType = reportSourceType;
                } else {
                    interactType = "";
                    guestSecUid = "";
                    guestId = "";
                }
            } else {
                reportedSecUid = user.getSecUid();
                reportedRoomId = user.getLiveRoomId();
                interactType = reportSourceType;
                guestSecUid = "";
                guestId = "";
            }
            AnchorReportParams params = new AnchorReportParams(reportedSecUid, reportedRoomId, reporterSecUid,
                    interactType, guestSecUid, guestId, reportTypeForLog, user.isVcdContentAuthorized());
            if (room != null) {
                params.roomId = room.getId();
            }
            boolean isMessage = TextUtils.equals("personal_profile", clickSource)
                    || TextUtils.equals("live_barrage", clickSource);
            // Report type and request page are resolved from the click source and the event's log
            // type, the same way trackUserReport resolves them, so the page and the event agree.
            params.reportType = DataCardTypes.Resolver.resolveReportType(clickSource,
                    profileEvent != null ? profileEvent.mReportTypeForLog : "", isMessage);
            params.requestPage = DataCardTypes.Resolver.resolveCardType(clickSource,
                    profileEvent != null ? profileEvent.mReportTypeForLog : "");
            AnchorReportLauncher.getInstance().openReport(params);
            dismiss();
            return;
        }
        if (!isLiveMode) {
            TextUtils.equals(clickSource, "anchor_none_link_pk");
        }
        // In live mode, with an anchor report URL and the VCD anchor report switch both on, the
        // room owner is reported through the anchor report page and the card is dismissed.
        if (isLiveMode && !TextUtils.isEmpty(LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue())
                && LiveSettingKeys.VCD_ENABLE_ANCHOR_REPORT.getValue().booleanValue()) {
            AnchorReportParams params = new AnchorReportParams(room.getOwner().getSecUid(), room.getId(),
                    ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecUid());
            if (room != null) {
                params.roomId = room.getId();
            }
            params.reportType = reportTypeForLog;
            boolean isMessage = TextUtils.equals("personal_profile", clickSource)
                    || TextUtils.equals("live_barrage", clickSource);
            params.reportType = DataCardTypes.Resolver.resolveReportType(clickSource,
                    profileEvent != null ? profileEvent.mReportTypeForLog : "", isMessage);
            params.requestPage = DataCardTypes.Resolver.resolveCardType(clickSource,
                    profileEvent != null ? profileEvent.mReportTypeForLog : "");
            AnchorReportLauncher.getInstance().openReport(params);
            dismiss();
        } else if (!TextUtils.isEmpty(LiveSettingKeys.LIVE_COMMENT_REPORT_URL.getValue())
                && commentReportModel != null
                && (TextUtils.equals("personal_profile", clickSource) || TextUtils.equals("live_barrage", clickSource))) {
            // Chosen only when a comment report URL is set, the event carried a comment model, and
            // the click came from a chat message source.
            reportComment();
        } else {
            // Fallback: the host's generic report dialog, opened with the ids chosen above.
            LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
            // When the current voice sub-scene has id 10, the room service is told to mute audio
            // on the full page before the report dialog opens.
            if (viewModel != null && viewModel.getVoiceFenneVanSubScene().getValue() != null
                    && viewModel.getVoiceFenneVanSubScene().getValue().getCurrentScene() != null
                    && viewModel.getVoiceFenneVanSubScene().getValue().getCurrentScene().getSceneId() == 10) {
                ServiceLocator.getService(IRoomService.class).setIsOnNeedMuteAudioFullPage(true);
            }
            // The log option toggle picks between IotReportParams with mode 4 and a LiveRoomInfo
            // built from the same ids together with dialogSource.
            if (LiveFeatureToggles.isLogOptEnabled()) {
                IotReportParams dialogParams = new IotReportParams(null, null, null, null, null, null,
                        reportId, targetUserId, null, null, null, null);
                reportHost.showReportDialog(activity, dialogParams, 4);
            } else {
                LiveRoomInfo.Builder builder = LiveRoomInfo.fromIds(reportId, targetUserId);
                builder.roomId = room != null ? room.getId() : 0L;
                reportHost.showReportDialog(activity, builder.build(), dialogSource);
            }
        }
    }

    private void trackUserReport(String source, Long targetUserId) {
        if (PatchProxy.proxy(new Object[]{source, targetUserId}, this, changeQuickRedirect, false, 42697).isSupported) {
            return;
        }
        // Report type and page come from the same resolver calls as in report; the user id is
        // written as a string.
        boolean isMessage = TextUtils.equals("personal_profile", source) || TextUtils.equals("live_barrage", source);
        HashMap<String, String> params = new HashMap<>();
        params.put("report_type", DataCardTypes.Resolver.resolveReportType(source,
                profileEvent != null ? profileEvent.mReportTypeForLog : "", isMessage));
        params.put("request_page", DataCardTypes.Resolver.resolveCardType(source,
                profileEvent != null ? profileEvent.mReportTypeForLog : ""));
        params.put("to_user_id", String.valueOf(targetUserId));
        // Scene 12 adds function_type "party", and video friend mode adds play_type
        // "video_friend"; both checks go through the interact service.
        if (ServiceLocator.getService(IInteractService.class).getCurrentScene() == 12) {
            params.put("function_type", "party");
        }
        if (ServiceLocator.getService(IInteractService.class).getEvroNexService().isVideoFriendMode()) {
            params.put("play_type", "video_friend");
        }
        EventTracker.getInstance()
                .track("livesdk_live_user_report", params, Room.class, new EventParams(), AdTrackContext.current());
    }

    private void reportComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42716).isSupported) {
            return;
        }
        // Under the log option toggle the comment is reported through the host dialog in mode 5
        // with the room id, message id, chat type, sec id and URL-encoded content, and no URL is
        // built.
        if (LiveFeatureToggles.isLogOptEnabled()) {
            ShareService reportHost = ((HostService) GarviNiaSDKContext.getHostService()).shareService();
            IotReportParams dialogParams = new IotReportParams(room.getId(), null, null, null, null, null, null,
                    null, commentReportModel.msgId, commentReportModel.chatType, commentReportModel.secUserId,
                    Uri.encode(commentReportModel.content));
            reportHost.showReportDialog(getActivity(), dialogParams, 5);
            return;
        }
        // Otherwise a report URL is built from the comment report setting and opened in the host's
        // live browser.
        UrlBuilder urlBuilder = new UrlBuilder(LiveSettingKeys.LIVE_COMMENT_REPORT_URL.getValue());
        urlBuilder.addParam("comment", Uri.encode(commentReportModel.content));
        // The URL carries sec_reported_user_id when the sec id is present. Otherwise it falls back
        // to reported_user_id with the profile's user id.
        if (!TextUtils.isEmpty(commentReportModel.secUserId)) {
            urlBuilder.addParam("sec_reported_user_id", commentReportModel.secUserId);
        } else {
            urlBuilder.addParam("reported_user_id", userId);
        }
        urlBuilder.addParam("msg_id", commentReportModel.msgId);
        urlBuilder.addParam("chat_type", commentReportModel.chatType);
        urlBuilder.addParam("room_id", room.getId());
        urlBuilder.addParam("comment_ab_type", LiveSettingKeys.REPORT_COMMENT_TYPE.getValue().intValue());
        urlBuilder.addParam("show_type", reportTypeForLog);
        boolean isMessage = TextUtils.equals("personal_profile", clickSource)
                || TextUtils.equals("live_barrage", clickSource);
        urlBuilder.addParam("report_type", DataCardTypes.Resolver.resolveReportType(clickSource,
                profileEvent != null ? profileEvent.mReportTypeForLog : "", isMessage));
        urlBuilder.addParam("request_page", DataCardTypes.Resolver.resolveCardType(clickSource,
                profileEvent != null ? profileEvent.mReportTypeForLog : ""));
        // enter_from_merge, enter_method and action_type are copied only when the event-params
        // filter is a MapEventParams and holds that key; a missing key is left out of the URL.
        DataFilter enterFilter = EventTracker.getInstance().getFilter(EventParams.class);
        if (enterFilter instanceof MapEventParams) {
            BaseFiller filler = (MapEventParams) enterFilter;
            if (filler.params.containsKey("enter_from_merge")) {
                urlBuilder.addParam("enter_from_merge", (String) filler.params.get("enter_from_merge"));
            }
            if (filler.params.containsKey("enter_method")) {
                urlBuilder.addParam("enter_method", (String) filler.params.get("enter_method"));
            }
            if (filler.params.containsKey("action_type")) {
                urlBuilder.addParam("action_type", (String) filler.params.get("action_type"));
            }
        }
        // anchor_id, log_pb and request_id come the same way from the Room filter when it is a
        // RoomMessageState.
        DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
        if (roomFilter instanceof RoomMessageState) {
            BaseFiller filler = (RoomMessageState) roomFilter;
            if (filler.params.containsKey("anchor_id")) {
                urlBuilder.addParam("anchor_id", (String) filler.params.get("anchor_id"));
            }
            if (filler.params.containsKey("log_pb")) {
                urlBuilder.addParam("log_pb", (String) filler.params.get("log_pb"));
            }
            if (filler.params.containsKey("request_id")) {
                urlBuilder.addParam("request_id", (String) filler.params.get("request_id"));
            }
        }
        urlBuilder.addParam("is_reported_user_authorized", user.isVcdContentAuthorized() ? "1" : "0");
        // Layout 1 is reported as "media" and every other layout as "normal".
        urlBuilder.addParam("room_layout", room.getRoomLayout() == 1L ? "media" : "normal");
        int ordinal = room.getStreamType().ordinal();
        // The stream type's ordinal maps 1 to "voice_live", 2 to "third_party" and any other value
        // to "video_live"; ordinal 0 gives "video_live".
        urlBuilder.addParam("live_type", ordinal != 1 ? ordinal != 2 ? "video_live" : "third_party" : "voice_live");
        urlBuilder.addParam("report_type", "report_message");
        urlBuilder.addParam("is_sale", !room.hasCommerceGoods ? "0" : "1");
        urlBuilder.addParam("livesdk_profile_hide_confirm", "0");
        ((HostService) GarviNiaSDKContext.getHostService()).getHostAction()
                .openLiveBrowser(urlBuilder.build(), new Bundle(), getContext());
    }

    public static void onMuteToastClick(ProfileDialog dialog, String clickType) {
        if (PatchProxy.proxy(new Object[]{dialog, clickType}, null, changeQuickRedirect, true, 42713).isSupported) {
            return;
        }
        // Lets a mute toast listener that holds only the dialog log its click.
        dialog.trackMuteToastClick(clickType);
    }

    /**
     * start create instance.
     *
     * @param cancelableOutside -
     * @param userId            -
     * @param roomId            -
     * @return ProfileDialog - new instance of ProfileDialog.
     */
    public static ProfileDialog newInstance(
            Context context, boolean cancelableOutside, long userId, long roomId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,
                new Byte(cancelableOutside ? (byte) 1 : (byte) 0), new Long(userId), new Long(roomId)}, null,
                changeQuickRedirect, true, 42678);
        if (proxyResult.isSupported) {
            return (ProfileDialog) proxyResult.result;
        }
        // The room carries only the given id, and no event, viewer or click source is set, so
        // clickSource stays empty and source stays 0.
        Room room = new Room();
        room.setId(roomId);
        ProfileDialog profileDialog = new ProfileDialog();
        profileDialog.setCancelableOutside(cancelableOutside);
        profileDialog.userId = userId;
        // isSelf is true when the host's current user id equals the shown user id.
        profileDialog.isSelf = ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId() == userId;
        profileDialog.room = room;
        profileDialog.presenter = new FollowPresenter2();
        profileDialog.dataLoader = new MuteController();
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        profileDialog.activity = (Activity) context;
        return profileDialog;
    }

    private static ProfileDialog create(
            Context context,
            boolean cancelableOutside,
            Room room,
            User viewerUser,
            int source,
            UserProfileEvent profileEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,
                new Byte(cancelableOutside ? (byte) 1 : (byte) 0), room, viewerUser, new Integer(source),
                profileEvent}, null, changeQuickRedirect, true, 42689);
        if (proxyResult.isSupported) {
            return (ProfileDialog) proxyResult.result;
        }
        ProfileDialog instance;
        // The id comes from the event's user when there is one, otherwise from the event's own
        // userId. With a null user and event userId 55, the dialog shows user 55.
        User user = profileEvent.user;
        long userId = user == null ? profileEvent.userId : user.getId();
        instance = new ProfileDialog();
        instance.setCancelableOutside(cancelableOutside);
        instance.userId = userId;
        instance.secUserId = profileEvent.secUserId;
        instance.isSelf = ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId() == userId;
        instance.room = room;
        instance.viewerUser = viewerUser;
        instance.presenter = new FollowPresenter2();
        instance.dataLoader = new MuteController();
        instance.source = source;
        // The event's source, report model, report types, send-gift flag and click position are
        // copied into fields so report and switchFragment can use them after the event is gone.
        instance.clickSource = profileEvent.mSource;
        instance.activity = (Activity) context;
        instance.commentReportModel = profileEvent.mCommentReportModel;
        instance.reportSourceType = profileEvent.mReportSource;
        instance.reportTypeForLog = profileEvent.mReportTypeForLog;
        instance.showSendGift = profileEvent.showSendGift;
        instance.clickUserPosition = profileEvent.mClickUserPosition;
        instance.profileEvent = profileEvent;
        return instance;
    }

    /**
     * create ProfileDialog from Event.
     *
     * @param context      -
     * @param room         -
     * @param viewerUser   -
     * @param profileEvent -
     * @return ProfileDialog  instance
     */
    public static ProfileDialog newInstanceFromEvent(
            Context context, boolean cancelableOutside, Room room, User viewerUser, UserProfileEvent profileEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,
                new Byte(cancelableOutside ? (byte) 1 : (byte) 0), room, viewerUser, profileEvent}, null,
                changeQuickRedirect, true, 42698);
        if (proxyResult.isSupported) {
            return (ProfileDialog) proxyResult.result;
        }
        // Cards built from an event always get source 1.
        return create(context, cancelableOutside, room, viewerUser, 1, profileEvent);
    }

    public static void logError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 42696).isSupported) {
            return;
        }
        e.printStackTrace();
    }

    /**
     * update UI based on the report config.
     * @param config -
     */
    public final void updatePersonalCard(ReportConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 42710).isSupported) {
            return;
        }
        // A missing personal card config leaves the report entry as the layout drew it.
        ReportConfig.PersonalCardConfig personalCardConfig = config.personalCardConfig;
        if (personalCardConfig != null) {
            // The icon is shown and loaded only when showIcon is set; otherwise it is removed from
            // layout.
            if (personalCardConfig.showIcon) {
                UIUtils.setViewVisibility(reportIcon, View.VISIBLE);
                ImageLoader.showModelHS(reportIcon, config.personalCardConfig.icon);
            } else {
                UIUtils.setViewVisibility(reportIcon, View.GONE);
            }
            // An empty text keeps the current label rather than blanking it.
            if (!TextUtils.isEmpty(config.personalCardConfig.text)) {
                String iconText = config.personalCardConfig.text;
                UIUtils.setText(reportText, iconText);
            }
            // Color.parseColor throws IllegalArgumentException on an unparsable string; that is
            // caught and logged, and the label keeps its current color.
            if (!TextUtils.isEmpty(config.personalCardConfig.textColor)) {
                try {
                    int color = Color.parseColor(config.personalCardConfig.textColor);
                    reportText.setTextColor(color);
                } catch (Throwable thr) {
                    Logger.e(thr.getMessage());
                }
            }
        }
    }

    public final void showFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 42700).isSupported) {
            return;
        }
        // A null fragment is ignored. The fragment replaces whatever is in the card container, and
        // commitAllowingStateLoss avoids the exception a commit after the state is saved would
        // throw, at the cost of the change being lost on restore.
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.profile_fragment_container, fragment, null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * update user info after server return data or relation changed.
     *
     * @param muted static mute status.or mute status after follow change action.
     */
    @Override
    public void onUserBound(UserInfo info, boolean muted, User.Extra extra) {
        if (PatchProxy.proxy(new Object[]{info, new Byte(muted ? (byte) 1 : (byte) 0), extra}, this,
                changeQuickRedirect, false, 42686).isSupported) {
            return;
        }
        if (!isActive) {
            return;
        }
        // A user counts as loaded only with an id above zero; a null info or id 0 goes to onError,
        // which shows the retry view on first load.
        if (info != null && info.getId() > 0) {
            // data loaded
            this.user = User.from(info);
            // A mystery-man user gets only the special header: muted is not stored, no card
            // fragment is shown and no gift exhibition is loaded.
            if (MysteryManHelper.isTargetUserMysteryMan(user)) {
                String mysteryMode = (extra != null) ? extra.mysteryMode : null;
                createMysteriousUserHeader(user, mysteryMode);
            } else {
                this.muted = muted;
                // 100: authorized content card, 101: plain card
                int currentCard = user.isVcdContentAuthorized() ? 100 : 101;
                switchFragment(currentCard);
                showUserHeader();
                // The follower count is pushed into the data center only in live mode and only
                // when follow info exists.
                if (user.getFollowInfo() != null && isLiveMode) {
                    dataCenter.put("data_xt_followed_change", user.getFollowInfo().getFollowerCount());
                }
                // The gift exhibition is requested unless the room is a media room; its answer
                // arrives in onListUpdated.
                if (room != null && !room.isMediaRoom()) {
                    presenter.loadGiftExhibition(userId, dataCenter);
                }
            }
        } else {
            onError(new IllegalArgumentException("User is invalid"));
        }
    }

    private void switchFragment(int currentCard) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentCard)}, this, changeQuickRedirect, false, 42683).isSupported) {
            return;
        }
        // Card 100 gets a LiveProfileFragment that shares this dialog's presenter and report
        // fields; the presenter's profile view then points at the fragment, so later profile
        // updates reach it.
        if (currentCard == 100) {
            LiveProfileFragment fragment = LiveProfileFragment.newInstance(activity, user, room, getCancelableOutside(),
                    source, presenter, dataCenter, createTime, showSendGift, clickUserPosition,
                    profileEvent != null && profileEvent.isShortVideoAuthor());
            liveProfileFragment = fragment;
            fragment.reportTypeForLog = reportTypeForLog;
            fragment.reportSource = reportSource;
            fragment.sourceTag = sourceTag;
            fragment.clickSource = clickSource;
            if (presenter != null) {
                presenter.profileView = fragment;
                fragment.userPresenter = null;
            }
            // click_user_position is written only when the profile filter exists and already has a
            // params map. The value stored is clickUserPosition.
            if (EventTracker.getInstance().getFilter(UserProfileParams.class) != null
                    && EventTracker.getInstance().getFilter(UserProfileParams.class).getParams() != null) {
                EventTracker.getInstance().getFilter(UserProfileParams.class).put("click_user_position", clickUserPosition);
            }
            showFragment(liveProfileFragment);
        } else if (currentCard == 101) {
            showFragment(mysteriousManFragment = AnonymousProfileFragment.newInstance(activity, user.getNickName(),
                    user.getSignature(), user, createTime, getCancelableOutside()));
        }
    }

    private void showUserHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42730).isSupported) {
            return;
        }
        // Needs both room and user; without them the loading view stays up.
        if (room == null || user == null) {
            return;
        }
        loadingView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        AccessibilityUtils.setButtonAccessibility(avatar, user.getNickName(), false);
        if (LiveFeatureFlags.hideAvatarBorder()) {
            avatarBorder.setVisibility(View.GONE);
        }
        // The header fields are filled by ProfileCardUpdater, posted to the loading view's queue
        // so it runs after this call returns.
        loadingView.post(new ProfileCardUpdater(this));
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 42727).isSupported) {
            return;
        }
        if (!isActive) {
            return;
        }
        //first screen fail
        if (!isLoaded) {
            isLoaded = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "native");
            MonitorReporter.report("garvinia_profile_first_screen_fail", 0, params);
        }
        //data error
        if (retryView.getVisibility() == View.GONE) {
            if (retryView instanceof TextView && e instanceof ApiException) {
                if (!StringUtils.isEmpty(((ApiException) e).getPrompt())) {
                    ((TextView) retryView).setText(((ApiException) e).getPrompt());
                }
            }
            progressView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        } else {
            //click error
            if (e instanceof ApiException) {
                ToastUtils.showToast(((ApiException) e).getPrompt());
            } else {
                ToastUtils.showResToast(R.string.garvinia_live_profile_load_error_toast);
            }
        }
    }

    @Override
    public void onEmptyState() {
    }

    public void setReportSource(String reportSource) {
        if (PatchProxy.proxy(new Object[]{reportSource}, this, changeQuickRedirect, false, 42703).isSupported) {
            return;
        }
        // The shown fragment keeps its own copy, so both are updated; before a fragment exists,
        // switchFragment hands the field on.
        this.reportSource = reportSource;
        if (liveProfileFragment != null) {
            liveProfileFragment.reportSource = reportSource;
        }
    }

    public void setSourceTag(String sourceTag) {
        if (PatchProxy.proxy(new Object[]{sourceTag}, this, changeQuickRedirect, false, 42702).isSupported) {
            return;
        }
        this.sourceTag = sourceTag;
        if (liveProfileFragment != null) {
            liveProfileFragment.sourceTag = sourceTag;
        }
    }

    @Override
    public void onAnonymousSilenceFailed(boolean slient, Exception e) {
        if (PatchProxy.proxy(new Object[]{new Byte(slient ? (byte) 1 : (byte) 0), e}, this, changeQuickRedirect,
                false, 42677).isSupported) {
            return;
        }
        if (!isActive) {
            return;
        }
        // Failures are only shown as a toast; muted and the labels keep their previous state.
        ErrorToaster.showErrorToast(getContext(), e, R.string.garvinia_live_profile_action_error);
    }

    @Override
    public void onSilenceFailed(boolean slient, Exception e) {
        if (PatchProxy.proxy(new Object[]{new Byte(slient ? (byte) 1 : (byte) 0), e}, this, changeQuickRedirect,
                false, 42681).isSupported) {
            return;
        }
        if (!isActive) {
            return;
        }
        ErrorToaster.showErrorToast(getContext(), e, R.string.garvinia_live_profile_action_error);
    }

    @Override
    public void onSilenceChanged(boolean slient) {
        if (PatchProxy.proxy(new Object[]{new Byte(slient ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 42719).isSupported) {
            return;
        }
        if (!isActive) {
            return;
        }
        // Users bound without attributes get a fresh RoomAdmin so the mute flag has somewhere to
        // be kept.
        if (this.user.getUserAttr() == null) {
            //no bound user attr
            user.setUserAttr(new RoomAdmin());
        }
        user.getUserAttr().muted = slient;
        // The manage label offers the opposite action: a muted user shows the cancel-mute text.
        manageText.setText(slient ? R.string.garvinia_live_profile_manage_cancel_mute : R.string.garvinia_live_profile_mute);
    }

    /**
     * Anonymous mute state of the user changed.
     * @param slient -
     */
    @Override
    public void onAnonymousSilenceChanged(boolean slient) {
        if (PatchProxy.proxy(new Object[]{new Byte(slient ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 42695).isSupported) {
            return;
        }
        if (!isActive) {
            return;
        }

        //toast
        ToastUtils.showResToast(
                slient
                        ? R.string.garvinia_anonymous_profile_slient_success
                        : R.string.garvinia_anonymous_profile_unslient_success);
        // The label offers the next action, so after a successful mute it reads unmute; muted is
        // set last and drives the next mute click and its tracking.
        silentText.setText(ScreenUtils2.getString(slient
                ? R.string.garvinia_anonymous_profile_unslient : R.string.garvinia_anonymous_profile_slient));
        this.muted = slient;
    }

    @Override
    public void onListUpdated(int allLightedNumber, int allNumber,
                              List<GiftLightInfo> lightenLights,
                              String schema, Long anchorId) {
        if (PatchProxy.proxy(new Object[]{new Integer(allLightedNumber), new Integer(allNumber),
                lightenLights, schema, anchorId}, this,
                changeQuickRedirect, false, 42708).isSupported) {
            return;
        }
        // The schema is stored before any of the checks below hide the entry.
        exhibitionSchema = schema;
        // Each of the three early exits hides the entry and shows the debug view only in local
        // test builds: a merge room, an exhibition with nothing lit and nothing to light, or the
        // exhibition switched off.
        if (isMergeValvoDor()) {
            UIUtils.setViewVisibility(giftExhibitionContainer, View.GONE);
            UIUtils.setViewVisibility(debugView , LocalTestUtils.isLocalTest() ? View.VISIBLE : View.GONE);
            return;
        }
        if (0 == allLightedNumber && 0 == allNumber) {
            UIUtils.setViewVisibility(giftExhibitionContainer, View.GONE);
            UIUtils.setViewVisibility(debugView , LocalTestUtils.isLocalTest() ? View.VISIBLE : View.GONE);
            return;
        }
        if(!CommerceGiftGate.isGiftExhibitionEnabled()) {
            UIUtils.setViewVisibility(giftExhibitionContainer, View.GONE);
            UIUtils.setViewVisibility(debugView , LocalTestUtils.isLocalTest() ? View.VISIBLE : View.GONE);
            return;
        }
        if(newExhibitionArrow.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams  layoutParams = (ConstraintLayout.LayoutParams)newExhibitionArrow.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
        }
        // When the anchor id differs from the shown user, a viewer's named gifts are shown; when
        // they match, the anchor sees the own lit count.
        if(anchorId != userId) {
            //用户看礼物墙
            onUserSelfListUpdated(lightenLights);
        } else {
            //anchor看自己
            onAnchorListUpdated(allLightedNumber, allNumber);
        }
        // red dot
        updateReddot();
        UIUtils.setViewVisibility(giftExhibitionContainer, View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("card_type", "old");
        // The entrance type follows the same comparison: the anchor's own wall logs
        // "normal_entrance", any other user "nabob_sponsor".
        params.put("giftwall_entrance_type",anchorId==userId ? "normal_entrance" :"nabob_sponsor");
        EventTracker.getInstance()
                .track(
                        "livesdk_giftwall_profile_card_show",
                        params,
                        LinkCrossRoomDataHolder.getInstance().getLogParams(),
                        Room.class,
                        EventParams.class);
    }

    private boolean isMergeValvoDor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42731);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return room != null && room.isMergeValvoDor();
    }

    private void onAnchorListUpdated(int allLightedNumber, int allNumber) {
        if (PatchProxy.proxy(new Object[]{new Integer(allLightedNumber), new Integer(allNumber)},
                this, changeQuickRedirect, false, 42676).isSupported) {
            return;
        }
        String title = ScreenUtils2.getString(R.string.garvinia_live_profile_exhibition_enrty);
        giftExhibitionText.setText(title);
        // When every gift is lit the collect-all badge replaces the count; otherwise the count
        // reads lit over total, for example 3 of 10 lit shows "3/10".
        if(allLightedNumber == allNumber) {
            //显示全点亮
            UIUtils.setViewVisibility(giftExhibitionNumber, View.GONE);
            UIUtils.setViewVisibility(collectAllView, View.VISIBLE);
        } else {
            String number = "" + allLightedNumber + "/" + allNumber;
            giftExhibitionNumber.setText(number);
            UIUtils.setViewVisibility(giftExhibitionNumber, View.VISIBLE);
            UIUtils.setViewVisibility(collectAllView, View.GONE);
        }
    }

    private void onUserSelfListUpdated(List<GiftLightInfo> lightenLights) {
        if (PatchProxy.proxy(new Object[]{lightenLights},
                this, changeQuickRedirect, false, 42711).isSupported) {
            return;
        }
        String title = ScreenUtils2.getString(R.string.garvinia_live_profile_exhibition_user_entry);
        // Entries are removed from the list passed in, so the caller's list is changed as well.
        Iterator<GiftLightInfo> lightenIterator = lightenLights.iterator();
        // keep only the entries named by the current user
        while (lightenIterator.hasNext()){
            GiftLightInfo info = lightenIterator.next();
            // The test compares the naming user with this.userId, the user whose card is shown, so
            // a gift stays only if that user named it.
            if (info.namingUser.userId != this.userId){
                lightenIterator.remove();
            }
        }
        UIUtils.setViewVisibility(giftExhibitionNumber, View.GONE);
        // No remaining entry hides the whole entry; one fills the first image, two or more fill
        // both images and the rest are not shown.
        if(lightenLights.size() == 0) {
            //没点亮 不显示
            UIUtils.setViewVisibility(giftExhibitionContainer, View.GONE);
            UIUtils.setViewVisibility(debugView , LocalTestUtils.isLocalTest() ? View.VISIBLE : View.GONE);
            LogUtils.error("giftExhibition" , "anchor_id not equal and lighten is empty");
            return;
        } else if (lightenLights.size() == 1) {
            UIUtils.setViewVisibility(exhibitionFirstImage, View.VISIBLE);
            ImageLoader.showModelHS(exhibitionFirstImage ,lightenLights.get(0).gift.image);
        } else {
            UIUtils.setViewVisibility(exhibitionFirstImage, View.VISIBLE);
            UIUtils.setViewVisibility(exhibitionSecondImage, View.VISIBLE);
            ImageLoader.showModelHS(exhibitionFirstImage ,lightenLights.get(0).gift.image);
            ImageLoader.showModelHS(exhibitionSecondImage ,lightenLights.get(1).gift.image);
        }
        giftExhibitionText.setText(title);
    }

    private void updateReddot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42675).isSupported) {
            return;
        }
        // The red dot stays until the entry-clicked setting is true, which the gift exhibition
        // click in onClick sets.
        if (!LiveSettingKeys2.GIFT_EXHIBITION_ENTRY_IS_CLICKED.get().booleanValue()) {
            UIUtils.setViewVisibility(giftExhibitionRedDot, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(giftExhibitionRedDot, View.GONE);
        }
    }


    public final void layoutFullscreenBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42709).isSupported) {
            return;
        }
        // -3 keeps the current layout value
        UIUtils.updateLayout(
                fullscreenBackgroundImage,
                -3,
                (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 106.0F));
        UIUtils.updateLayoutMargin(
                fullscreenBackgroundImage,
                -3,
                (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 25.0F),
                -3,
                -3);
        fullscreenBackgroundImage.setVisibility(View.VISIBLE);
        // FIT_XY stretches the image to fill the 106 dp tall view instead of cropping it.
        GenericDraweeHierarchy genericDraweeHierarchy = fullscreenBackgroundImage.getHierarchy();
        genericDraweeHierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY);
        fullscreenBackgroundImage.setHierarchy(genericDraweeHierarchy);
        // A white color block offset by 75 dp is shown, and the header is made transparent so the
        // image and block show through it.
        UIUtils.updateLayoutMargin(
                fullscreenBackgroundColor,
                -3,
                (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 75.0F),
                -3,
                -3);
        fullscreenBackgroundColor.setVisibility(View.VISIBLE);
        fullscreenBackgroundColor.setBackgroundColor(Color.WHITE);
        if (userCenter != null) {
            userCenter.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 42725).isSupported) {
            return;
        }
        // Ignored for a null bitmap or after onDestroy; the background layout is only applied once
        // an image is set.
        if (bitmap != null && isActive) {
            fullscreenBackgroundImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
            layoutFullscreenBackground();
        }
    }

    private void createMysteriousUserHeader(User user, String mysteryMode) {
        if (PatchProxy.proxy(new Object[]{user, mysteryMode}, this, changeQuickRedirect, false, 42679).isSupported) {
            return;
        }
        if (user == null) {
            return;
        }
        // The old header is hidden and the stub inflated. After inflate the stub leaves the view
        // tree, so a later call finds no stub and only hides the container again.
        FrameLayout container = (FrameLayout) dialogView.findViewById(R.id.old_profile_container);
        ViewStub viewStub = (ViewStub) dialogView.findViewById(R.id.mysterious_man_container);
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        int type = 1;
        if (viewStub != null) {
            View view = viewStub.inflate();
            if (view != null) {
                UserProfileCardPresenter presenter =
                        new UserProfileCardPresenter(view, this, dataCenter, room, getCancelableOutside(), profileEvent, user, mysteryMode, type);
                presenter.render();
            } else {
                LogUtils.error("MysteriousManProfile", "stubview inflated view is null");
            }
        }
    }

    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42682).isSupported) {
            return;
        }
        dismiss();
    }

    public final void appendRoomParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42687).isSupported) {
            return;
        }
        if (room == null) {
            return;
        }
        // With no sec id from the event, one is taken from the host's signature of the user id.
        if (TextUtils.isEmpty(secUserId)) {
            secUserId = ((HostService) GarviNiaSDKContext.getHostService()).user().signature(userId);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", String.valueOf(userId));
        params.put("sec_target_uid", secUserId);
        params.put("packed_level", String.valueOf(2));
        LiveUtils.addParams(room.getId(), params, "current_room_id", "request_from", "profile_card");
        // Without a room owner the anchor id is sent as "0".
        params.put("anchor_id", room.getOwner() != null ? String.valueOf(room.getOwner().getId()) : "0");
        params.put("sec_anchor_id", ((HostService) GarviNiaSDKContext.getHostService()).user().signature(room.getOwnerUserId()));
        params.put("target_display_role", String.valueOf(MysteryManHelper.getMysteryManType(profileEvent)));
        params.put("msg_id", String.valueOf(MysteryManHelper.getReportId(profileEvent)));

        // The fetch result comes back through onUserBound or onError. onViewCreated and the retry
        // click both call this method.
        if(presenter!=null) presenter.fetchUsers(params);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42723).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.avatar) {
            // The avatar must carry the User to open in its tag; the room owner stays on the card
            // and nothing opens.
            if (!(v.getTag(R.id.avatar) instanceof User)) {
                return;
            }
            if (user != null && room != null && user.getLiveRoomId() != 0L) {
                user.getId();
                room.getOwnerUserId();
            }
            if (isOwner) return;
            User user = (User) v.getTag(R.id.avatar);
            jumpToUserProfile(user);
            dismiss();
        }
        if (id == R.id.retry) {
            // Retry shows the progress again, refetches the user and reports the retry to
            // monitoring.
            progressView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            appendRoomParams();
            HashMap<String,Object> params = new HashMap<>();
            params.put("type", "native");
            MonitorReporter.report("garvinia_profile_error_retry", 0, params);
        } else if (id == R.id.manage) {
            // in case of permission revoked, show message
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42694).isSupported && room != null) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showResToast(R.string.garvinia_core_network_unavailable);
                } else if (!isOwner && RefinePermissionState.Companion.isRefinePermissionEnabled()
                        && !(RefinePermissionState.Companion.hasPermission(AdminPermission.MUTE)
                        || RefinePermissionState.Companion.hasPermission(AdminPermission.BLACKLIST))) {
                    ToastUtils.showResToast(R.string.garvinia_toast_permission_revoked);
                } else if (isOwner || isManager) {
                    dismiss();
                    boolean isMySelf = viewerUser != null && user != null && viewerUser.getId() == user.getId();
                    // 管理页
                    new LiveProfileDialog(getContext(), room, user, isMySelf, getCancelableOutside()).show();
                }
            }
        } else if (id == R.id.fans_club_setting) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42705).isSupported) {
                dismiss();
                // The card closes in every case, but the fans club setting command is only posted
                // for one's own card with a data center.
                if (isSelf) {
                    if (dataCenter != null) {
                        CyvaLiaInfo cyvaLiaInfo = new CyvaLiaInfo();
                        cyvaLiaInfo.members = null;
                        if (user != null && user.getCyvaLia() != null) {
                            CyvaLiaMember myFanClub = user.getCyvaLia();
                            // Only the first preferred fans club is passed on; with an empty or
                            // missing list, cyvaLia stays unset.
                            CyvaLiaData fcData = myFanClub.getPreferData() != null
                                    && myFanClub.getPreferData().size() > 0 ? myFanClub.getPreferData().get(0) : null;
                            cyvaLiaInfo.cyvaLia = fcData;
                        }
                        dataCenter.put("cmd_show_fans_club_setting", cyvaLiaInfo);
                    }
                }
            }
        } else if (id == R.id.live_profile_head) {
            dismiss();
        } else if (id == R.id.slient) {
            // 禁言
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42704).isSupported) {
                HashMap<String, String> params = new HashMap<>();
                // The click is tracked first, then a confirmation dialog opens whose text depends
                // on the current mute state; the ensure, cancel and dismiss listeners all receive
                // this dialog.
                params.put("mute_type", muted ? "unmute" : "mute");
                EventTracker.getInstance().track("livesdk_mute_click", params, Room.class);
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42722).isSupported) {
                CommonDialog.Builder builder = new CommonDialog.Builder(getContext(), 4);

                final String content = (muted ? ScreenUtils2.getString(R.string.garvinia_unslient_anonymous_description) :
                        ScreenUtils2.getString(R.string.garvinia_slient_anonymous_description));
                builder.params.message = content;

                CommonDialog.Builder dialogBuilder = builder
                        .setButtonParams(0, ScreenUtils2.getString(R.string.garvinia_text_ensure),
                                new EnsureClickListener(this))
                        .setButtonParams(1, ScreenUtils2.getString(R.string.garvinia_text_cancel),
                                new CancelButtonListener(this));

                dialogBuilder.params.cancelListener = new CancelListener(this);

                dialogBuilder.create().show();

                HashMap<String, String> params = new HashMap<>();
                params.put("mute_type", muted ? "unmute" : "mute");
                EventTracker.getInstance().track("livesdk_mute_toast_show", params, Room.class);
            }
        }else if(id == R.id.debug_view) {
            ILiveSdkProjectModeService liveSdkProjectModeService = ServiceLocator.getService(ILiveSdkProjectModeService.class);
            if (liveSdkProjectModeService != null) {
                liveSdkProjectModeService.showLiveDebugDialog(activity);
            }
            dismiss();
        } else if (id == R.id.gift_exhibition_container) {
            // The click is remembered so updateReddot keeps the dot hidden on later cards, then
            // the stored schema opens and the card closes.
            LiveSettingKeys2.GIFT_EXHIBITION_ENTRY_IS_CLICKED.set(Boolean.TRUE);
            UIUtils.setViewVisibility(giftExhibitionRedDot, View.GONE);
            if (LiveServiceProvider.getLiveService() != null) {
                LiveServiceProvider.getLiveService().handleSchema(getContext(), Uri.parse(SchemaUrlUtils.INSTANCE.buildSchemaUrl(exhibitionSchema)));
            }
            dismiss();
        } else if (id == R.id.right_top_send_gift_icon_layout) {
            // scene 10: a short video is playing, gifts cannot be sent
            if (ServiceLocator.getService(IInteractService.class).getCurrentScene() == 10) {
                ToastUtils.showResToast(R.string.not_support_send_gift_when_playing_short_video);
                return;
            }
            // When the room's auth status turns gifts off, the server's own reason is shown if it
            // sent one, otherwise a default toast, and the gift panel does not open.
            if (room != null && room.mRoomAuthStatus != null && !room.mRoomAuthStatus.enableGift) {
                if (room.getRoomAuthStatus().offReason != null &&
                        !TextUtils.isEmpty(room.getRoomAuthStatus().offReason.gift)) {
                    ToastUtils.showToast(room.getRoomAuthStatus().offReason.gift);
                } else {
                    ToastUtils.showResToast(R.string.garvinia_disable_send_gift);
                }
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // Missing user or room ids are logged as 0; to_user_type is only added when both
            // exist.
            params.put("to_user_id", String.valueOf(user != null ? user.getId() : 0L));
            params.put("anchor_id", String.valueOf(room != null ? room.getOwnerUserId() : 0L));
            params.put("room_id", String.valueOf(room != null ? room.getId() : 0L));
            if(user != null && room != null) {
                params.put("to_user_type", user.getId() == room.getOwnerUserId()? "anchor" :
                        "guest");
            }
            if(dataCenter != null) {
                // The link state defaults to 0 when the data center has none and is turned into a
                // scene string by the interact service.
                int currentLinkState = dataCenter.get("data_link_state", 0);
                params.put("send_gift_scene", ServiceLocator.getService(IInteractService.class).
                        changeMode2String(currentLinkState));
            }
            // In a mic room whose host is the shown user, the carousel action type says whether an
            // anchor, a loyal audience member or another audience member is sending.
            if(ServiceLocator.getService(IMicRoomService.class).isMicRoom(room) &&
                    ServiceLocator.getService(IInteractService.class).isMicRoomHost(userId)) {
                params.put(
                        "carousel_action_type",
                        isOwner ? "carousel_anchor_c_carousel_host" : ServiceLocator.getService(
                                IMicRoomService.class)
                                .isLoyalAudience() ? "loyal_audience_c_carousel_host" : "carousel_audience_c_carousel_host");
            }

            EventTracker
                    .getInstance()
                    .track(
                            "live_user_send_gift",
                            params,
                            Room.class,
                            EventParams.class);
            ServiceLocator.getService(IGiftCoreService.class)
                    .openGiftDialog("gift", user);
        }
    }

    private void jumpToUserProfile(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 42724).isSupported) {
            return;
        }
        if (room == null) {
            return;
        }
        // When the play state is 2 the jump is blocked with a toast unless the link state is 32 or
        // 8 and the online jump setting is on; with any other play state the jump goes ahead.
        int linkState = dataCenter.get("data_link_state", 0).intValue();
        boolean isInteract = linkState == 32 || linkState == 8;
        if (isInteract && PlayStateHolder.getInstance().value.intValue() == 2) {
            if (!LiveSettingKeys.LIVE_ENABLE_JUMP_PERSONAL_PAGE_WHEN_ONLINE.getValue().booleanValue()) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_can_not_jump);
                return;
            }
        } else if (PlayStateHolder.getInstance().value.intValue() == 2) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_guest_can_not_jump);
            return;
        }
        //录屏模式不能跳转到其他直播间
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip);
            return;
        }
        HashMap extraSchemaParams = new HashMap<>(1);
        // The enter source comes from the data center when there is one, otherwise from the click
        // source.
        if (dataCenter != null) {
            extraSchemaParams.put("log_enter_live_source", dataCenter.get("log_enter_live_source"));
        } else {
            extraSchemaParams.put("log_enter_live_source", clickSource);
        }
        extraSchemaParams.put("sec_user_id", user.getSecUid());
        LiveUtils.putRoomId(room, extraSchemaParams, "room_id");
        extraSchemaParams.put("anchor_id", String.valueOf(room.getOwnerUserId()));
        DataFilter dataFilter = EventTracker.getInstance().getFilter(
                EventParams.class);
        // enter_from_merge and enter_method are passed on only when the event-params filter holds
        // them.
        if (dataFilter != null && dataFilter.getParams().containsKey("enter_from_merge")) {
            extraSchemaParams.put("enter_from_merge", EventParamUtils.getParam("enter_from_merge", dataFilter));
        }
        if (dataFilter != null && dataFilter.getParams().containsKey("enter_method")) {
            extraSchemaParams.put("enter_method", EventParamUtils.getParam("enter_method", dataFilter));
        }

        // 点击用户进入个人资料页，上报事件
        trackEnterPersonalDetail(user.getIdStr(), isLiveMode);
        // The event is tracked before the profile opens, and the card closes afterwards.
        ActionHandlerHub.getInstance().actionHandler().showUserProfile(user.getId(), null, extraSchemaParams);
        dismiss();
    }

    private void trackEnterPersonalDetail(String toUserId, boolean isAnchor) {
        if (PatchProxy.proxy(new Object[]{toUserId, new Byte(isAnchor ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 42699).isSupported) {
            return;
        }
        HashMap params = LiveUtils.singletonMap("to_user_id", toUserId);
        params.put("is_anchor", isAnchor ? "1" : "0");
        params.put("enter_position", "personal_profile_head");
        // is_line is "1" only when the play state is 2, the same value that blocks jumps above.
        params.put("is_line", PlayStateHolder.getInstance().value.intValue() == 2 ? "1" : "0");
        LiveLogUtils.INSTANCE.addRoomLiveType(params);
        LiveLogUtils.addFunctionType(params);
        // if_clear_mode is "1" when clean mode is on, and is left out when no room view model
        // exists.
        if (LiveRoomViewModel.getOrCreate() != null) {
            params.put("if_clear_mode",
                    !LiveRoomViewModel.getOrCreate().isCleanMode2().getValue().booleanValue() ? "0" : "1");
        }
        EventTracker.getInstance()
                .track("livesdk_enter_personal_detail", params, EventParams.class, UserProfileParams.class, Room.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42674).isSupported)
            return;
        super.onCreate(savedInstanceState);
        //compliance log
        JSONObject entities = new JSONObject();
        try {
            entities.put("type" , "native");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MonitorReporter.report("garvinia_profile_create" , 0, entities);
        // Taken here so onDismiss can time how long the card was loading.
        createTime = SystemClock.uptimeMillis();
        // Cards that close on outside touch use the fast bottom style; the others slide in from
        // the right.
        setStyle(STYLE_NO_TITLE, getCancelableOutside() ? R.style.garvinia_CommonBottomDialogFast : R.style.garvinia_CommonRightDialog);
        // isActive is set before the presenter and mute controller get this dialog as listener, so
        // no callback can arrive before it is true.
        isActive = true;
        if (presenter != null) {
            presenter.view = this;
        }
        if (dataLoader != null) {
            dataLoader.listener = this;
            dataLoader.anonymousListener = this;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42684).isSupported) {
            return;
        }
        Dialog dialog = getDialog();
        // Touch-outside cancel is always enabled, set before super runs.
        dialog.setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);

        if (dialog.getWindow() != null) {
            LiveFeatureFlags.isLiveNavEnabled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 42712);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        LiveFeatureFlags.isLiveNavEnabled();
        dialogView = inflater.inflate(R.layout.garvinia_dialog_live_profile_v2_hd,container , false);
        return dialogView;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42718).isSupported) {
            return;
        }
        // Listeners are unhooked before isActive is cleared; any callback still in flight then
        // finds isActive false and returns.
        if (presenter != null) {
            presenter.view = null;
        }
        if (dataLoader != null) {
            dataLoader.detach();
        }

        isActive = false;
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 42685).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // dismiss event on loading state
        if (liveProfileFragment == null && mysteriousManFragment == null && !isLoaded) {
            HashMap params = LiveUtils.singletonMap( "type" , "native");
            MonitorReporter.report("garvinia_profile_dismiss_while_loading", 0,
                    SystemClock.uptimeMillis() - createTime,params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, redirector, false, 42690).isSupported) return;
        super.onViewCreated(view, savedInstanceState);

        // Without a room no view is bound and nothing loads, so the card stays empty.
        if (room == null) return;
        // 顶部跳转区域
        liveProfileHead = view.findViewById(R.id.live_profile_head);
        liveProfileHead.setOnClickListener(this);

        userCenter = view.findViewById(R.id.profile_header_view);
        userCenter.setOnClickListener(this);

        loadingView = view.findViewById(R.id.loading_view);
        progressView = view.findViewById(R.id.progress);
        retryView = view.findViewById(R.id.retry);
        retryView.setOnClickListener(this);
        progressView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);

        reportView = view.findViewById(R.id.report);
        reportText = view.findViewById(R.id.report_text);
        reportIcon = view.findViewById(R.id.report_icon);
        silentText = view.findViewById(R.id.slient);
        silentText.setOnClickListener(this);
        debugView = view.findViewById(R.id.debug_view);
        debugView.setOnClickListener(this);
        giftExhibitionContainer = view.findViewById(R.id.gift_exhibition_container);
        giftExhibitionContainer.setOnClickListener(this);
        giftExhibitionText = view.findViewById(R.id.gift_exhibition_view);
        collectAllView = view.findViewById(R.id.gift_exhibiton_collect_all);
        giftExhibitionRedDot = view.findViewById(R.id.gift_exhibition_red_dot);
        giftExhibitionNumber = view.findViewById(R.id.gift_exhibition_number_view);
        exhibitionFirstImage = view.findViewById(R.id.exhibition_first_image);
        exhibitionSecondImage = view.findViewById(R.id.exhibition_second_image);
        newExhibitionArrow = view.findViewById(R.id.new_live_exhibition_arrow);
        otherActionView = view.findViewById(R.id.other_action);
        personalCardContainer = view.findViewById(R.id.personal_card_container);
        personalCardImage = view.findViewById(R.id.personal_card_image);
        personalCardMask = view.findViewById(R.id.personal_card_mask);

        manageText = view.findViewById(R.id.manage);
        managerDivider = view.findViewById(R.id.manager_divider);
        silentDivider = view.findViewById(R.id.silent_divider);

        cyvaLiaSetting = view.findViewById(R.id.fans_club_setting);
        cyvaLiaSetting.setOnClickListener(this);
        cyvaLiaSetting.setVisibility(View.GONE);

        avatar = view.findViewById(R.id.avatar);
        livingView = view.findViewById(R.id.living_view);
        avatarWhiteBorder = view.findViewById(R.id.iv_avatar_white_border);
        avatarBorder = view.findViewById(R.id.iv_avatar_border);
        fullscreenBackgroundImage = view.findViewById(R.id.fullscreen_background_image);
        fullscreenBackgroundColor = view.findViewById(R.id.fullscreen_background_color);
        rightTopSendGiftLayout = view.findViewById(R.id.right_top_send_gift_icon_layout);
        avatar.setOnClickListener(this);

        // Every view is bound before the fetch starts, because the callbacks write straight to
        // these fields.
        showLoading();
        long currentUserId = ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId();
        // isOwner is true only when the room has an owner whose id is the host's current user id.
        if (room.getOwner() == null) {
            isOwner = false;
        } else {
            isOwner = currentUserId == room.getOwner().getId();
        }

        //set admin role if needed.
        if (isOwner) {
            isManager = true;
        } else if (viewerUser != null && viewerUser.getUserAttr() != null) {
            isManager = viewerUser.getUserAttr().admin;
        }
        appendRoomParams();

        //in case of big fonts, adjust alpha
        if (ScreenUtils2.isBigFontSize()) {
            giftExhibitionText.setAlpha(0.6f);
            reportText.setAlpha(0.6f);
        } else {
            giftExhibitionText.setAlpha(0.5f);
            reportText.setAlpha(1.0f);
        }
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42692).isSupported) {
            return;
        }
        // The header stays hidden until showUserHeader replaces the loading view.
        liveProfileHead.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void trackMuteToastClick(String clickType) {
        if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 42707).isSupported) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The mute type comes from the current muted state, as on the confirmation dialog.
        LiveUtils.putTwoAndGetTracker(params, "mute_type", muted ? "unmute" : "mute", "click_type", clickType)
                .track("livesdk_mute_toast_click", params, Room.class);
    }

    /**
     * record report icon show event
     * @param eventType -
     * @param reportType -
     */
    public final void trackReportIconShow(String eventType, String reportType) {
        if (PatchProxy.proxy(new Object[]{eventType, reportType}, this, changeQuickRedirect, false, 42688).isSupported) {
            return;
        }
        boolean isChatMessage = false;
        if (TextUtils.equals("personal_profile", eventType) || TextUtils.equals("live_barrage", eventType)) {
            isChatMessage = true;
        }
        boolean isAnchorReport = false;
        // The room is taken from the room service, not from this dialog's room, and nothing is
        // tracked without both a current room and a current user.
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        UserInfo curUser = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
        if (room != null && curUser != null) {
            if (this.user != null && room.getOwnerUserId() == this.user.getId()) {
                isAnchorReport = true;
            }
            HashMap<String, String> params = new HashMap<>();
            // A chat message source always wins; otherwise reporting the room owner gives
            // "report_anchor" and anyone else "report_user".
            params.put("report_type", isChatMessage ? "report_message" : (isAnchorReport ? "report_anchor" : "report_user"));
            params.put("show_type", reportType);
            params.put("to_user_id", user != null ? user.getSecUid() : ""); //被举报用户id
            params.put("is_reported_user_authorized", user.isVcdContentAuthorized() ? "1" : "0");
            params.put("room_layout", (room.getRoomLayout() == 1L) ? "media" : "normal"); //合拍or普通房
            int ordinal = room.getStreamType().ordinal();
            params.put("live_type", ordinal != 1 ? ordinal != 2 ? "video_live" : "third_party" : "voice_live");//视频直播/语音直播/第三方直播
            EventTracker
                    .getInstance()
                    .track("livesdk_live_report_icon_show", params, Room.class, new EventParams());
        }
    }

    public void onEmptyStateShown() {
    }
}

/*
 * Shows a small report dialog for a user seen in a live room and sends the report through host
 * services. The static show entry point reuses or builds the fragment with create, which copies
 * ids and report context out of a UserProfileEvent. Once the view exists, fetchUserInfo asks the
 * FollowPresenter2 for the target user, and the presenter answers through onUserBound, which fills
 * user and isOwner. Tapping report then runs onReport, which needs that bound user. The presenter
 * is linked to this view in onCreate and unlinked in onDestroy. Each method first asks PatchProxy
 * and returns early when its result is supported.
 */
package app.live.fans.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.accessibility.widget.CommonDialogFragment;
import app.live.message.presenter.FollowPresenter2;
import app.live.events.CommentReportModel;
import live.mysterious.profile.MysteryManHelper;
import app.live.listeners.HostService;
import app.live.datacard.DataCardTypes;
import app.live.entry.IotReportParams;
import app.live.analytics2.DataFilter;
import app.live.stats.params.MapEventParams;
import app.live.analytics2.RoomMessageState;
import live.search.params.EventParams;
import live.search.params.AdTrackContext;
import app.live.stats.EventTracker;
import app.share.poster.ShareService;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.LiveTypeHelper;
import app.flags.LiveFeatureToggles;
import app.live.model3.LiveMode;
import app.gift.exhibition.model.GiftLightInfo;
import app.user.model2.UserInfo;
import app.net.url.UrlBuilder;
import app.live.entry.LiveRoomInfo;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own FollowPresenter2.FollowView and click listener, so presenter results and button
 * taps come back to the same instance that holds the report state.
 */
public class ReportDialog extends CommonDialogFragment implements FollowPresenter2.FollowView, View.OnClickListener {
    /**
     * Fragment manager tag used by show to find an instance that is already added, so only one
     * report dialog exists per activity.
     */
    public static final String TAG = ReportDialog.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared in onDestroy so any subscriptions added to it end with the dialog.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 举报类型
     */
    public String reportType;
    /**
     * 举报来源
     */
    public String reportSource;
    /**
     * Stays null until onUserBound gets a user id above zero; onReport dismisses without reporting
     * while it is null.
     */
    public User user;
    public String source = "";
    public Room room;
    public long userId;
    public String secUserId;
    /**
     * Set in onUserBound: true only when the room owner's id equals userId, which makes onReport
     * report the live room rather than the user.
     */
    public boolean isOwner;
    public Activity activity;
    public FollowPresenter2 presenter;
    /**
     * True from onCreate until onDestroy; onUserBound ignores presenter answers that arrive
     * outside that window.
     */
    public boolean attached;
    public CommentReportModel comment;
    public boolean bottomSheet;
    public UserProfileEvent profileEvent;

    /**
     * When a dialog with TAG is already in the fragment manager it is shown again only if it has
     * no dialog, its dialog is hidden, or it is being removed. A visible instance is left alone,
     * so repeated taps do not stack dialogs.
     */
    public static void show(final FragmentActivity activity, boolean bottomSheet, Room room, UserProfileEvent profileEvent) {
        if (PatchProxy.proxy(new Object[]{activity, bottomSheet ? (byte)1 : (byte)0, room, profileEvent}, null, changeQuickRedirect, true, 55573).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (f == null) {
            ReportDialog reportDialog = ReportDialog.create(activity, bottomSheet, room, profileEvent);
            reportDialog.showSafely(activity.getSupportFragmentManager(), TAG);
        } else {
            ReportDialog reportDialog = (ReportDialog) f;
            if (reportDialog.getDialog() == null || !reportDialog.getDialog().isShowing() || reportDialog.isRemoving()) {
                reportDialog.showSafely(activity.getSupportFragmentManager(), TAG);
            }
        }
    }

    /**
     * Builds a dialog that is not yet shown, copying report context from profileEvent, which must
     * not be null because its fields are read directly. The user id comes from profileEvent.user
     * when present and falls back to profileEvent.userId otherwise.
     */
    public static ReportDialog create(final FragmentActivity activity, boolean bottomSheet, Room room, final UserProfileEvent profileEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, bottomSheet ? (byte)1 : (byte)0, room, profileEvent}, null, changeQuickRedirect, true, 55562);
        if (result.isSupported) {
            return (ReportDialog) result.result;
        }
        long uid = profileEvent.user == null ? profileEvent.userId : profileEvent.user.getId();
        ReportDialog dialog = new ReportDialog();
        dialog.userId = uid;
        dialog.secUserId = profileEvent.secUserId;
        dialog.room = room;
        dialog.presenter = new FollowPresenter2();
        dialog.source = profileEvent.mSource;
        dialog.activity = activity;
        dialog.comment = profileEvent.mCommentReportModel;
        dialog.reportSource = profileEvent.mReportSource;
        dialog.reportType = profileEvent.mReportTypeForLog;
        dialog.bottomSheet = bottomSheet;
        dialog.profileEvent = profileEvent;
        return dialog;
    }

    /**
     * Links the presenter back to this dialog before any fetch starts, so fetchUsers results reach
     * onUserBound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55566).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.attached = true;
        if (this.presenter != null) {
            this.presenter.view = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 55571);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflater.inflate(R.layout.garvinia_dialog_report, container, false);
    }

    /**
     * Unlinks the presenter and clears attached first, so a late answer finds no view or is
     * ignored by the attached check.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55578).isSupported) {
            return;
        }
        if (this.presenter != null) {
            this.presenter.view = null;
        }
        attached = false;
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55567).isSupported) {
            return;
        }
        super.onStart();
        // Widens the window to MATCH_PARENT with WRAP_CONTENT height each time the dialog starts,
        // after the window exists.
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setLayout(-1, -2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 55569).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // 检查是否有效
        if (room == null) {
            return;
        }
        // Both buttons share onClick, and the user lookup starts only after the buttons are wired
        // and a room is known.
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        fetchUserInfo();
    }

    /**
     * Builds the query map for presenter.fetchUsers. When no secUserId came with the event, it is
     * derived from the numeric id through the host user service and kept on the field for later
     * use.
     */
    private void fetchUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55563).isSupported) {
            return;
        }
        if (room == null) {
            return;
        }
        Long userIdBox = this.userId;
        if (TextUtils.isEmpty(secUserId)) {
            String userNameId = ((HostService)GarviNiaSDKContext.getHostService()).user().signature(userIdBox);
            this.secUserId = userNameId;
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("target_uid", String.valueOf(userIdBox));
        extra.put("sec_target_uid", secUserId);
        extra.put("packed_level", String.valueOf(2));
        extra.put("current_room_id", String.valueOf(this.room.getId()));
        extra.put("request_from", "profile_card");
        // A room without an owner sends "0" as anchor_id, while sec_anchor_id is still derived
        // from getOwnerUserId.
        extra.put("anchor_id", room.getOwner() != null ? String.valueOf(room.getOwner().getId()) : "0");
        String anchorSecId = ((HostService)GarviNiaSDKContext.getHostService()).user().signature(room.getOwnerUserId());
        extra.put("sec_anchor_id", anchorSecId);
        extra.put("target_display_role", String.valueOf(MysteryManHelper.getMysteryManType(profileEvent)));
        if (this.presenter != null) {
            this.presenter.fetchUsers(extra);
        }
    }

    /**
     * Builds the dialog window in one of two layouts depending on bottomSheet; touching outside
     * cancels it and FEATURE_NO_TITLE removes the title bar.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55579);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(1);
        int systemScreenHeight;
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom sheet: pinned to the bottom edge, full width, with the height wrapping its
            // content.
            if (bottomSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(-1, -2);
            } else {
                // Otherwise FLAG_FULLSCREEN is set and the window is sized as a square whose side
                // is the system screen height, anchored at the bottom end corner.
                window.addFlags(1024);
                systemScreenHeight = ScreenUtils2.getSystemScreenHeight();
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.gravity = Gravity.BOTTOM | Gravity.END;
                window.setLayout(systemScreenHeight, systemScreenHeight);
                window.setAttributes(attr);
            }
            // setFlags with a zero value clears every bit in the mask, and the transparent
            // ColorDrawable lets the inflated layout supply all visible background.
            window.setFlags(0, 65536 | 256);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    /**
     * Cancel only closes the dialog. Report runs onReport first, and the dialog is then dismissed
     * for any click.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 55568).isSupported) {
            return;
        }
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_report) {
            onReport();
        }
        dismiss();
    }

    /**
     * Tries three paths in order: log in if the viewer is signed out, show a toast if there is no
     * network, and otherwise send the report through the host share service. It needs room,
     * activity and a user bound by onUserBound, and only dismisses when any of them is null.
     */
    private void onReport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55572).isSupported) {
            return;
        }
        if (room == null || activity == null || user == null) {
            dismiss();
            return;
        }
        // Signed out: asks the host user service to load the current user with a login prompt
        // tagged for a user report, and hands the result to an ApplyListFragment subscriber built
        // on this dialog.
        if (!((HostService)GarviNiaSDKContext.getHostService()).user().isLogin()) {
            UserService2 userService = ((HostService)GarviNiaSDKContext.getHostService()).user();
            GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
            builder.key = ScreenUtils2.getString(R.string.garvinia_core_login_dialog_message);
            builder.level = -1;
            builder.label = "live_detail";
            builder.note = "user_report";
            builder.tag = "popup";
            userService.loadCurrentUser(activity, builder.build()).subscribe(new ApplyListFragment(this));
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable);
        } else {
            // No report is made when the host returns no share service.
            ShareService shareService = ((HostService) GarviNiaSDKContext.getHostService()).shareService();
            if (shareService != null) {
                long owner = userId;
                String type;
                long objectId;
                // Picks what the generic report targets. Owner: the room id with type "live".
                // Anyone else: the user id with type "user". For example, userId 42 whose id is
                // not the room owner's gives objectId 42 and type "user".
                if (isOwner) {
                    Room room2 = this.room;
                    if (room2 != null) {
                        objectId = room2.getId();
                    } else {
                        objectId = owner;
                    }
                    type = "live";
                } else {
                    objectId = owner;
                    type = "user";
                }
                // A "personal_profile" source overrides either choice with type "live_comment".
                if (TextUtils.equals("personal_profile", source)) {
                    type = "live_comment";
                }
                TextUtils.equals("live_barrage", source);
                // Sends the livesdk_live_user_report event unless PatchProxy takes over this step
                // with its own key. report_type and request_page are resolved from source and the
                // event's log report type, with an empty string when profileEvent is null.
                if (!PatchProxy.proxy(new Object[]{source, Long.valueOf(owner)}, this, changeQuickRedirect, false, 55577).isSupported) {
                    boolean entrance = TextUtils.equals("personal_profile", source)
                            || TextUtils.equals("live_barrage", source);
                    HashMap<String, String> report_map = new HashMap<>();
                    DataCardTypes.Resolver reportResolver = DataCardTypes.Resolver;
                    report_map.put("report_type", reportResolver.resolveReportType(source, profileEvent != null ? profileEvent.mReportTypeForLog : "", entrance));

                    DataCardTypes.Resolver pageResolver = DataCardTypes.Resolver;
                    report_map.put("request_page", pageResolver.resolveCardType(source, profileEvent != null ? profileEvent.mReportTypeForLog : ""));

                    report_map.put("to_user_id", String.valueOf(owner));

                    report_map.put("room_id", String.valueOf(this.room.getId()));
                    report_map.put("livesdk_profile_hide_confirm", "1");

                    report_map.put("is_sale", room.hasCommerceGoods ? "1" : "0");
                    // live_type starts from LiveTypeHelper; only when that is empty does it fall
                    // back to "media" or "official_activity" for those two stream types, and any
                    // other type keeps what typeToString returned.
                    String liveType = LiveTypeHelper.typeToString(room.getStreamType());
                    if (TextUtils.isEmpty(liveType)) {
                        if (room.getStreamType() == LiveMode.MEDIA) {
                            liveType = "media";
                        } else if (room.getStreamType() == LiveMode.OFFICIAL_ACTIVITY) {
                            liveType = "official_activity";
                        }
                    }
                    report_map.put("live_type", liveType);
                    EventTracker.getInstance().sendLog("livesdk_live_user_report", report_map, Room.class, new EventParams(), AdTrackContext.current());
                }
                if (!isOwner) {
                    TextUtils.equals(source, "anchor_none_link_pk");
                }
                // The comment report path runs only when the comment report URL setting is
                // non-empty, a comment came with the event, and the source is "personal_profile"
                // or "live_barrage". Every other case goes to the generic report dialog at the
                // end.
                if (!TextUtils.isEmpty(LiveSettingKeys.LIVE_COMMENT_REPORT_URL.getValue()) && comment != null
                        && (TextUtils.equals("personal_profile", source)
                           || TextUtils.equals("live_barrage", source))) {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55574).isSupported) {
                        // With the log toggle on, comment details go to the share service's report
                        // dialog as IotReportParams, and the comment text is URI-encoded.
                        if (LiveFeatureToggles.isLogOptEnabled()) {
                            ShareService shareService2 = ((HostService)GarviNiaSDKContext.getHostService()).shareService();
                            IotReportParams reportParams = new IotReportParams(room.getId(), null, null, null, null, null, null, null, comment.msgId,
                                    comment.chatType, comment.secUserId, Uri.encode(comment.content));

                            shareService2.showReportDialog(getActivity(), reportParams, 5);
                        } else {
                            // Otherwise a report page URL is built from the setting and opened in
                            // the host's live browser.
                            String value = LiveSettingKeys.LIVE_COMMENT_REPORT_URL.getValue();
                            UrlBuilder danmuReportUrl = new UrlBuilder(value);

                            danmuReportUrl.addParam("comment", Uri.encode(comment.content));
                            // The reported user is named by the comment's sec id when it has one,
                            // and by the numeric userId otherwise, never both.
                            if (!TextUtils.isEmpty(comment.secUserId)) {
                                danmuReportUrl.addParam("sec_reported_user_id", comment.secUserId);
                            } else {
                                danmuReportUrl.addLong("reported_user_id", userId);
                            }

                            danmuReportUrl.addLong("msg_id", comment.msgId);
                            danmuReportUrl.addInt("chat_type", comment.chatType);
                            danmuReportUrl.addLong("room_id", room.getId());
                            danmuReportUrl.addInt("comment_ab_type", LiveSettingKeys.REPORT_COMMENT_TYPE.getValue().intValue());

                            danmuReportUrl.addParam("show_type", reportType);
                            boolean entrance = TextUtils.equals("personal_profile", source)
                                    || TextUtils.equals("live_barrage", source);
                            DataCardTypes.Resolver reportResolver = DataCardTypes.Resolver;
                            danmuReportUrl.addParam("report_type", reportResolver.resolveReportType(source, profileEvent != null ? profileEvent.mReportTypeForLog : "", entrance));

                            DataCardTypes.Resolver pageResolver = DataCardTypes.Resolver;
                            danmuReportUrl.addParam("request_page", pageResolver.resolveCardType(source, profileEvent != null ? profileEvent.mReportTypeForLog : ""));

                            // Entry context is copied from the tracker's EventParams filter, but
                            // only when it is a MapEventParams and only for keys it holds; missing
                            // keys are left off the URL.
                            DataFilter analysis = EventTracker.getInstance().getFilter(EventParams.class);
                            if (analysis instanceof MapEventParams) {
                                MapEventParams sourceInfo = (MapEventParams)analysis;
                                if (sourceInfo.params.containsKey("enter_from_merge")) {
                                    danmuReportUrl.addParam("enter_from_merge", (String) sourceInfo.params.get("enter_from_merge"));
                                }
                                if (sourceInfo.params.containsKey("enter_method")) {
                                    danmuReportUrl.addParam("enter_method", (String) sourceInfo.params.get("enter_method"));
                                }
                                if (sourceInfo.params.containsKey("action_type")) {
                                    danmuReportUrl.addParam("action_type", (String) sourceInfo.params.get("action_type"));
                                }
                            }
                            // Room context (anchor_id, log_pb, request_id) is copied the same way
                            // from the Room filter when it is a RoomMessageState.
                            DataFilter routeAnalysis = EventTracker.getInstance().getFilter(Room.class);
                            if (routeAnalysis instanceof RoomMessageState) {
                                RoomMessageState roomRouteAnalysis = (RoomMessageState)routeAnalysis;
                                if (roomRouteAnalysis.params.containsKey("anchor_id")) {
                                    danmuReportUrl.addParam("anchor_id", (String) roomRouteAnalysis.params.get("anchor_id"));
                                }
                                if (roomRouteAnalysis.params.containsKey("log_pb")) {
                                    danmuReportUrl.addParam("log_pb", (String) roomRouteAnalysis.params.get("log_pb"));
                                }
                                if (roomRouteAnalysis.params.containsKey("request_id")) {
                                    danmuReportUrl.addParam("request_id", (String) roomRouteAnalysis.params.get("request_id"));
                                }
                            }
                            danmuReportUrl.addParam("is_reported_user_authorized", user.isVcdContentAuthorized() ? "1" : "0");
                            // A room layout of 1 is sent as "media" and any other value as
                            // "normal".
                            danmuReportUrl.addParam("room_layout", room.getRoomLayout() == 1L ? "media" : "normal");
                            danmuReportUrl.addParam("livesdk_profile_hide_confirm", "1");
                            danmuReportUrl.addParam("is_sale", room.hasCommerceGoods ? "1" : "0");
                            // Maps the stream type by enum position: ordinal 1 gives "voice_live",
                            // ordinal 2 gives "third_party", and every other ordinal gives
                            // "video_live". For example, ordinal 0 yields "video_live".
                            int ordinal = room.getStreamType().ordinal();
                            String actualType = ordinal != 1 ? ordinal != 2 ? "video_live" : "third_party" : "voice_live";
                            danmuReportUrl.addParam("live_type", actualType);
                            danmuReportUrl.addParam("report_type", "report_message");
                            ((HostService)GarviNiaSDKContext.getHostService()).getHostAction()
                                    .openLiveBrowser(danmuReportUrl.build(), new Bundle(), getContext());
                        }
                    }
                } else {
                    // Generic report: object id and user id from the choice above, plus the
                    // current room id, or 0 when there is no room, passed to the share service
                    // with the chosen type.
                    LiveRoomInfo.Builder primaryHolder = LiveRoomInfo.fromIds(objectId, owner);
                    primaryHolder.roomId = this.room == null ? 0L : this.room.getId();
                    shareService.showReportDialog(activity, primaryHolder.build(), type);
                }
            }
        }
    }

    /**
     * Presenter answer to fetchUsers. It records whether the target owns the room and binds the
     * user only when the returned id is positive, so a missing or zero-id answer leaves user null
     * and makes report a no-op that just dismisses.
     */
    @Override
    public void onUserBound(UserInfo userInfo, boolean isSpotlightClue, User.Extra userBadge) {
        if (PatchProxy.proxy(new Object[]{userInfo, isSpotlightClue ? (byte)1 : (byte)0, userBadge}, this, changeQuickRedirect, false, 55580).isSupported) {
            return;
        }
        if (!attached) {
            return;
        }
        if (room.getOwner() == null) {
            isOwner = false;
        } else {
            isOwner = room.getOwner().getId() == userId;
        }
        if (userInfo != null && userInfo.getId() > 0) {
            user = User.from(userInfo);
        }
    }

    /**
     * The dialog needs only the bound user from the presenter, so the empty-state, list and error
     * callbacks do nothing.
     */
    @Override
    public void onEmptyState() {
    }

    @Override
    public void onListUpdated(int totalSize, int pagesLoadedSize, List<GiftLightInfo> giftLightInfos, String secUid, Long timestamp) {
    }

    /**
     * Lets the presenter close the dialog through the FollowView interface.
     */
    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55576).isSupported) {
            return;
        }
        dismiss();
    }

    @Override
    public void onError(Throwable err) {
    }
}

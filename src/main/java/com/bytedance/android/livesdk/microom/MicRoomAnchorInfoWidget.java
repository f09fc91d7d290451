/*
 * Shows the anchor's avatar, name, follow button and fans-club icon at the top of a mic room, and
 * keeps them in step with the viewer's follow state. onBind reads the room from the data center,
 * picks which user to show, registers for data-center keys and hands a load task to a per-room
 * scheduler. That task runs bindWidget, which logs room info, subscribes viewers to follow-state
 * and fans-guide streams, and fills the views. A follow tap goes through followAnchor, which sends
 * logged-out users to login, fires ad and tracking events, and shows a progress bar until the
 * follow request reports to applyFollowResult. onReleaseData drops subscriptions, observers,
 * pending login state and images so the widget can be recycled.
 */
package com.bytedance.android.livesdk.microom;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.rowcontract.RowRecyclableWidget;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.KVData;

import app.chat.event.ShowCyvaLiaGuideEvent;
import app.logging.LogUtils;
import app.settings.util.SettingItem2;
import app.task.BaseTask;
import app.common.util.ErrorToaster;
import app.common.util.LiveTypeHelper;
import app.profit.provider.EntranceParams;
import app.profit.provider.CyvaLiaDialogView;
import app.profit.provider.CyvaLiaViewContract;
import live.privilege.chat.service.DialogManager;
import app.interact.game.FenraZoIconState;
import app.live.interact.model.FenraZoExtra;
import app.core.ServiceLocator;
import app.ui.util.ActivityTransmission;
import app.live.message.RoomPushMessage;
import app.events.EventBus;
import app.live.listeners.HostService;
import app.AppGlobals;
import app.live.stats.EventTracker;
import live.search.params.AdTrackContext;
import live.search.params.ConnectionEvent;
import live.search.params.EndPageLog;
import live.search.params.EventParams;
import app.track.TrackParams;
import app.live.room.InteractionViewModel;
import app.live.events.ListenerHolder;
import app.live.datacenter.util.MessageConstructHelper;
import app.common.image.AdLogger;
import app.analytics.AnalyticsReporter;
import app.util2.BundleUtils;
import app.common.util.rx.RxTransformers;
import app.common.image.ImageLoader;
import app.common.image.RoomMessageManagerKt;
import app.prefs.LiveSettingKeys2;
import app.live.sdk.core.task.ChallengeManager;
import app.user.model.RippleView;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import app.tracking.LiveDialogHost;
import follow.state.FollowInfo2;
import live.util2.LiveUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MicRoomAnchorInfoWidget extends RowRecyclableWidget implements androidx.lifecycle.Observer<KVData>, WeakHandler.IHandler {
    /**
     * Log tag for failures while building follow tracking params in followAnchor; it holds the
     * class name of the channel info widget, not of this class.
     */
    public static final String channelInfoWidgetName = MicRoomChannelInfoWidget.class.getName();

    /**
     * Taken from "data_room" in onBind; if it is null there, onBind returns before anything else
     * is set up and the load task is never scheduled.
     */
    public Room room;
    /**
     * User whose avatar and name are shown and who is followed or opened as a profile. It is the
     * room owner unless onBind swaps in the official channel's living user.
     */
    public User anchorUser;
    public TextView userNameView;
    public View followButton;
    public View followLayout;
    public View anchorInfoContainer;
    public View fansIcon;

    public ProgressBar followProgress;
    public VHeadView headView;
    public View nameLayout;
    public View anchorInfoView;

    /**
     * Copied from "data_is_anchor" in onBind; when true, the follow UI is hidden and no
     * follow-state or guide subscriptions are made.
     */
    public boolean isAnchor;
    public UserService2 userCenter;

    public WeakHandler weakHandler;
    /**
     * Set when follow is tapped while logged out. After login, onUserUpdated sees it and calls
     * followAnchor again if the user is still not following. It is cleared when the refetch fails
     * and on release.
     */
    public boolean loginPending = false;
    /**
     * The widget context cast to an activity in bindWidget; followAnchor uses it for the
     * push-guide dialog and the follow request.
     */
    public FragmentActivity hostActivity;

    /**
     * Created in each onBind and started by the room's widget scheduler; nulled on release.
     */
    public BaseTask loadTask;

    public String enterLiveSource;

    /**
     * Holds the follow-state and fans-guide subscriptions made in bindWidget. It is cleared in
     * onReleaseData so a recycled widget stops getting updates from its previous room.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_mic_room_anchor;
    }

    @Override
    public void onInit(Object... args) {
        anchorInfoContainer = contentView.findViewById(R.id.anchor_info_container);
        anchorInfoView = contentView.findViewById(R.id.anchor_info_container);
        nameLayout = contentView.findViewById(R.id.name_layout);
        followLayout = contentView.findViewById(R.id.follow_layout);
        followButton = contentView.findViewById(R.id.follow);
        followProgress = (ProgressBar) contentView.findViewById(R.id.follow_progress);
        fansIcon = contentView.findViewById(R.id.anchor_fans_icon);
        headView = (VHeadView) contentView.findViewById(R.id.head);
        userNameView = (TextView) contentView.findViewById(R.id.user_name);
        // When UIUtils reports a screen width under 500, the name view is capped at a width of 100
        // so a long name cannot crowd the follow button.
        if(UIUtils.getScreenWidth(context) < 500) userNameView.setMaxWidth(100);
        followButton.setOnClickListener(v -> {
            followAnchor();
        });
        // Opens the fans-club panel with entrance content "fans_club_button" and separately tracks
        // that an audience member opened it.
        fansIcon.setOnClickListener(v -> {
            showCyvaLia("fans_club_button");
            EventTracker.getInstance().track("livesdk_fans_club_audience_open", null);
        });
        // A tap on the anchor area posts a profile event for anchorUser; see openAnchorProfile.
        anchorInfoView.setOnClickListener(v -> {
            openAnchorProfile();
        });
    }

    @Override
    public void onBind(Object... args) {
        room = dataCenter.get("data_room");
        if (room == null) return;
        anchorUser = room.getOwner();
        // An official channel can have a backup room. When this room is that backup (backupRoomId
        // equals this room's id, e.g. 42 == 42), the channel's living user is shown instead of the
        // owner. A null living user keeps the owner.
        if (room.hasMicRoomField() && room.officialChannelInfo != null &&
            room.officialChannelInfo.backupRoomId == room.getId()) {
            User livingUser = room.officialChannelInfo.livingUser;
            if (livingUser != null) {
                anchorUser = livingUser;
            }
        }
        // Registers this widget for each key listed. onReleaseData removes them all with one
        // removeObserver(this). Keys that have no case in onChanged, such as the ticket counts,
        // reach its default branch and do nothing.
        dataCenter.observeForever("data_anchor_ticket_count", this)
                .observeForever("data_current_room_ticket_count", this)
                .observeForever("data_login_event", this)
                .observe("data_member_message", this)
                .observeForever("data_keyboard_status", this)
                .observeForever("data_keyboard_status_douyin", this)
                .observe("cmd_dismiss_dialog_end", this)
                .observe("data_xt_followed_change", this)
                .observe("cmd_wanna_follow_anchor", this);
        // Read once per bind; bindWidget, showCyvaLia and the onChanged handlers all rely on this
        // value.
        isAnchor = (Boolean) dataCenter.get("data_is_anchor");
        ((Boolean) dataCenter.get("data_is_portrait")).booleanValue();

        // Wraps bindWidget so the scheduler decides when the heavier binding runs; setDone marks
        // the task finished once bindWidget returns.
        loadTask = new BaseTask("mic_anchor_widget_load") {
            @Override
            public void run() {
                bindWidget();
                setDone(true);
            }
        };
        // bindWidget runs only when this per-room view model's scheduler starts the task. If the
        // view model is null, bindWidget never runs and the views keep their layout defaults.
        InteractionViewModel interactionViewModel = InteractionViewModel.getOrCreate(dataCenter, room.getId());
        if(interactionViewModel != null) {
            interactionViewModel.getWidgetLoadTaskScheduler().observe(schedule -> {
                schedule.onStart(loadTask, new ChallengeManager(this));
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /**
     * Resets the follow area before applying role and follow state: fans icon hidden, follow
     * layout shown, progress bar hidden. Later steps then hide or show parts from that baseline.
     */
    public void bindWidget() {
        enterLiveSource = dataCenter.get("log_enter_live_source");
        userCenter = dataCenter.get("data_user_center");
        hostActivity = (FragmentActivity) context;

        fansIcon.setVisibility(View.GONE);
        followLayout.setVisibility(View.VISIBLE);
        followProgress.setVisibility(View.GONE);

        // Viewers only: logs a room-info event with anchor id, room id and rank_type "room_money"
        // (index 3). Any exception is logged, so a logging failure does not stop the rest of the
        // binding.
        if (!isAnchor) {
            try {
                String[] rankTypes = {"money", "fans", "nothing", "room_money"};
                HashMap<String, String> logMap = new HashMap<>();
                logMap.put("anchor_id", "" + room.getOwnerUserId());
                logMap.put("room_id", room.getIdStr());
                logMap.put("rank_type", rankTypes[3]);
                ServiceLocator.getService(AnalyticsReporter.class).logEvent("livesdk_live_room_info", logMap);
            } catch (Exception e) {
                Logger.throwException(e);
            }
        }
        // Anchors do not follow themselves, so the follow layout is hidden and the name margin
        // ends at 12dp.
        if (isAnchor) {
            setNameLayoutRightMargin((int) UIUtils.dip2Px(context, 6));
            followLayout.setVisibility(View.GONE);
            setNameLayoutRightMargin((int) UIUtils.dip2Px(context, 12));
        }
        // Streams the viewer's follow state for the anchor on an io thread and delivers it on the
        // main thread to handleFollowResult; errors are only printed.
        if (!isAnchor) {
            disposables.add(userCenter.observeUserRooms(anchorUser.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleFollowResult(result),
                        Throwable::printStackTrace)
            );
            // Each fans-club guide event becomes a pushed chat message via insertFansPushMessage.
            // The subscription is bound to the widget by autoDispose and also kept in disposables.
            disposables.add(
                EventBus.getInstance().observeMain(ShowCyvaLiaGuideEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(this.<ShowCyvaLiaGuideEvent>autoDispose())
                    .subscribe(showCyvaLiaGuideEvent -> {
                        insertFansPushMessage(showCyvaLiaGuideEvent);
                    })
            );
        }
        // Fills avatar, name and follow state from anchorUser. The weak handler is created after
        // that; handleMsg ignores every message.
        updateUserInfo();
        //init weakhandler
        weakHandler = new WeakHandler(context.getMainLooper(), this);
    }

    private void updateUserInfo() {
        // Skips all work once the view is gone, including the log line below.
        if (!isViewValid()) return;

        User user = anchorUser;
        String userInfo;
        if (user != null) {
            // Builds a JSON-like log line of the form
            // {"uri":"<avatar>","anchor_id":"<id>","name":"<nickname>"}; a missing avatar gives an
            // empty uri, and a null user logs the text null.
            StringBuilder builder = LiveUtils.newBuilderTwo("{\"uri\":", "\"");
            LiveUtils.appendAll(builder, user.getAvatarThumb() != null ? user.getAvatarThumb().toString() : "", '"',
                    ",\"anchor_id\":");
            userInfo = builder.append("\"").append(String.valueOf(user.getId())).append("\"").append(",")
                    .append("\"name\":").append("\"").append(user.getNickName()).append("\"}").toString();
        } else {
            userInfo = "null";
        }
        LogUtils.error("updateUserInfo", userInfo);
        if (user != null) {
            headView.setVAble(false);
            ImageLoader.showModelWithCorner(headView, user.getAvatarThumb(), R.drawable.garvinia_ic_default_head_small);
            userNameView.setText(user.getRemarkNameOrNickname());
            // An already-followed anchor hides the follow layout and widens the name margin to
            // 12dp. The fans icon appears only when the room is not the official channel's backup
            // room.
            if (user.isFollowing()) {
                followLayout.setVisibility(View.GONE);
                if (room != null && room.officialChannelInfo != null && room.officialChannelInfo.backupRoomId != room.getId()) {
                    fansIcon.setVisibility(View.VISIBLE);
                }
                setNameLayoutRightMargin((int) UIUtils.dip2Px(context, 12));
            }
            // A viewer looking at their own user id has nothing to follow, so the follow layout is
            // hidden whatever the follow flag says.
            if (((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId() == user.getId()) {
                followLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void setNameLayoutRightMargin(int margin) {
        ViewGroup.LayoutParams layoutParams = nameLayout.getLayoutParams();
        // The margin only takes effect when the name layout sits in a LinearLayout; with any other
        // parent's params, the call does nothing.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
            nameLayout.setLayoutParams(layoutParams);
        }
    }

    public final void setFollowButtonVisibility(int visibility) {
        UIUtils.setViewVisibility(followButton, visibility);
    }

    /**
     * Needs a non-null anchorUser. It posts a profile event tagged "anchor_profile" and
     * "data_card_anchor", which the bus's subscribers turn into a profile card.
     */
    public final void openAnchorProfile() {
        User anchor = anchorUser;
        UserProfileEvent event = new UserProfileEvent(anchor.getId());
        event.mSource = "anchor_profile";
        event.setClickUserPosition("live_open_top_left_anchor");
        event.setReportType("data_card_anchor");
        EventBus.getInstance().post(event);
    }

    @Override
    public void onChanged(KVData value) {
        // Ignores updates once the view is gone, and ignores null values or values without a key.
        if (!isViewValid() || value == null || TextUtils.isEmpty(value.getKey())) return;
        switch (value.getKey()) {
            case "data_login_event":
                ListenerHolder userInfoEvent = value.getData();
                // After an active login event, the anchor is refetched so the follow state
                // reflects the new account. The result goes to onUserUpdated. On error,
                // loginPending is cleared and an error toast is shown if the view still exists.
                if (userInfoEvent.active) {
                    ((HostService) GarviNiaSDKContext.getHostService()).user().fetchUserById(anchorUser.getId())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .map((r) -> (User) r.data).as(this.<User>autoDispose())
                        .subscribe(this::onUserUpdated, (e) -> {
                            loginPending = false;
                            if (isViewValid()) ErrorToaster.showError(context, e);
                        });
                }
                break;
            case "data_keyboard_status":
                // While the keyboard is open, the anchor info is hidden; it shows again when the
                // keyboard closes.
                boolean isOpen = value.getData();
                anchorInfoContainer.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                break;
            case "cmd_wanna_follow_anchor":
                // An outside command to follow acts only while the follow button is visible. The
                // button is hidden during a request and when the anchor is already followed, so
                // neither case starts a second follow.
                if (followButton.getVisibility() == View.VISIBLE) {
                    followAnchor();
                }
                break;
            case "data_keyboard_status_douyin":
                // When this flag is true, the whole container and the widget are hidden; false
                // shows both again.
                boolean isClean = value.getData();
                UIUtils.setViewVisibility(containerView, isClean ? View.GONE : View.VISIBLE);
                setVisible(!isClean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppGlobals.get("msg_view") != null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when there is no room or data center, no dialog manager, or no panel is
     * created. After showing the panel, it logs fans_status "3" for the anchor, or the manager's
     * fans count value for a viewer.
     */
    public final void showCyvaLia(String content) {
        if (room == null || dataCenter == null) return;
        CyvaLiaViewContract cyvaLiaViewModel = DialogManager.getInstance();
        if (cyvaLiaViewModel == null) return;
        EntranceParams params = new EntranceParams(EntranceParams.DialogParamsBuilder.Default, false, content, "top", "", false,
                EntranceParams.Source.Unspecified);
        CyvaLiaDialogView dialogV2 = cyvaLiaViewModel.createPanel(params);
        if (dialogV2 != null) {
            dialogV2.show();
            HashMap<String, String> logMap = new HashMap<>();
            LiveUtils.putUserId(anchorUser, logMap, "anchor_id");
            LiveUtils.putRoomId(room, logMap, "room_id");
            logMap.put("fans_status", isAnchor ? "3" :
                    String.valueOf(cyvaLiaViewModel.getFansCountValue()));

            EventTracker.getInstance().track("livesdk_fans_club_entrance_click", logMap);
        }
    }

    /**
     * No handler messages are acted on; the weak handler only exists so onReleaseData can clear
     * its queue.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * Copies the fetched follow info into anchorUser and publishes "data_is_followed". There are
     * three outcomes: following hides the follow layout; not following with loginPending resumes
     * the follow that started the login; otherwise the follow button is restored and the fans icon
     * hidden.
     */
    public void onUserUpdated(User user) {
        if (!isViewValid()) return;
        User response = User.from(user);
        Room room = dataCenter.get("data_room");
        anchorUser.setFollowInfo(response.getFollowInfo());

        dataCenter.put("data_is_followed", response.isFollowing());

        if (response.isFollowing()) {
            followLayout.setVisibility(View.GONE);
            if (this.room != null && this.room.officialChannelInfo != null && this.room.officialChannelInfo.backupRoomId != this.room.getId()) {
                fansIcon.setVisibility(View.VISIBLE);
            }
        } else if (loginPending) {
            followAnchor();
        } else {
            setNameLayoutRightMargin((int) UIUtils.dip2Px(context, 6));
            setFollowButtonVisibility(View.VISIBLE);
            followProgress.setVisibility(View.GONE);
            userNameView.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.VISIBLE);
            fansIcon.setVisibility(View.GONE);
        }
    }


    public void followAnchor() {
        // Each path below touches views, so a detached widget returns at once.
        if (!isViewValid()) return;
        // user should login first
        if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            Bundle extras = BundleUtils.createBundle("enter_from", "live_detail",
                    "action_type", "follow");
            extras.putString("source", "live");
            extras.putString("v1_source", "follow");

            // Marked before login starts so the later "data_login_event" refetch can resume the
            // follow in onUserUpdated.
            loginPending = true;
            UserService2 userService = ((HostService) GarviNiaSDKContext.getHostService()).user();
            GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
            builder.key = SettingItem2.getFollowText();
            builder.value = SettingItem2.getFollowImageUrl();
            builder.label = "live_detail";
            builder.note = "follow";
            builder.tag = "live";
            builder.level = 1;
            // The login flow's own result is discarded; the follow continues only through the
            // login event. The return keeps a logged-out user from sending a follow request.
            userService.loadCurrentUser(context, builder.build()).subscribe(user -> { }, RxTransformers.errorConsumer);
            return;
        }
        // Lets the host app show its push-notification guide with the live-room tip text when an
        // activity is available.
        if (hostActivity != null) {
            ((HostService) GarviNiaSDKContext.getHostService()).hostApp().checkAndShowGuide(hostActivity, "live",
                    context.getResources().getString(R.string.garvinia_push_dialog_tips_live));
        }

        // Captured once so the follow request and the tracking event use the same user.
        final User currentAnchor = anchorUser;

        //follow the author and send the ads event of live room
        if (ActivityTransmission.isAdSource(dataCenter)) {
            // Ad-sourced rooms report the follow with anchor_id and room_id as strings, plus
            // common ad params and the ad extras. A JSONException is only printed, and the event
            // is still sent with whatever was added.
            if (room.getOwner() != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("anchor_id", String.valueOf(room.getOwner().getId()));
                    jsonObject.put("room_id", String.valueOf(room.getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdLogger.fillCommonParams(jsonObject);
                ServiceLocator.getService(LiveDialogHost.class).onDialogResult(
                    true,
                    "live_ad",
                    "follow",
                    EventParams.create().putJson(jsonObject)
                        .putAll(ActivityTransmission.getAdExtra(dataCenter)).toMap()
                );
            }
        }
        //Send the ads event of follow the author action
        if (ActivityTransmission.isOtherAdSource(dataCenter)) {
            // Same report for the other ad source, using its own extras; a room can match both
            // checks and send both events.
            if (room.getOwner() != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("anchor_id", String.valueOf(room.getOwner().getId()));
                    jsonObject.put("room_id", String.valueOf(room.getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdLogger.fillCommonParams(jsonObject);
                ServiceLocator.getService(LiveDialogHost.class).onDialogResult(
                    true,
                    "live_ad",
                    "follow",
                    EventParams.create().putJson(jsonObject)
                        .putAll(ActivityTransmission.getOtherAdExtra(dataCenter)).toMap()
                );
            }
        }

        ((HostService) GarviNiaSDKContext.getHostService()).user().observeRequest((RippleView) new RippleView.GenericBuilder<>()
                .withId(currentAnchor.getId())
                .withTitle(room.getRequestId())
                .withSubtitle(enterLiveSource) // log_enter_live_source
                .withUrl("live")
                .withTimeout(room.getId())
                .withTag(room.labels)
                .setActivity(hostActivity)
                .setTitle("live_detail")
                .setSubtitle("follow")
                .build())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new Observer<FollowInfo2>() {
                    // No subscription handle is stored here; autoDispose ends the request with the
                    // widget.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FollowInfo2 result) {
                        // A result updates the follow flag and swaps the progress bar back out;
                        // see applyFollowResult.
                        applyFollowResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the follow button returns and the progress bar hides so the
                        // user can retry, then the error is shown.
                        if (!isViewValid()) return;
                        setFollowButtonVisibility(View.VISIBLE);
                        followProgress.setVisibility(View.GONE);

                        ErrorToaster.showError(context, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // After the request is subscribed, the button gives way to a progress bar until onNext or
        // onError reverses it.
        setFollowButtonVisibility(View.GONE);
        followProgress.setVisibility(View.VISIBLE);
        // Tracking-only section; any exception is logged under the tag and does not affect the
        // follow request already sent.
        try {
            HashMap<String, String> logParams = new HashMap<>();
            logParams.put("growth_deepevent", String.valueOf(1));
            logParams.put("is_gaming", ServiceLocator.getService(IBroadcastService.class).isPlayingGame() ? "1" : "0");
            logParams.putAll(LiveTypeHelper.INSTANCE.buildInteractParams(room));
            logParams.put("live_type", LiveTypeHelper.typeToString(room.getStreamType()));
            logParams.put("is_screen_clear", LiveSettingKeys2.CLEAR_SCREEN_OPTIMIZE.getValue() ? "1" : "0");
            FenraZoIconState instance = FenraZoIconState.current();
            // Game id and name are added only when a current game value exists.
            if (instance != null && instance.getCurrentGame().getValue() != null) {
                logParams.put("game_id", String.valueOf(((FenraZoExtra) instance.getCurrentGame().getValue()).getGameId()));
                logParams.put("game_name", String.valueOf(((FenraZoExtra) instance.getCurrentGame().getValue()).getGameName()));
            }
            
            // Source takes the first match in this order: mic-room host, loyal audience, mic-room
            // audience, else "live". Example: a mic room where the viewer is not the host but is
            // loyal gives "loyal_audience_c_anchor". With no mic-room service, all three flags are
            // false and the source is "live".
            IMicRoomService micRoomService = ServiceLocator.getService(IMicRoomService.class);
            long currentUserId = ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId();
            boolean isMicRoom = micRoomService != null && micRoomService.isMicRoom(room);
            boolean isLoyalAudience = micRoomService != null && isMicRoom && micRoomService.isLoyalAudience();
            boolean isMicRoomHost = isMicRoom && ServiceLocator.getService(IInteractService.class).isMicRoomHost(currentUserId);
            String source;
            if(isMicRoomHost) {
                source = "carousel_host_c_anchor";
            } else if(isLoyalAudience) {
                source = "loyal_audience_c_anchor";
            } else if(isMicRoom) {
                source = "carousel_audience_c_anchor";
            } else {
                source = "live";
            }
            logParams.put("action_page", "carousel_room");
            logParams.put("connection_type", ServiceLocator.getService(IInteractService.class).getLinkConnectionType());
            logParams.put("anchor_cnt",ServiceLocator.getService(IInteractService.class).getLinkAnchorCount());
            // With no view model, clear mode is reported as "0"; otherwise its clean-mode value
            // gives "1" or "0".
            if(InteractionViewModel.getOrCreate() ==  null) {
                logParams.put("if_clear_mode", "0");
            } else {
                logParams.put("if_clear_mode", ((Boolean) InteractionViewModel.getOrCreate().isCleanMode2().getValue()) ? "1" :"0");
            }

            // The event is keyed to the captured anchor with anchorFlag 1, on page "live_detail"
            // in "live_interact".
            TrackParams trackParams = new TrackParams(source, currentAnchor.getId());
            trackParams.anchorFlag = 1;
            EventParams eventParams = new EventParams();
            eventParams.eventPage = "live_interact";
            eventParams.page = "live_detail";
            EventTracker.getInstance().track("livesdk_follow", logParams,
                    trackParams,
                    eventParams,
                    Room.class,
                    ConnectionEvent.class, AdTrackContext.current(), EndPageLog.class);
        } catch (Exception e) {
            Logger.e(channelInfoWidgetName, e.toString());
        }
    }

    /**
     * A clamped status of 0 means not following: the follow layout is shown and the fans icon
     * hidden. Any other status hides the follow layout, shows the fans icon unless this is the
     * official backup room, and widens the margin to 12dp. Both branches restore the button and
     * hide the progress bar.
     */
    public void applyFollowResult(FollowInfo2 followInfo) {
        if (!isViewValid()) return;
        anchorUser.setFollowStatus(followInfo.clampFollowStatus());
        dataCenter.put("data_is_followed", followInfo.clampFollowStatus() != 0);
        if (followInfo.clampFollowStatus() == 0) {
            setFollowButtonVisibility(View.VISIBLE);
            followProgress.setVisibility(View.GONE);
            followLayout.setVisibility(View.VISIBLE);
            fansIcon.setVisibility(View.GONE);
        } else {
            setFollowButtonVisibility(View.VISIBLE);
            followProgress.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            if (this.room != null && this.room.officialChannelInfo != null && this.room.officialChannelInfo.backupRoomId != this.room.getId()) {
                fansIcon.setVisibility(View.VISIBLE);
            }
            setNameLayoutRightMargin((int) UIUtils.dip2Px(context, 12));
        }
    }

    /**
     * Applies stream updates the same way as applyFollowResult. In the not-following case, though,
     * it leaves the follow button and progress bar as they are, so a follow already in progress
     * keeps its spinner.
     */
    public final void handleFollowResult(FollowInfo2 followInfo) {
        if (!isViewValid()) return;

        anchorUser.setFollowStatus(followInfo.clampFollowStatus());
        dataCenter.put("data_is_followed", followInfo.clampFollowStatus() != 0);
        if (followInfo.clampFollowStatus() == 0) {
            followLayout.setVisibility(View.VISIBLE);
            fansIcon.setVisibility(View.GONE);
        } else {
            setFollowButtonVisibility(View.VISIBLE);
            followProgress.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            if (this.room != null && this.room.officialChannelInfo != null && this.room.officialChannelInfo.backupRoomId != this.room.getId()) {
                fansIcon.setVisibility(View.VISIBLE);
            }
            setNameLayoutRightMargin((int) UIUtils.dip2Px(context, 12));
        }
    }

    @Override
    public void onReleaseData() {
        // clear, not dispose, so the same container can take new subscriptions after a rebind.
        disposables.clear();
        loadTask = null;
        if (this.dataCenter != null) this.dataCenter.removeObserver(this);
        loginPending = false;
        // Drops any queued messages; the handler is null if bindWidget never ran.
        if (weakHandler != null) weakHandler.removeCallbacksAndMessages(null);

        try {
            // Releases the avatar drawables; any exception is printed, so release still finishes.
            if (headView != null) {
                headView.setImageDrawable(null);
                headView.setBackgroundDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertFansPushMessage(ShowCyvaLiaGuideEvent event) {
        long roomID = room.getId();
        String content = event.getContent();
        // An empty event source falls back to "join_fans_club".
        String source = TextUtils.isEmpty(event.getSource()) ? "join_fans_club" : event.getSource();

        // Builds a room push message for this room with the event content and the colour #FF8533.
        RoomPushMessage pushMessage = MessageConstructHelper.createRoomPushMessage(roomID, null, "",
                5, content, "#FF8533", "7", "");
        // The fans-push icon resource id is stored in displayCount.
        pushMessage.displayCount = R.drawable.garvinia_ic_live_fans_push;
        if (!TextUtils.isEmpty(source)) pushMessage.source = source;

        // Inserts the message through the message manager tied to this widget's data center.
        RoomMessageManagerKt.messageManagerFromCenter(dataCenter).insertMessage(pushMessage, true);
    }
}

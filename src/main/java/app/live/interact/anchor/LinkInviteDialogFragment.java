/*
 * Shows an anchor an incoming cross-room link request, either an invitation (inviteType 1) or an
 * application to join (inviteType 2), and sends the answer. create copies the request data and
 * maps the caller's type, and onCreate loads the three avatar animations and fetches the link
 * controller. onCreateView inflates the body, binds the requester's profile and starts the
 * animations, while getContentContainer builds the header from hintText. An accept or refuse tap,
 * or the countdown reaching zero, sends a reply through the controller, logs a tracking event and
 * dismisses the host view. The host view's switching stays disabled from view creation until
 * onDestroy.
 */
package app.live.interact.anchor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.multianchor.ui.ScreenLiveInviteView;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.common.util.ResUtil;
import app.common.util.TextFormatUtils;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.follow.source.FollowSourceMapper;
import g.a.a.b.a.r.callback.MultiAnchorService;
import app.live.player.user.InviteUserInfo;
import app.live.room.VideoPlayController;
import app.sytato.queue.SytaToRequestManager;
import app.pk.base.InteractPageView;
import live.interact.invite.InviteCountdownPresenter;
import live.util2.LiveUtils;

import java.util.HashMap;

/**
 * 主播连麦邀请/申请弹窗
 */
public class LinkInviteDialogFragment extends InviteCountdownPresenter implements View.OnClickListener {
    /**
     * Robust hook: each overridden method first asks PatchProxy, and when the patch reports
     * support its result is returned and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前房间Id
     */
    public long roomId;

    /**
     * Link channel id, passed to every reply and logged as channel_id in both reports.
     */
    public long channelId;

    /**
     * The apply report maps 1, 2 and 9 to list names and drops other values, while the invite
     * report always maps it through FollowSourceMapper.
     */
    public int inviteeType; //被邀请人列表类型

    /**
     * 主播连麦控制器
     */
    public SytaToRequestManager linkController;

    /**
     * Sent with every reply and logged as applicant_id in the apply report or inviter_id in the
     * invite report.
     */
    public long applicantId; //邀请人/申请人Id

    /**
     * Passed unchanged as the last argument of both sendReply and permit2.
     */
    public String source; //跨房邀请来源

    /**
     * create sets it from the multi-anchor channel state. onCreateView then replaces it from
     * inviteType or from the invite's inner title, and getContentContainer shows whatever value it
     * holds when called.
     */
    public String hintText; //弹窗顶部标题文字

    /**
     * 1: 游戏主播连麦邀请 2: 连麦申请
     */
    public int inviteType;

    /**
     * Its text is rewritten on each countdown tick to show the time left.
     */
    public TextView refuseButton;

    public TextView acceptButton;

    /**
     * Room of the host view at creation. The invite report reads only its game category title and
     * skips it when the room or the category is null.
     */
    public Room currentRoom;

    /**
     * Must be non-null by onCreateView: avatar binding, the title override and the invite report
     * all dereference it without checks.
     */
    public InviteUserInfo inviteInfo;

    /**
     * Assigned in onCreateView and read by both chain listeners, which assume it is non-null.
     */
    public ScreenLiveInviteView avatarView;

    /**
     * Repeats without end with a linear interpolator; its end listener starts avatarExitAnim.
     */
    public Animation avatarEnterAnim;

    /**
     * Its end listener starts avatarEnterAnim again.
     */
    public Animation avatarExitAnim;

    /**
     * Ripple animation started on the wave view with a linear interpolator and cancelled in
     * onDestroyView.
     */
    public Animation waveAnim;

    /**
     * Create live invite dialog fragment.
     *
     * @param hostView  the host view
     * @param dataCenter the data center
     * @param type      3: 邀请 4: 申请
     * @param channelId the channel id
     * @param inviteeType the invitee type
     * @param applicantId  the applicant id
     * @param source    the source
     * @param inviteInfo the invite info
     * @return the live invite dialog fragment
     */
    public static LinkInviteDialogFragment create(InteractPageView hostView,
                                                  DataCenter dataCenter,
                                                  int type,
                                                  long channelId,
                                                  int inviteeType,
                                                  long applicantId,
                                                  String source,
                                                  InviteUserInfo inviteInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hostView, dataCenter, type, channelId, inviteeType, applicantId, source, inviteInfo}, null, changeQuickRedirect, true, 18557);
        if (result.isSupported) {
            return (LinkInviteDialogFragment) result.result;
        }
        LinkInviteDialogFragment dialog = new LinkInviteDialogFragment();
        dialog.hostView = hostView;
        // A non-zero current channel id on an existing multi-anchor instance picks the application
        // title. No instance, or channel 0, picks the invitation title.
        if (MultiAnchorService.Companion.getProvider().getInstance() != null && MultiAnchorService.Companion.getProvider().getInstance().getModule().getCurrentChannelId() != 0) {
            dialog.hintText = ResUtil.getString(R.string.garvinia_anchor_link_apply_to_join_link);
        } else {
            dialog.hintText = ResUtil.getString(R.string.garvinia_anchor_link_invite_you_to_join_link);
        }
        // Caller type 3 becomes inviteType 1 and 4 becomes 2. Any other value leaves inviteType at
        // 0, so a tap or timeout sends no reply, logs nothing and only dismisses.
        if (type == 3) {
            dialog.inviteType = 1;
        } else if (type == 4) {
            dialog.inviteType = 2;
        }
        // hostView.getCurrentRoom() is dereferenced for the id, so the host must have a room when
        // create is called.
        dialog.currentRoom = hostView.getCurrentRoom();
        dialog.roomId = hostView.getCurrentRoom().getId();
        dialog.channelId = channelId;
        dialog.inviteeType = inviteeType;
        dialog.applicantId = applicantId;
        dialog.source = source;
        dialog.inviteInfo = inviteInfo;
        return dialog;
    }

    /**
     * 申请结果上报
     */
    public final void reportApplyResult(String result)
    {
        if(PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18549).isSupported)
            return ;
        // A fresh map is built on each call and sent as one livesdk_connectapplied_click event.
        HashMap<String, String> params = new HashMap<>();
        // anchor_connect_status holds the module's current count and is left out when no
        // multi-anchor instance exists.
        if (MultiAnchorService.Companion.getProvider().getInstance() != null)
        {
            String connectStatus = String.valueOf(MultiAnchorService.Companion.getProvider().getInstance().getModule().getCount());
            params.put("anchor_connect_status", connectStatus);
        }
        params.put("connection_type", "anchor");
        LiveUtils.putLongAndValue(applicantId, params, "applicant_id", "connectapplieddecision", result);
        // Example: inviteeType 2 logs invitee_list as recommend, while inviteeType 5 logs no
        // invitee_list at all.
        if(inviteeType == 1)
            params.put("invitee_list", "mutual_follow");
        else
        if(inviteeType == 2)
            params.put("invitee_list", "recommend");
        else
        if(inviteeType == 9)
            params.put("invitee_list", "campaign");
        // The event is tied to the room held by LinkCrossRoomDataHolder, not currentRoom, with
        // channel_id added from channelId.
        LiveUtils.putLongAndGetTracker(channelId, params, "channel_id").sendLog("livesdk_connectapplied_click", params, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
    }

    /**
     * 邀请结果上报
     */
    public final void reportInviteResult(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18551).isSupported) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
            String connectStatus = String.valueOf(MultiAnchorService.Companion.getProvider().getInstance().getModule().getCount());
            params.put("anchor_connect_status", connectStatus);
        }
        // Marks the event as a game anchor connection from a game room, opened through the in-app
        // window.
        params.put("connection_type", "game_anchor_connection");
        params.put("is_game_room", "yes");
        // inviteInfo.gameName is put as is, even when it is null.
        params.put("inviter_game_name", inviteInfo.gameName);
        // invitee_game_name comes from this anchor's own room and is left out when the room or its
        // category is missing.
        if (currentRoom != null && currentRoom.gameCategoryInfo != null) {
            params.put("invitee_game_name", currentRoom.gameCategoryInfo.getTitle());
        }
        params.put("source_type", "internal_window");
        LiveUtils.putLongAndValue(applicantId, params, "inviter_id", "selection", result);
        params.put("invitee_list", FollowSourceMapper.INSTANCE.getSourceName(inviteeType));
        LiveUtils.putLongAndGetTracker(channelId, params, "channel_id").sendLog("livesdk_connection_invited", params, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18553).isSupported) {
            return;
        }
        // Taps on any view other than the accept and refuse buttons are ignored.
        int id = v.getId();
        if (id == R.id.bt_accept || id == R.id.bt_refuse) {
            // Invite flow: the reply code is 1 for accept and 2 for refuse, sent with first
            // argument false. The timeout path instead sends true with code 5.
            if (inviteType == 1) {
                LinkCrossRoomDataHolder.getInstance().actionType = "invite";
                if (linkController != null) {
                    linkController.sendReply(false, channelId, roomId, id == R.id.bt_refuse ? 2 : 1, applicantId, source);
                }
                if (id == R.id.bt_accept) {
                    reportInviteResult("accept");
                    // After accepting, a video play state other than 2 is set to 2 and a toast is
                    // shown. Nothing happens when the controller is missing or already in state 2.
                    VideoPlayController controller = VideoPlayController.Companion.getInstance();
                    if (controller != null && controller.getPlayState().getValue() != 2) {
                        controller.getPlayState().setValue(2);
                        ToastUtils.showToast("\u7ed3\u675f\u8fde\u7ebf\u72b6\u6001\uff0c\u53ef\u518d\u6b21\u4f7f\u7528\u653e\u6620\u89c6\u9891");
                    }
                } else if (id == R.id.bt_refuse) {
                    reportInviteResult("reject");
                }
            } else if (inviteType == 2) {
                // Application flow: permit2 gets the holder's userId and the same 1 or 2 code, and
                // the report sends that code as text.
                LinkCrossRoomDataHolder.getInstance().actionType = "apply";
                if (linkController != null) {
                    linkController.permit2(LinkCrossRoomDataHolder.getInstance().userId, id == R.id.bt_refuse ? 2 : 1, roomId, applicantId, source);
                }
                if (id == R.id.bt_accept) {
                    reportApplyResult("1");
                } else if (id == R.id.bt_refuse) {
                    reportApplyResult("2");
                }
            }
            // Both buttons dismiss in every flow, even when linkController is null and no reply
            // was sent.
            hostView.dismiss();
            // Only refusing an invite resets rxHelper. Accepting, or any answer to an application,
            // leaves it as it is.
            if (id == R.id.bt_refuse && inviteType == 1) {
                rxHelper.reset();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18550).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Without a multi-anchor instance, linkController stays null. Every reply path checks it,
        // so the dialog then still reports and dismisses.
        if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
            linkController = MultiAnchorService.Companion.getProvider().getInstance().getSecondaryContext();
        }
        // These loads must come before onCreateView, which starts the animations, and before
        // onDestroyView, which cancels them without null checks.
        avatarEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_beinvited_avatar);
        avatarExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_beinvited_avatar_out);
        waveAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_beinvited_wave);
        // A repeat count of -1 makes the enter animation repeat indefinitely.
        avatarEnterAnim.setRepeatCount(-1);
        avatarEnterAnim.setInterpolator(new LinearInterpolator());
        waveAnim.setInterpolator(new LinearInterpolator());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18555);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without attaching, so the returned view is placed by the caller.
        View view = inflater.inflate(R.layout.garvinia_fragment_screen_live_invite, container, false);
        refuseButton = view.findViewById(R.id.bt_refuse);
        acceptButton = view.findViewById(R.id.bt_accept);
        avatarView = view.findViewById(R.id.link_anchor);
        // Binding starts the avatar and wave animations. It must follow the avatarView assignment,
        // because it uses that field.
        bindAvatarView(avatarView, inviteInfo);
        refuseButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        acceptButton.setTextColor(ResUtil.getColor(R.color.garvinia_anchor_link_btn));
        // The root has layout params only when inflate was given a container; otherwise both
        // height changes are skipped.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        TextView hintView = view.findViewById(R.id.private_hint);
        // Private accounts get the privacy hint and a 251dp tall dialog. Others hide the hint and
        // use 223dp.
        if (isSecretUser()) {
            hintView.setVisibility(View.VISIBLE);
            final String privacyHint = LiveConfigSettingKeys.LIVE_PK_PRIVACY_HINT.getValue();
            // The configured hint is a format string filled with the interaction_more text. An
            // empty setting or a missing context leaves the hint showing its layout text.
            if (!TextUtils.isEmpty(privacyHint) && getContext() != null) {
                String msg = String.format(privacyHint, getContext().getResources().getString(R.string.garvinia_interaction_more));
                hintView.setText(msg);
            }
            if (layoutParams != null) {
                layoutParams.height = ResUtil.dpToPxInt(251.0f);
            }
        } else {
            hintView.setVisibility(View.GONE);
            if (layoutParams != null) {
                layoutParams.height = ResUtil.dpToPxInt(223.0f);
            }
        }

        // 区分邀请与申请
        hintText = getInviteTypeText(inviteType);
        // A non-empty inner dialog title sent with the invite takes precedence over the type-based
        // text.
        if (!TextUtils.isEmpty(inviteInfo.innerDialogTitle)) {
            hintText = inviteInfo.innerDialogTitle;
        }
        // Disabled here and re-enabled in onDestroy, so switching stays off for as long as the
        // dialog exists.
        hostView.setSwitchEnabled(false);
        LiveUtils.appendAndLog(new StringBuilder().append("anchor link invite/apply dialog show, type: "), inviteType, "garvinia_anchor");
        return view;
    }

    /**
     * 填充对方主播信息并启动头像与波纹动画
     */
    private void bindAvatarView(ScreenLiveInviteView inviteView, InviteUserInfo info) {
        if (PatchProxy.proxy(new Object[]{inviteView, info}, this, changeQuickRedirect, false, 18558).isSupported) {
            return;
        }
        // The image is requested at the avatar view's current size, which can be 0 before layout,
        // with the small default head as placeholder.
        ImageLoader.showModelSizedWithPlaceholder(inviteView.getIvAvatar(), info.avatar, inviteView.getIvAvatar().getWidth(),
                inviteView.getIvAvatar().getHeight(), R.drawable.garvinia_ic_default_head_small);
        inviteView.getTvNickname().setText(info.nickname);
        // Gender 1 shows the male icon and 2 the female icon. Any other value hides the gender
        // view.
        if (info.gender.intValue() == 1) {
            inviteView.getIvGender().setImageResource(R.drawable.garvinia_gender_male_icon);
            inviteView.getIvGender().setVisibility(View.VISIBLE);
        } else if (info.gender.intValue() == 2) {
            inviteView.getIvGender().setImageResource(R.drawable.garvinia_gender_female_icon);
            inviteView.getIvGender().setVisibility(View.VISIBLE);
        } else {
            inviteView.getIvGender().setVisibility(View.GONE);
        }
        // labelType 2 shows the top label; other values leave its visibility as the layout set it.
        if (info.labelType == 2L) {
            inviteView.getTvLabelTop().setVisibility(View.VISIBLE);
        }
        inviteView.getTvFollowCount().setVisibility(View.VISIBLE);
        // The fan count is shortened by formatCount with the w unit and inserted into the
        // fans_number text.
        inviteView.getTvFollowCount()
                .setText(ResUtil.getFormattedString(R.string.garvinia_anchor_link_dialog_fans_number, app.ui.toast.ToastUtils.formatCount(info.fanCount, "w")));
        inviteView.getTvStatus().setVisibility(View.VISIBLE);
        inviteView.getTvStatus().setText(info.statusText);
        inviteView.setVisibility(View.VISIBLE);
        // Uses the avatarView field rather than the inviteView parameter. They are the same view
        // only because onCreateView assigns the field before calling this.
        avatarView.getIvAvatar().startAnimation(avatarEnterAnim);
        avatarView.getViewWave().setVisibility(View.VISIBLE);
        avatarView.getAnimWave().setVisibility(View.VISIBLE);
        avatarView.getAnimWave().startAnimation(waveAnim);
        // The listeners cross over: when the enter animation ends the exit one starts on the
        // avatar, and when the exit one ends the enter one starts.
        avatarEnterAnim.setAnimationListener(new AvatarExitChainListener(this));
        avatarExitAnim.setAnimationListener(new AvatarEnterChainListener(this));
    }

    /**
     * 当前用户是否为私密账号
     */
    private boolean isSecretUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18552);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The current user counts as private when its secret flag equals 1. The user service and
        // the current user must both be present.
        return ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecret() == 1;
    }

    private String getInviteTypeText(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18554);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Type 1 gives the invitation text and 2 the application text. Any other type, such as 0
        // after an unmapped create call, gives an empty title.
        if (type == 1) {
            return ResUtil.getString(R.string.garvinia_screen_live_invite_you_to_join_link);
        } else if (type == 2) {
            return ResUtil.getString(R.string.garvinia_anchor_link_apply_to_join_link);
        }
        return "";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18559).isSupported) {
            return;
        }
        super.onDestroy();
        // Re-enables the switching that was turned off in onCreateView.
        hostView.setSwitchEnabled(true);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18561).isSupported) {
            return;
        }
        super.onDestroyView();
        // Stops the avatar loop and the wave when the view goes. The animations come from
        // onCreate, so it must have run.
        avatarEnterAnim.cancel();
        avatarExitAnim.cancel();
        waveAnim.cancel();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public float getDimAmount() {
        return 251.0f;
    }

    @Override
    public ViewGroup getContentContainer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18560);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        // The header is inflated with no parent, and title_left shows hintText as it stands at
        // this call.
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.garvinia_screen_live_invite_dialog_top, null);
        TextView title = container.findViewById(R.id.title_left);
        title.setText(hintText);
        return container;
    }

    @Override
    public void onCountdown(int time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 18556).isSupported) {
            return;
        }
        // Ticks that arrive before the view exists are ignored, since refuseButton is not set yet.
        if (!viewCreated) {
            return;
        }
        // Each tick shows the remaining time on the refuse button through the refuse_time format
        // string.
        refuseButton.setText(TextFormatUtils.format(getString(R.string.garvinia_anchor_link_invite_refuse_time), time));
        // At 0 the dialog answers by itself with code 5. An invite calls sendReply with first
        // argument true and reports reject. An application sets actionType to permit, calls
        // permit2 and reports "2".
        if (time == 0) {
            if (inviteType == 1) {
                LinkCrossRoomDataHolder.getInstance().actionType = "invite";
                if (linkController != null) {
                    linkController.sendReply(true, channelId, roomId, 5, applicantId, source);
                }
                reportInviteResult("reject");
            } else if (inviteType == 2) {
                LinkCrossRoomDataHolder.getInstance().actionType = "permit";
                if (linkController != null) {
                    linkController.permit2(LinkCrossRoomDataHolder.getInstance().userId, 5, roomId, applicantId, source);
                }
                reportApplyResult("2");
            }
            // Dismisses at zero for every type, even if no reply was sent.
            hostView.dismiss();
        }
    }

}

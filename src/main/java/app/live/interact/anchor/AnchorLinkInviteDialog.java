/*
 * Shows the dialog an anchor sees when another anchor invites them into a multi-anchor link, or
 * applies to join their link, and sends the accept, refuse or timeout answer. newInstance reads
 * the LinkerMessage into fields, and onCreate registers two listeners on the multi-anchor service.
 * onCreateView and getContentContainer build the UI and start the countdown, and the room-list
 * listener fills the anchor cards once members load. A button press, closeInviteDialog or a
 * countdown of zero sends the reply through linkController, logs the choice, and dismisses
 * hostView. Every method first asks PatchProxy.proxy, and when it reports isSupported the patched
 * result replaces the body.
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

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.renberex.multianchor.ui.AnchorLinkInfoInviteView;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.message.LinkerMessage;
import app.live.room.VideoPlayController;
import app.common.image.ImageLoader;
import app.interact.model.SytaToConfig;
import app.live.ui2.CommonDialog;
import app.common.util.ScreenUtils2;
import app.common.util.TextFormatUtils;
import app.common.util.ToastUtils;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.pk.base.InteractPageView;
import g.a.a.b.a.r.callback.MultiAnchorService;
import g.a.a.b.a.r.callback.RoomCallbacks;
import app.sytato.queue.LinkInviteAdapter;
import app.sytato.queue.SytaToRequestManager;
import app.live.follow.source.FollowSourceMapper;
import live.interact.invite.InviteCountdownPresenter;
import app.sytato.automatch.LinkRankState;
import app.sytato.model.SytatoMember;
import app.live.sdk.core.interact.multianchor.presenter.LinkInvitePresenter;
import app.core.ServiceLocator;
import live.util2.LiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 多主播连线场景
 * 被邀请对话框 / 主播申请对话框
 */
public class AnchorLinkInviteDialog extends InviteCountdownPresenter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static accessor so the anonymous listeners can read the host view and test it for null
     * before dismissing.
     */
    public static InteractPageView getDialogHost(AnchorLinkInviteDialog dialog) {
        return dialog.hostView;
    }

    /**
     * Builds a dialog from an incoming link message. Message type 3 becomes linkType 1 (invite)
     * and type 4 becomes linkType 2 (apply); any other type leaves linkType at 0, so later reply
     * branches do nothing. interactPageView must have a current room, and inviteInfo.inviteContent
     * must be non-null, because both are dereferenced without checks.
     */
    public static AnchorLinkInviteDialog newInstance(InteractPageView interactPageView, DataCenter dataCenter, LinkerMessage inviteInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interactPageView, dataCenter, inviteInfo}, (Object) null, changeQuickRedirect, true, 18428);
        if (proxy.isSupported) {
            return (AnchorLinkInviteDialog) proxy.result;
        } else {
            AnchorLinkInviteDialog instance = new AnchorLinkInviteDialog();
            instance.presenter = new LinkInvitePresenter(instance, dataCenter);
            instance.hostView = interactPageView;

            // The title depends on whether this anchor already has a channel: a non-zero current
            // channel id picks the "apply to join" text. onCreateView may overwrite titleText from
            // linkType.
            if (MultiAnchorService.Companion.getProvider().getInstance() != null && MultiAnchorService.Companion.getProvider().getInstance().getModule().getCurrentChannelId() != 0L) {
                instance.titleText = ScreenUtils2.getString(R.string.garvinia_anchor_link_apply_to_join_link);
            } else {
                instance.titleText = ScreenUtils2.getString(R.string.garvinia_anchor_link_invite_you_to_join_link);
            }

            int messageType = inviteInfo.messageType;
            if (messageType == 3) {
                instance.linkType = 1;
            } else if (messageType == 4) {
                instance.linkType = 2;
            }

            instance.inviteInfo = inviteInfo;
            instance.roomId = interactPageView.getCurrentRoom().getId();
            instance.channelId = inviteInfo.linkerId;
            // inviteSource stays 0 when the content cannot be decoded; the report methods then add
            // no list name or rely on the mapper for 0.
            if (inviteInfo.getDecodedContent() != null) {
                instance.inviteSource = inviteInfo.getDecodedContent().scene;
            }

            instance.partnerId = inviteInfo.inviteContent.fromUserId;
            // signExtra is kept as sessionKey and passed back with every sendReply or permit2 call
            // for this invite.
            instance.sessionKey = inviteInfo.inviteContent.signExtra;
            return instance;
        }
    }

    /**
     * True only when the PK switch setting is on and the decoded invite content has inviteType 1.
     * Any missing inviteInfo or undecodable content yields false, so the plain (non-PK) layout is
     * used.
     */
    public final boolean isPkSwitchEnabled() {

        boolean enable = false;

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18438);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else {

            if (LiveSettingKeys.PK_SWITCH_ENABLE.getValue().booleanValue() && this.inviteInfo != null && this.inviteInfo.getDecodedContent() != null && this.inviteInfo.getDecodedContent().inviteType == 1) {
                enable = true;
            }

            return enable;
        }
    }

    /**
     * Fills one anchor card from a member: avatar sized to the view's current width and height,
     * nickname, gender icon, follow label, and either fan tickets (PK mode) or follower count. The
     * view is made visible only at the end, so unbound cards stay hidden.
     */
    public final void bindAnchorView(AnchorLinkInfoInviteView anchorView, SytatoMember member) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{anchorView, member}, this, changeQuickRedirect, false, 18441);
        if (!proxy.isSupported) {
            User user = member.user;

            ImageLoader.showModelSizedWithPlaceholder(anchorView.getIvAvatar(), user.getAvatarThumb(), anchorView.getIvAvatar().getWidth(), anchorView.getIvAvatar().getHeight(), R.drawable.garvinia_ic_default_head_small);

            anchorView.getTvNickname().setText(user.getNickName());
            // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon.
            if (user.getGender() == 1) {
                anchorView.getIvGender().setImageResource(R.drawable.garvinia_gender_male_icon);
                anchorView.getIvGender().setVisibility(View.VISIBLE);
            } else if (user.getGender() == 2) {
                anchorView.getIvGender().setImageResource(R.drawable.garvinia_gender_female_icon);
                anchorView.getIvGender().setVisibility(View.VISIBLE);
            } else {
                anchorView.getIvGender().setVisibility(View.GONE);
            }

            long specialId = user.getFollowInfo().getFollowStatus();
            // Follow status 2 reveals the top label; the label is never hidden here, so it keeps
            // whatever visibility the layout gave it otherwise.
            if (specialId == 2) {
                anchorView.getTvLabelTop().setVisibility(View.VISIBLE);
            }

            if (this.isPkSwitchEnabled()) {
                anchorView.getTvMoney().setVisibility(View.VISIBLE);
                anchorView.getTvDistance().setVisibility(View.GONE);
                anchorView.getIvLocation().setVisibility(View.GONE);
                // Fan tickets are shown only when the member carries content; otherwise the money
                // view is visible but keeps its previous text.
                if (member.content != null && member.content.sytatoContent != null) {
                    anchorView.getTvMoney().setText(member.content.sytatoContent.fanTicket);
                }
            } else {
                anchorView.getTvMoney().setVisibility(View.GONE);
                anchorView.getIvLocation().setVisibility(View.GONE);
                anchorView.getTvDistance().setVisibility(View.VISIBLE);
                // The follower count is formatted with a "w" unit suffix before being placed into
                // the fans-number string.
                anchorView.getTvDistance().setText(ScreenUtils2.getFormattedString(R.string.garvinia_anchor_link_dialog_fans_number, app.ui.toast.ToastUtils.formatCount(user.getFollowInfo().getFollowerCount(), "w")));
            }

            anchorView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Logs the answer to an application (linkType 2). Decision "1" means accepted and "2" refused,
     * matching the permit2 codes. anchor_connect_status is the current member count and is added
     * only when the multi-anchor service exists.
     */
    public final void reportApplyDecision(String decision) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decision}, this, changeQuickRedirect, false, 18425);
        if (!proxy.isSupported) {

            HashMap<String, String> data = new HashMap<>();

            if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
                data.put("anchor_connect_status", String.valueOf(MultiAnchorService.Companion.getProvider().getInstance().getModule().getCount()));
            }

            data.put("connection_type", "anchor");
            LiveUtils.putLongAndValue(partnerId, data, "applicant_id", "connectapplieddecision", decision);

            // Scenes 1, 2 and 9 map to mutual_follow, recommend and campaign; any other scene adds
            // no invitee_list key.
            if (inviteSource == 1) {
                data.put("invitee_list", "mutual_follow");
            } else if (inviteSource == 2) {
                data.put("invitee_list", "recommend");
            } else if (inviteSource == 9) {
                data.put("invitee_list", "campaign");
            }

            // The channel id is added last, and the event is then sent with the shared cross-room
            // log parameters.
            LiveUtils.putLongAndGetTracker(channelId, data, "channel_id").sendLog("livesdk_connectapplied_click", data, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);
        }
    }

    /**
     * Logs the answer to an invitation (linkType 1) with "accept" or "reject". Unlike the apply
     * report, invitee_list always comes from FollowSourceMapper for any scene value.
     */
    public final void reportInviteDecision(String type) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18427);
        if (!proxy.isSupported) {

            HashMap<String, String> data = new HashMap<>();

            if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
                data.put("anchor_connect_status", String.valueOf(MultiAnchorService.Companion.getProvider().getInstance().getModule().getCount()));
            }

            data.put("connection_type", "anchor");
            LiveUtils.putLongAndValue(partnerId, data, "inviter_id", "selection", type);

            String mappedDecision = FollowSourceMapper.INSTANCE.getSourceName(inviteSource);
            data.put("invitee_list", mappedDecision);

            LiveUtils.putLongAndGetTracker(channelId, data, "channel_id").sendLog("livesdk_connection_invited", data, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);
        }
    }

    @Override
    public void onClick(View v) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18431);
        if (proxy.isSupported) {
            return;

        } else {

            // Only the accept and refuse buttons are handled; clicks from other views are ignored.
            int vId = v.getId();
            if (vId != R.id.bt_accept && vId != R.id.bt_refuse) {
                return;

            } else {

                if (vId == R.id.bt_accept) {
                    // Accepting while a draw-and-guess game is running first asks for confirmation
                    // and returns; the link reply is sent from the dialog's buttons instead of the
                    // code below.
                    IBroadcastService broadcastService = ServiceLocator.getService(IBroadcastService.class);
                    if (broadcastService.isInDrawGuessGame()) {
                        int title = R.string.garvinia_draw_quit_draw_and_guess;
                        int content = R.string.garvinia_draw_quit_draw_game_content;

                        CommonDialog.Builder builder = new CommonDialog.Builder(this.getContext(), 4);
                        if (title != -1) {
                            builder.setTitle(title);
                        }
                        // The confirmation cannot be cancelled by back or outside touch, so one of
                        // the two buttons or the countdown timeout must close it.
                        builder.params.cancelable = false;
                        confirmDialog = builder.setMessage(content)
                                .setButton(0, R.string.garvinia_cancel, (dialogInterface, i) -> {
                                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 18424);
                                    if(!proxy2.isSupported){
                                        dialogInterface.dismiss();
                                        if (linkType == 1) {
                                            LinkCrossRoomDataHolder.getInstance().requestSource = "invite";
                                            linkController.sendReply(false, channelId, roomId, 2, partnerId, sessionKey);
                                            reportInviteDecision("reject");
                                        } else if (linkType == 2) {
                                            LinkCrossRoomDataHolder.getInstance().requestSource = "apply";
                                            // Applications are answered with the channel id held
                                            // in LinkCrossRoomDataHolder, not this dialog's
                                            // channelId taken from the message.
                                            linkController.permit2(LinkCrossRoomDataHolder.getInstance().channelId, 2, roomId, partnerId, sessionKey);
                                            reportApplyDecision("2");

                                        }

                                        hostView.dismiss();
                                        if (linkType == 1) {
                                            rxHelper.reset();
                                        }

                                        presenter.finish();
                                    }
                                }).setButton(1, R.string.garvinia_live_play_close, (dialogInterface, i) -> {

                                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{"cmd_draw_guess", dialogInterface, i}, this, changeQuickRedirect, false, 18439);
                                    if (!proxy2.isSupported) {
                                        dialogInterface.dismiss();
                                        IInteractService interactService = ServiceLocator.getService(IInteractService.class);
                                        interactService.getPkService().getCommandSubject().onNext("cmd_draw_guess");

                                        if (linkType == 1) {
                                            LinkCrossRoomDataHolder.getInstance().requestSource = "invite";

                                            LinkCrossRoomDataHolder.getInstance().pkEnabled = isPkSwitchEnabled();
                                            linkController.sendReply(false, channelId, roomId, 1, partnerId, sessionKey);
                                            reportInviteDecision("accept");
                                        } else if (linkType == 2) {
                                            LinkCrossRoomDataHolder.getInstance().requestSource = "apply";

                                            linkController.permit2(LinkCrossRoomDataHolder.getInstance().channelId, 1, roomId, partnerId, sessionKey);
                                            reportApplyDecision("1");

                                        }

                                        hostView.dismiss();
                                        presenter.finish();
                                    }
                                }).show();
                        return;
                    }
                }

                // Normal path. The reply code is derived from the button: refuse gives 2 and
                // accept gives 1. requestSource is set before the call so the shared holder
                // records which flow produced it.
                if (linkType == 1) {

                    LinkCrossRoomDataHolder.getInstance().requestSource = "invite";
                    if (linkController != null) {
                        linkController.sendReply(false, channelId, roomId, vId == R.id.bt_refuse ? 2 : 1, partnerId, sessionKey);

                    }

                    if (vId == R.id.bt_accept) {
                        // pkEnabled is stored for the accepted invite so the link that follows can
                        // know whether PK mode was on.
                        LinkCrossRoomDataHolder.getInstance().pkEnabled = isPkSwitchEnabled();
                        reportInviteDecision("accept");

                        // Accepting an invite stops any video playback by forcing play state 2,
                        // and shows a toast only when the state actually changed.
                        VideoPlayController controller = VideoPlayController.Companion.getInstance();
                        if (controller != null && controller.getPlayState().getValue() != 2) {
                            controller.getPlayState().setValue(2);
                            ToastUtils.showToast("结束连线状态，可再次使用放映视频");
                        }
                    } else if (vId == R.id.bt_refuse) {

                        reportInviteDecision("reject");
                    }

                } else if (linkType == 2) {

                    LinkCrossRoomDataHolder.getInstance().requestSource = "apply";
                    if (linkController != null) {
                        linkController.permit2(LinkCrossRoomDataHolder.getInstance().channelId, vId == R.id.bt_refuse ? 2 : 1, roomId, partnerId, sessionKey);
                    }

                    if (vId == R.id.bt_accept) {

                        reportApplyDecision("1");
                    } else if (vId == R.id.bt_refuse) {

                        reportApplyDecision("2");
                    }
                }

                // Every handled click dismisses the host and finishes the presenter. The countdown
                // helper is reset only after refusing an invite, not after accepting.
                hostView.dismiss();
                if (vId == R.id.bt_refuse && linkType == 1) {
                    rxHelper.reset();
                }

                presenter.finish();
            }
        }

    }

    /**
     * Closes the dialog as a refusal (code 2) without a button press. It finishes the presenter
     * but does not dismiss hostView, so the caller is expected to handle the host.
     */
    public void closeInviteDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18442).isSupported) {
            return;
        }
        if (linkType == 1) {
            LinkCrossRoomDataHolder.getInstance().requestSource = "invite";
            if (linkController != null) {
                linkController.sendReply(false, channelId, roomId, 2, partnerId, sessionKey);
            }
            reportInviteDecision("reject");
            rxHelper.reset();
        } else if (linkType == 2) {
            LinkCrossRoomDataHolder.getInstance().requestSource = "apply";
            if (linkController != null) {
                linkController.permit2(LinkCrossRoomDataHolder.getInstance().channelId, 2, roomId, partnerId, sessionKey);
            }
            reportApplyDecision("2");
        }
        presenter.finish();
    }

    public TextView acceptButton;
    public Animation avatarInAnim;
    public Animation avatarOutAnim;
    public AnchorLinkInfoInviteView anchorView1;
    public AnchorLinkInfoInviteView anchorView2;
    public AnchorLinkInfoInviteView anchorView3;
    public CommonDialog confirmDialog;
    public LinkInviteAdapter connectionListener;
    /**
     * User id of the other anchor; it is used to pick that anchor out of the loaded member list.
     */
    public long partnerId;
    public long channelId;
    /**
     * Set in onCreate only when the multi-anchor service exists; every later use is guarded by a
     * null check except in the confirmation and countdown paths.
     */
    public LinkRankState linkManager;
    public SytaToRequestManager linkController;
    public LinkerMessage inviteInfo;
    public int inviteSource;
    /**
     * 1 for an invitation, 2 for an application, 0 for any other message type.
     */
    public int linkType;
    public long roomId;
    public TextView refuseButton;
    public RoomCallbacks.EmptyRoomCallbacks roomListListener;
    public String sessionKey;
    /**
     * The partner's member entry, kept across list loads; it is never reset to null, so a later
     * load without the partner keeps the previous entry.
     */
    public SytatoMember targetItem;
    public TextView titleNameView;
    public String titleText;
    /**
     * Ordered list for the cards: the partner first, then other members with linkStatus 2.
     */
    public List<SytatoMember> userList;
    public Animation waveAnim;

    {
        userList = new ArrayList<>();
        // Dismisses the host on any reply result except reason 4. Dropped invites are ignored.
        connectionListener = new LinkInviteAdapter() {
            @Override
            public void onReplyResult(int what, SytaToConfig sytaToConfig, int reason, long msgId, int requestType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{what, sytaToConfig, reason, msgId, requestType}, this, changeQuickRedirect, false, 18420);
                if (!proxy.isSupported && getDialogHost(AnchorLinkInviteDialog.this) != null && reason != 4) {
                    hostView.dismiss();
                }
            }

            @Override
            public void onInviteDropped(int what, Throwable throwable, long msgId) {

            }
        };
        // Rebuilds userList each time the member list loads and binds the cards. Example: members
        // [partner, B status 2, C status 1, D status 2] give userList [partner, B, D]; for an
        // invite, card 2 shows B and card 3 shows D.
        roomListListener = new RoomCallbacks.EmptyRoomCallbacks() {
            @Override
            public void onLoaded(int reason, List<SytatoMember> list) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reason, list}, this, changeQuickRedirect, false, 18421);
                if (!proxy.isSupported) {

                    if (list != null && !list.isEmpty()) {

                        for (SytatoMember item : list) {

                            long userId = item.user.getId();
                            // If the partner appears more than once, the last match wins.
                            // titleNameView exists only in the PK layout.
                            if (userId == partnerId) {

                                targetItem = item;
                                if (titleNameView != null) {

                                    titleNameView.setText(item.user.getRealNickName());
                                }
                            }
                        }

                        userList.clear();
                        if (targetItem != null) {

                            userList.add(targetItem);
                        }

                        for (SytatoMember item : list) {

                            long userId = item.user.getId();
                            if (userId != partnerId && item.linkStatus == 2) {

                                userList.add(item);
                            }
                        }

                        // Two further patch hooks guard the binding; card filling runs only when
                        // neither reports isSupported.
                        if (!PatchProxy.proxy(new Object[]{AnchorLinkInviteDialog.this, userList}, null, changeQuickRedirect, true, 18430).isSupported && !PatchProxy.proxy(new Object[]{userList}, AnchorLinkInviteDialog.this, changeQuickRedirect, false, 18434).isSupported) {

                            // No card is bound until the partner is found. The extra cards are
                            // filled only for invites, so an application shows the partner alone.
                            if (targetItem != null) {

                                bindAnchorView(anchorView1, targetItem);
                                if (userList.size() > 1) {

                                    if (linkType == 1) {
                                        if (userList.size() == 2) {
                                            bindAnchorView(anchorView2, userList.get(1));
                                        } else if (userList.size() >= 3) {
                                            bindAnchorView(anchorView2, userList.get(1));
                                            bindAnchorView(anchorView3, userList.get(2));
                                        }
                                    }
                                }

                                // Starts the repeating avatar pulse and the wave on the first
                                // card, then attaches listeners that react to the avatar
                                // animations' start and end.
                                anchorView1.getIvAvatar().startAnimation(avatarInAnim);
                                anchorView1.getViewWave().setVisibility(View.VISIBLE);

                                anchorView1.getAnimWave().setVisibility(View.VISIBLE);
                                anchorView1.getAnimWave().startAnimation(waveAnim);

                                avatarInAnim.setAnimationListener(new AvatarStartAnimListener(AnchorLinkInviteDialog.this));
                                avatarOutAnim.setAnimationListener(new AvatarEndAnimListener(AnchorLinkInviteDialog.this));

                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18426);
        if (!proxy.isSupported) {

            // Listeners are registered only when the multi-anchor service instance exists, and
            // onDestroy removes them under the same null checks.
            super.onCreate(savedInstanceState);
            if (MultiAnchorService.Companion.getProvider().getInstance() != null) {

                linkController = MultiAnchorService.Companion.getProvider().getInstance().getPkContext();
                linkController.addListener(connectionListener);

                linkManager = MultiAnchorService.Companion.getProvider().getInstance().getModule();
                linkManager.addListener(roomListListener);
            }

            avatarInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_beinvited_avatar);
            avatarOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_beinvited_avatar_out);
            waveAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_beinvited_wave);
            // A repeat count of -1 is Animation.INFINITE, so the avatar animation loops until
            // onDestroyView cancels it.
            avatarInAnim.setRepeatCount(-1);
            avatarInAnim.setInterpolator(new LinearInterpolator());
            waveAnim.setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18433);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {

            // Both buttons route to onClick, which tells them apart by view id.
            View view = inflater.inflate(R.layout.garvinia_fragment_anchor_link_invite, container, false);
            refuseButton = (TextView) view.findViewById(R.id.bt_refuse);
            acceptButton = (TextView) view.findViewById(R.id.bt_accept);
            anchorView1 = (AnchorLinkInfoInviteView) view.findViewById(R.id.link_anchor_1);
            anchorView2 = (AnchorLinkInfoInviteView) view.findViewById(R.id.link_anchor_2);
            anchorView3 = (AnchorLinkInfoInviteView) view.findViewById(R.id.link_anchor_3);
            refuseButton.setOnClickListener(this);
            acceptButton.setOnClickListener(this);
            acceptButton.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_anchor_link_btn));

            TextView privateHint = view.findViewById(R.id.private_hint);
            PatchProxyResult secretProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18429);
            // The privacy hint appears when the current user's secret flag is 1. Its text is the
            // configured format filled with the "interaction more" string, and it is set only when
            // the format is non-empty and a context exists.
            if (secretProxy.isSupported ?
                    ((Boolean)secretProxy.result).booleanValue() : ((IUserService)ServiceLocator.getService(IUserService.class)).user().getCurrentUser().getSecret() == 1) {
                privateHint.setVisibility(View.VISIBLE);
                String format = LiveConfigSettingKeys.LIVE_PK_PRIVACY_HINT.getValue();
                if (!TextUtils.isEmpty(format) && this.getContext() != null) {
                    privateHint.setText(String.format(format, this.getContext().getResources().getString(R.string.garvinia_interaction_more)));
                }
            } else {
                privateHint.setVisibility(View.GONE);
            }

            // titleText is rechosen from linkType, overriding the channel-based choice made in
            // newInstance.
            if (linkType == 1) {
                titleText = ScreenUtils2.getString(R.string.garvinia_anchor_link_invite_you_to_join_link);
            } else if (linkType == 2) {
                titleText = ScreenUtils2.getString(R.string.garvinia_anchor_link_apply_to_join_link);
            }

            // Notifies the link module that the invited/applied dialog is showing, only when it
            // was obtained in onCreate.
            if (linkManager != null) {

                linkManager.update(4, "show_be_invited_applied_dialog");
            }

            // Switching is disabled while the dialog is open; onDestroy turns it back on.
            hostView.setSwitchEnabled(false);
            LinkInvitePresenter invitePresenter = (LinkInvitePresenter) presenter;
            // take(11) gives ticks 0 through 10, eleven values with the first one at time zero.
            // Each tick is mapped to the remaining seconds and delivered on the main thread until
            // autoDispose ends it.
            if (!PatchProxy.proxy(new Object[]{10}, invitePresenter, LinkInvitePresenter.changeQuickRedirect, false, 18885).isSupported) {
                // 10 second countdown, ticking once per second on the main thread
                invitePresenter.countdownDisposable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS).take(11)
                        .map(tick -> LinkInvitePresenter.toRemaining(10, tick))
                        .observeOn(AndroidSchedulers.mainThread()).as(invitePresenter.autoDispose())
                        .subscribe(remaining -> invitePresenter.onCountdownTick((Long) remaining), throwable -> invitePresenter.onCountdownError(throwable));
            }

            // Logs the dialog show with linkType appended to the message.
            String logType = "anchor link invite/apply dialog show, type: ";
            LiveUtils.appendAndLog(LiveUtils.createBuilder(logType), linkType, "garvinia_anchor");
            return view;
        }
    }

    @Override
    public void onDestroy() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18436);
        if (!proxy.isSupported) {

            super.onDestroy();
            // This restores the switch state disabled in onCreateView and unregisters the
            // listeners added in onCreate.
            hostView.setSwitchEnabled(true);
            if (linkController != null) {

                linkController.removeListener(connectionListener);
            }

            if (linkManager != null) {

                linkManager.removeListener(roomListListener);
            }

        }
    }

    @Override
    public void onDestroyView() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18440);
        if (!proxy.isSupported) {

            super.onDestroyView();
            // The presenter is finished and the looping animations are cancelled here, so they
            // stop once the view is gone. The animations were loaded in onCreate, so they are
            // non-null at this point.
            presenter.finish();
            avatarInAnim.cancel();
            avatarOutAnim.cancel();
            waveAnim.cancel();
        }
    }

    /**
     * Supplies the top part of the dialog. PK mode uses a layout with the partner's name, filled
     * now if the member list already loaded, or later by the room-list listener. Otherwise the
     * title text is shown, and the PK hint appears only for invites.
     */
    @Override
    public ViewGroup getContentContainer() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18437);
        if (proxy.isSupported) {
            return (ViewGroup) proxy.result;

        } else {

            ViewGroup topView;

            if (this.isPkSwitchEnabled()) {
                topView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.garvinia_multi_anchor_pk_invite_dialog_top, null);
                titleNameView = topView.findViewById(R.id.title_name);
                if (targetItem != null) {
                    titleNameView.setText(targetItem.user.getRealNickName());
                }

            } else {
                topView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.garvinia_multi_anchor_invite_dialog_top, null);
                topView.findViewById(R.id.anchor_pk_hint).setVisibility(linkType == 1 ? View.VISIBLE : View.GONE);
                TextView titleTextLeft = (TextView) topView.findViewById(R.id.title_left);
                titleTextLeft.setText(this.titleText);
            }

            return topView;
        }
    }

    @Override
    public float getDimAmount() {
        return 251.0F;
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Updates the refuse button with the seconds left and does nothing until the view exists.
     */
    @Override
    public void onCountdown(final int second) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{second}, this, changeQuickRedirect, false, 18435);
        if (!proxy.isSupported) {

            if (!viewCreated) {
                return;
            }

            this.refuseButton.setText(TextFormatUtils.format(this.getString(R.string.garvinia_anchor_link_invite_refuse_time), new Object[] {second}));


            // At zero the answer is sent as a timeout with code 5, after closing any open
            // draw-game confirmation. For an application, requestSource is "permit" here, not
            // "apply" as on a click. The host is dismissed, but the presenter is finished later in
            // onDestroyView.
            if (second == 0) {

                if (confirmDialog != null && confirmDialog.isShowing()) {

                    confirmDialog.dismiss();
                }

                if (linkType == 1) {

                    LinkCrossRoomDataHolder.getInstance().requestSource = "invite";
                    // The first sendReply argument is true only on this timeout path; button and
                    // close paths pass false.
                    linkController.sendReply(true, channelId, roomId, 5, partnerId, sessionKey);
                    reportInviteDecision("reject");
                } else if (linkType == 2) {

                    LinkCrossRoomDataHolder.getInstance().requestSource = "permit";
                    linkController.permit2(LinkCrossRoomDataHolder.getInstance().channelId, 5, roomId, partnerId, sessionKey);
                    reportApplyDecision("2");
                }

                hostView.dismiss();

            }
        }
    }
}

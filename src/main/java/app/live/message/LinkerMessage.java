/*
 * Holds one linker event as Gson maps it from JSON: a message_type, a scene, a linker id and many
 * optional typed payloads, each under its own JSON key; payloads whose key is absent stay null.
 * The extra string can carry a Base64-encoded protobuf MatchInviteInfo, which getDecodedContent
 * decodes on first use and caches in decodedContent. canText reports whether a guest invite
 * payload arrived, and currUserIsAnchor reads the anchor flag from the shared LiveRoomViewModel.
 */
package app.live.message;

import android.util.Base64;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livesdk.message.linker.LinkerChangePlayModeContent;
import com.bytedance.android.livesdk.message.linker.LinkerLockPositionContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerUpdateLinkTypeApplyContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerUpdateLinkTypeReplyContent;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.sytato.proto.ApplyPromptsInfo;
import app.sytato.proto.BackupStreamConfig;
import app.sytato.proto.InviteInfo;
import app.sytato.proto.ReplyPromptsInfo;
import app.sytato.proto.SourceInfo;
import app.sytato.proto.SourcedUser;
import app.sytato.proto.SwitchSceneResponse;
import app.sytato.proto.UserDegradeInfo;
import app.linker.model.AuditResult;
import app.linker.model.BanUserList;
import app.linker.model.LeaveContent;
import app.linker.model.LinkCancelContent;
import app.linker.model.LinkInvite;
import app.linker.model.LinkInviteContent;
import app.linker.model.LinkOwnerInfo;
import app.linker.model.LinkedListChangeContent;
import app.linker.model.LinkerEnterContent;
import app.linker.model.SytatoKickContent;
import app.linker.model.MatchInviteInfo;
import app.linker.model.MusicItem;
import app.linker.model.BraveVelInfo;
import app.linker.model.Placeholder;
import app.linker.model.PendingInviteQuery;
import app.linker.model.TitleContent;
import app.linker.model.ToastContent;
import app.linker.model.TouchInviteContent;
import app.linker.model.UpdateContent;
import app.linker.model.UserIdHolder;
import app.linker.model.ImContent;
import app.linker.model.InviteUserContent;
import app.linker.model.InviteWrapper;
import app.logging.LogUtils;
import message.type.MessageType;
import app.live.room.LiveRoomViewModel;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public class LinkerMessage extends BaseMessage {
    /**
     * Static patch hook passed to PatchProxy.proxy in getDecodedContent.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("message_type")
    public int messageType;
    /**
     * Base64 text of a protobuf MatchInviteInfo; getDecodedContent decodes it, and when it is null
     * that method returns null.
     */
    @SerializedName("extra")
    public String extra;
    @SerializedName("switch_scene_content")
    public SwitchSceneResponse switchSceneContent;
    @SerializedName("link_phase_enter_next_content")
    public SytaToState linkPhaseEnterNextContent;
    @SerializedName("anchor_stream_switch_content")
    public BackupStreamConfig anchorStreamSwitchContent;

    @SerializedName("invite_content")
    public LinkInviteContent inviteContent;

    @SerializedName("reply_content")
    public LinkInvite replyContent;

    @SerializedName("click_screen_content")
    public TouchInviteContent clickScreenContent;

    @SerializedName("exit_cast_screen_content")
    public UserIdHolder exitCastScreenContent;

    @SerializedName("cancel_content")
    public LinkCancelContent cancelContent;

    @SerializedName("create_content")
    public LinkOwnerInfo createContent;

    @SerializedName("close_content")
    public SourceInfo closeContent;

    @SerializedName("enter_content")
    public LinkerEnterContent enterContent;

    @SerializedName("leave_content")
    public LeaveContent leaveContent;

    @SerializedName("waiting_list_change_content")
    public Placeholder waitingListChangeContent;

    @SerializedName("linked_list_change_content")
    public LinkedListChangeContent linkedListChangeContent;

    @SerializedName("update_user_content")
    public UpdateContent updateUserContent;

    @SerializedName("lock_position_content")
    public LinkerLockPositionContent lockPositionContent;

    @SerializedName("item_content")
    public MusicItem itemContent;

    @SerializedName("change_play_mode_content")
    public LinkerChangePlayModeContent changePlayModeContent;

    @SerializedName("ban_content")
    public BanUserList banContent;

    @SerializedName("sys_kick_out_content")
    public SytatoKickContent sysKickOutContent;

    @SerializedName("kick_out_content")
    public BraveVelInfo kickOutContent;

    @SerializedName("update_link_type_apply_content")
    public LinkerUpdateLinkTypeApplyContent updateLinkTypeApplyContent;

    @SerializedName("update_link_type_reply_content")
    public LinkerUpdateLinkTypeReplyContent updateLinkTypeReplyContent;

    @SerializedName("low_balance_for_paid_sytato_content")
    public ToastContent lowBalanceForPaidSytatoContent;

    @SerializedName("follow_strong_guide_content")
    public InviteUserContent followStrongGuideContent;

    @SerializedName("apply_strong_reminder_content")
    public SourcedUser applyStrongReminderContent;

    @SerializedName("violation_reminder_content")
    public TitleContent violationReminderContent;

    @SerializedName("share_video_im_content")
    public ImContent shareVideoImContent;

    @SerializedName("guest_invite_content")
    public InviteWrapper guestInviteContent;

    @SerializedName("avatar_audit_content")
    public AuditResult avatarAuditContent;

    @SerializedName("enlarge_guest_apply_content")
    public ApplyPromptsInfo enlargeGuestApplyContent;

    @SerializedName("enlarge_guest_invite_content")
    public InviteInfo enlargeGuestInviteContent;

    @SerializedName("enlarge_guest_reply_content")
    public ReplyPromptsInfo enlargeGuestReplyContent;

    @SerializedName("prepare_apply_content")
    public PendingInviteQuery prepareApplyContent;

    @SerializedName("degrade_alert_content")
    public UserDegradeInfo degradeAlertContent;

    /**
     * scene and linkerId stay 0 when the JSON lacks them.
     */
    @SerializedName("scene")
    public int scene;

    @SerializedName("linker_id")
    public long linkerId;

    /**
     * Cache filled by the first successful getDecodedContent call; once set, extra is not read
     * again, so a later change to extra is not reflected.
     */
    public MatchInviteInfo decodedContent;

    public LinkerMessage() {
        type = MessageType.LINKER;
    }

    @Override
    public boolean canText() {
        // True only when a guest invite payload is present; any other payload, a non-null extra
        // included, leaves this false.
        return guestInviteContent != null;
    }

    public MatchInviteInfo getDecodedContent() {
        // A supported patch result is returned as is, without filling or reading the cache.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80701);
        if (result.isSupported) {
            return (MatchInviteInfo) result.result;
        }
        // A cached result skips the service lookup and both decodes.
        if (decodedContent != null) {
            return decodedContent;
        }
        // Without extra there is nothing to decode, and the cache stays empty.
        if (extra == null) {
            return null;
        }
        try {
            // The MatchInviteInfo decoder is looked up through the network service registered in
            // ServiceLocator on every uncached call.
            ProtoDecoder decoder = ServiceLocator.getService(INetworkService.class).getProtoDecoder(MatchInviteInfo.class);
            // Base64.DEFAULT uses the standard alphabet; text that is not valid Base64 makes
            // decode throw IllegalArgumentException, which the catch below handles.
            byte[] bytes = Base64.decode(extra, android.util.Base64.DEFAULT);
            // A fresh reader over the decoded bytes, so decoding starts at the first byte of the
            // payload.
            ProtoReader2 reader = new ProtoReader2();
            reader.setInput(bytes);
            // The cast needs the decoder to return a MatchInviteInfo; anything else throws
            // ClassCastException, which is also caught below.
            decodedContent = (MatchInviteInfo) decoder.decode(reader);
            return decodedContent;
        }
        catch (Exception e) {
            // Any failure, such as a null service, bad Base64, a malformed payload or a wrong
            // result type, is logged under garvinia_msg and yields null; decodedContent stays
            // null, so the next call tries again.
            LogUtils.error("garvinia_msg", e.toString());
            return null;
        }
    }

    public boolean currUserIsAnchor() {
        LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate();
        // A null view model or an unset anchor value both give false, because
        // Boolean.TRUE.equals(null) is false.
        return viewModel != null && Boolean.TRUE.equals(viewModel.isAnchor().getValue());
    }
}

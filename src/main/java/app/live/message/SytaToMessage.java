/*
 * Defines a Gson-mapped message that carries link and battle data, with each public field bound to
 * one JSON key through its SerializedName annotation. Fields whose key is absent keep Java
 * defaults: zero, false or null. The constructor tags every instance as a LINK_MIC message.
 * getScene reads the two scene fields and prefers the main one.
 */
package app.live.message;

import app.sytato.model.SytatoMember;
import app.sytato.model.SeatState;
import app.sytato.proto.SytatoInfo;
import app.linker.model.BanUser;
import app.live.model3.BattleScorePair;
import app.pk.model.dto.RivalExtraInfo;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.renberex.plantform.model.TeamFightJoinTeamInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import message.type.MessageType;

import java.util.List;

/**
 * Holds link, invitation, battle-score and seat data as plain public fields, so callers read and
 * write them directly with no validation.
 */
public class SytaToMessage extends BaseMessage {
    /**
     * Gson skips static fields by default, so this field never takes part in serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("access_key")
    public String accessKey;
    @SerializedName("answer")
    public int answer;
    /**
     * The string and numeric ids come from separate keys, so either one may be filled while the
     * other stays empty or zero.
     */
    @SerializedName("anchor_sytato_id_str")
    public String anchorSytatoIdStr;
    @SerializedName("anchor_sytato_id")
    public int anchorSytatoId;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_sign")
    public String appSign;
    @SerializedName("backup_anchor_sytato_info")
    public SytatoInfo backupAnchorSytatoInfo;
    @SerializedName("ban_anchor_info")
    public BanUser banAnchorInfo;
    /**
     * Like the other list fields, this stays null rather than empty when its key is missing, so
     * readers must check for null first.
     */
    @SerializedName("play_modes")
    public List<Integer> playModes;
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("confluence_type")
    public int confluenceType;
    @SerializedName("control_type")
    public int controlType;
    @SerializedName("dimension")
    public int dimension;
    @SerializedName("duration")
    public int duration;
    @SerializedName("end_reason")
    public int endReason;
    @SerializedName("fan_ticket")
    public long fanTicket;
    @SerializedName("from_room_id")
    public long fromRoomId;
    @SerializedName("from_user_id")
    public long fromUserId;
    @SerializedName("inviter_rival_extra")
    public RivalExtraInfo inviterRivalExtra;
    @SerializedName("invite_type")
    public int inviteType;
    @SerializedName("invite_uid")
    public long inviteUid;
    @SerializedName("invitor_info")
    public InvitorInfo invitorInfo;
    @SerializedName("join_teamfight_info")
    public TeamFightJoinTeamInfo joinTeamfightInfo;
    @SerializedName("layout")
    public int layout;
    @SerializedName("link_type")
    public int linkType;
    /**
     * Each element is deserialized as a SytatoMember, and the list keeps the order of the JSON
     * array.
     */
    @SerializedName("linked_list_users")
    public List<SytatoMember> linkedListUsers;
    @SerializedName("live_core_ext_info")
    public String liveCoreExtInfo;
    @SerializedName("match_type")
    public int matchType;
    @SerializedName("message_type")
    public int messageType;
    @SerializedName("multi_live_core_info")
    public MultiLiveCoreInfo multiLiveCoreInfo;
    @SerializedName("multi_rtc_info")
    public MultiRtcInfo multiRtcInfo;
    @SerializedName("rtc_app_id")
    public String rtcAppId;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    /** Whether linked guests may turn the camera on after this message. */
    @SerializedName("support_camera")
    public boolean supportCamera;
    /** What triggered the message; 1 is a switch that the guest side starts its link on. */
    @SerializedName("trigger_type")
    public int triggerType;
    @SerializedName("sec_from_user_id")
    public String secFromUserId;
    @SerializedName("sec_to_user_id")
    public String secToUserId;
    @SerializedName("source")
    public int source;
    @SerializedName("start_time_ms")
    public long startTimeMs;
    @SerializedName("reply_type")
    public int replyType;
    @SerializedName("reply_prompts")
    public String replyPrompts;
    @SerializedName("prompts")
    public String prompts;
    @SerializedName("theme")
    public String theme;
    /**
     * Each entry is parsed into a SeatState, and the list is null when the key is missing.
     */
    @SerializedName("locked_positions")
    public List<SeatState> lockedPositions;
    @SerializedName("rival_sytato_id_str")
    public String rivalSytatoIdStr;
    @SerializedName("rival_sytato_id")
    public long rivalSytatoId;
    @SerializedName("support_update_link_type")
    public boolean supportUpdateLinkType;
    @SerializedName("tips")
    public String tips;
    @SerializedName("to_user_id")
    public long toUserId;
    @SerializedName("total_sytato_fan_ticket")
    public long totalSytatoFanTicket;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("rival_anchor_id")
    public long rivalAnchorId;
    /**
     * Each entry is parsed into a BattleScorePair, and the list is null when the key is missing.
     */
    @SerializedName("user_scores")
    public List<BattleScorePair> userScores;
    @SerializedName("vendor")
    public int vendor;
    @SerializedName("version")
    public long version;
    @SerializedName("scene")
    public int scene;
    @SerializedName("sub_scene")
    public int subScene;
    @SerializedName("sub_type")
    public long subType;
    /**
     * This is false both when the payload says false and when the key is missing, so the two cases
     * cannot be told apart.
     */
    @SerializedName("win")
    public boolean win;

    /**
     * Static nested type, so Gson can build it without an outer instance; its keys carry an
     * invitor_ prefix that the Java names drop.
     */
    public static class InvitorInfo {
        @SerializedName("invitor_avatar")
        public ImageModel avatar;
        @SerializedName("invitor_nick_name")
        public String nickName;
    }

    /**
     * Gson uses this no-arg constructor when one exists, so parsed instances also get the LINK_MIC
     * type before their fields are filled.
     */
    public SytaToMessage() {
        this.type = MessageType.LINK_MIC;
    }

    /**
     * A nonzero scene wins, so scene 3 with subScene 5 gives 3. Scene 0 falls back to subScene, so
     * 0 and 5 gives 5. If both are zero, the result is 0.
     */
    public int getScene() {
        int i = this.scene;
        return i != 0 ? i : this.subScene;
    }
}

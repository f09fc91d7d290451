/*
 * Gson-mapped payload for a request from one user to another: source room and user, target user,
 * reply status, each side's SytatoRtcInfo, link type, a business-channel flag and a nested
 * LinkerSetting. It holds data only.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class LinkInvite {
    @SerializedName("from_room_id")
    public long fromRoomId;

    @SerializedName("from_user_id")
    public long fromUserId;

    @SerializedName("to_user_id")
    public long toUserId;

    @SerializedName("reply_status")
    public int replyStatus;

    @SerializedName("from_user_sytato_info")
    public SytatoRtcInfo fromUserSytatoInfo;

    @SerializedName("to_user_sytato_info")
    public SytatoRtcInfo toUserSytatoInfo;

    @SerializedName("link_type")
    public int linkType;

    /**
     * 是否用业务渠道
     */
    @SerializedName("biz_join_channel")
    public boolean bizJoinChannel;

    /**
     * 连麦设置
     */
    @SerializedName("linker_setting")
    public LinkerSetting linkerSetting;

}

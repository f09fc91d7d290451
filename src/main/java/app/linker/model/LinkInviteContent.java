/*
 * Holds one link-mic invite as read from or written to JSON by Gson, each public field bound to
 * the key in its annotation, so the key strings, not the field names, set the wire format; missing
 * keys leave the defaults, 0, false or null.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

// 连麦邀请实体类
public class LinkInviteContent {
    // 邀请者的用户id
    @SerializedName("from_user_id")
    public long fromUserId;

    // 邀请者的房间id
    @SerializedName("from_room_id")
    public long fromRoomId;

    // 是否参与rtc推流
    @SerializedName("rtc_push_stream")
    public boolean rtcPushStream;

    // 接收人连麦id的str形式
    @SerializedName("to_sytato_id_str")
    public String toSytatoIdStr;

    /**
     * Bound to key sec_from_user_id and kept as a String, unlike the numeric fromUserId.
     */
    @SerializedName("sec_from_user_id")
    public String secFromUserId;

    // rtc加入频道的透传信息
    @SerializedName("to_rtc_ext_info")
    public String toRtcExtInfo;

    // rtc 是否需要加入频道
    @SerializedName("rtc_join_channel")
    public boolean rtcJoinChannel;

    // 供应商标识
    @SerializedName("vendor")
    public int vendor;

    /** The invite's flags (4: an in-room battle invite). */
    @SerializedName("flags")
    public int flags;

    // 后端透传字段
    @SerializedName("sign_extra")
    public String signExtra;

    // 邀请场景
    @SerializedName("invite_source")
    public int inviteSource;
}

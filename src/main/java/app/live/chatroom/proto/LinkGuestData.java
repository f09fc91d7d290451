package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.sytato.model.SytatoMember;

/**
 * Gson model of the server's answer when a guest joins the link's channel: the RTC token, the
 * channel, who is on the link, how the guest was let in and the panel to show them.
 */
public class LinkGuestData {
    /** The RTC engine's token for this guest. */
    @SerializedName("token")
    public String token;

    @SerializedName("channel_id")
    public long channelId;

    /** The users on the link after the join, the guest included. */
    @SerializedName("members")
    public List<SytatoMember> members;

    /** The link's data version, matched against the room's synced link data. */
    @SerializedName("version")
    public long version;

    /** How the guest was let in; ApplyType.PREPARE_APPLY for a prepared apply. */
    @SerializedName("apply_type")
    public int applyType;

    /** The guest's info panel. */
    @SerializedName("user_info")
    public PanelConfig userInfo;
}

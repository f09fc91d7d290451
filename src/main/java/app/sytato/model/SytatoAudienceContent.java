/*
 * The audience-side content of a member as Gson reads it: host permission, fan tickets as a number
 * and two strings, role, contributor ids, client details, waiting-list and enlarged flags, channel
 * times, mic dress, paid count and a raw extra string. Every key of ListUserExtra appears here
 * too.
 */
package app.sytato.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SytatoAudienceContent {
    @SerializedName("host_permission")
    public boolean isHost;
    @SerializedName("fan_ticket_fuzzy_str")
    public String fanTicketFuzzy;
    @SerializedName("fan_ticket_real_str")
    public String fanTicketReal;
    @SerializedName("fan_ticket")
    public long fanTicket;
    @SerializedName("list_user_role")
    public int listUserRole;
    @SerializedName("rank_contributor_ids")
    public List<Long> rankContributorIds;
    @SerializedName("client_version")
    public long clientVersion;
    @SerializedName("device_platform")
    public String devicePlatform;
    @SerializedName("app_id")
    public long appId;
    @SerializedName("in_waiting_list")
    public boolean inWaitingList;
    @SerializedName("join_channel_time")
    public long joinChannelTime;
    @SerializedName("expected_leave_time")
    public long expectedLeaveTime;
    @SerializedName("current_time")
    public long currentTime;
    @SerializedName("is_enlarged")
    public boolean isEnlarged;
    @SerializedName("mic_dress")
    public MicDress micDress;
    /**
     * Kept as an unparsed string; nothing in this model decodes it.
     */
    @SerializedName("extra")
    public String extra;
    @SerializedName("paid_count")
    public long paidCount;
}

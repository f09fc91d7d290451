/*
 * A Gson model of per-user link data: host permission, fan-ticket values as a number and two
 * strings, channel join and leave times, client details and contributor ids. SytatoAudienceContent
 * carries all twelve of these JSON keys plus more.
 */
package app.sytato.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import live.util2.LiveUtils;

public class ListUserExtra {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("host_permission")
    public boolean isHost;
    @SerializedName("current_time")
    public long currentTime;
    @SerializedName("expected_leave_time")
    public long expectedLeaveTime;
    @SerializedName("join_channel_time")
    public long joinChannelTime;
    @SerializedName("list_user_role")
    public int listUserRole;
    @SerializedName("fan_ticket")
    public long fanTicket;
    @SerializedName("fan_ticket_fuzzy_str")
    public String fanTicketFuzzy;
    @SerializedName("fan_ticket_real_str")
    public String fanTicketReal;
    @SerializedName("client_version")
    public long clientVersion;
    @SerializedName("device_platform")
    public String devicePlatform;
    @SerializedName("app_id")
    public long appId;
    @SerializedName("rank_contributor_ids")
    public List<Long> rankContributorIds;

    /**
     * Only five fields appear in the output: fanTicket, isHost, joinChannelTime, expectedLeaveTime
     * (labelled expectLeaveTime) and currentTime. LiveUtils.appendLongAndChar is passed
     * currentTime and '}' to finish the text. The role, ticket strings, client, platform, app and
     * contributor fields are left out.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18714);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return LiveUtils.appendLongAndChar(LiveUtils.startBuilder("ListUserExtra{fanTicket=")
                .append(fanTicket)
                .append(", isHost=")
                .append(isHost)
                .append(", joinChannelTime=")
                .append(joinChannelTime)
                .append(", expectLeaveTime=")
                .append(expectedLeaveTime)
                .append(", currentTime="), currentTime, '}');
    }
}

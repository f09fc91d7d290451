/*
 * Gson-mapped response listing LinkPlayerInfo entries under the singular "user" key. It also
 * carries a long "now" value, paging fields, locked seat states and pre-link members.
 */
package app.sytato.platform.model;

import app.sytato.model.SytatoMember;
import app.sytato.model.SeatState;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SytaToUsersResponse {

    @SerializedName("user")
    public List<LinkPlayerInfo> users;

    @SerializedName("now")
    public long now;

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("next_cursor")
    public String nextCursor;

    @SerializedName("sort_strategy")
    public int sortStrategy = 40;

    @SerializedName("locked_positions")
    public List<SeatState> lockedPositions;

    @SerializedName("pre_link_users")
    public List<SytatoMember> preLinkUsers;

}

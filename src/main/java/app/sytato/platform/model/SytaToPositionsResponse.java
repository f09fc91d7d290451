/*
 * Gson-mapped response with a version number, seat-state lists for positions and locked positions,
 * and member lists from the singular "user" key and "pre_link_users". Paging comes from
 * total_count, has_more and next_cursor.
 */
package app.sytato.platform.model;

import app.sytato.model.SytatoMember;
import app.sytato.model.SeatState;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SytaToPositionsResponse {

    @SerializedName("version")
    public long version;

    @SerializedName("positions")
    public List<SeatState> positions;

    @SerializedName("user")
    public List<SytatoMember> users;

    @SerializedName("pre_link_users")
    public List<SytatoMember> preLinkUsers;

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("next_cursor")
    public String nextCursor;

    @SerializedName("locked_positions")
    public List<SeatState> lockedPositions;

}

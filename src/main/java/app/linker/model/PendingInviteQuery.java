/*
 * Carries an inviter's ids, a vendor value and a count read from JSON.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class PendingInviteQuery {
    // 邀请者的用户id
    @SerializedName("from_user_id")
    public long fromUserId;

    // 邀请者的房间id
    @SerializedName("from_room_id")
    public long fromRoomId;

    /**
     * String key kept beside the numeric fromUserId; each is filled independently.
     */
    @SerializedName("sec_from_user_id")
    public String secFromUserId;

    // 供应商标识
    @SerializedName("vendor")
    public int vendor;

    /**
     * Defaults to 0 when absent.
     */
    @SerializedName("count")
    public int count;
}

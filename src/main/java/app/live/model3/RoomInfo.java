/*
 * Room entry with a numeric id and its string form room_id_str, plus a rank and silence and admin
 * flags, all held as long.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class RoomInfo {
    @SerializedName("room_id")
    public long roomId;

    @SerializedName("rank")
    public long rank;

    @SerializedName("room_id_str")
    public String roomIdStr;

    @SerializedName("silence_flag")
    public long silenceFlag;

    @SerializedName("admin_flag")
    public long adminFlag;

}

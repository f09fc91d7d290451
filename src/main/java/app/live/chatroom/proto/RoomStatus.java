/*
 * Gson-mapped room status; the JSON key id is stored in the linkId field.
 */
package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

public class RoomStatus {
    @SerializedName("id")
    public long linkId;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("status")
    public int status;
}

package mic.room.control.schema.api;

import com.google.gson.annotations.SerializedName;

/**
 * The room an official channel is live in now; a roomId of 0 means no room is live.
 */
public class OfficialRoomInfo {
    @SerializedName("room_id")
    public long roomId;
}

package com.bytedance.android.livesdk.microom.api;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

/**
 * The room an official channel moves to next: its id, the room itself (for pre-pulling its
 * stream) and the server time in seconds at which it starts; 0 means no start time was given.
 */
public class MicRoomNextRoomInfo {
    @SerializedName("room_id")
    public long roomId;

    @SerializedName("room")
    public Room room;

    @SerializedName("start_time")
    public long startTime;
}

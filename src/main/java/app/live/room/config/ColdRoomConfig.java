/*
 * Holds the cold-room interval time and the maximum message count per interval, defaulting to 5
 * and 30 when their keys are missing.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class ColdRoomConfig {
    /**
     * cold_room_interval_time : 5
     * cold_room_interval_max_message_size : 30
     */

    @SerializedName("cold_room_interval_time")
    public int coldRoomIntervalTime = 5;
    @SerializedName("cold_room_interval_max_message_size")
    public int coldRoomIntervalMaxMessageSize = 30;
}

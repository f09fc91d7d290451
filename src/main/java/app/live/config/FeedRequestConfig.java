/*
 * Feed request timing and count settings mapped from JSON by Gson; with no initializers, a missing
 * key leaves its field false or 0, and each annotation string must match the JSON key exactly.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class FeedRequestConfig {

    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("loop_time")
    public long loopTime;

    @SerializedName("first_break_time")
    public long firstBreakTime;

    @SerializedName("feed_request_break_time")
    public long feedRequestBreakTime;

    @SerializedName("feed_request_from_room_break_time")
    public long feedRequestFromRoomBreakTime;

    @SerializedName("mininum_live_count")
    public int minimumLiveCount;
}

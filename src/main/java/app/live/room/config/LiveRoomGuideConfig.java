/*
 * Settings for the live room guide: how many times it shows, its delay and auto-dismiss times, and
 * whether a click dismisses it.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class LiveRoomGuideConfig {

    @SerializedName("live_room_guide_show_count")
    public int showCount;
    @SerializedName("live_room_guide_delay_time")
    public int delayTime;
    @SerializedName("live_room_guide_auto_dismiss_time")
    public int autoDismissTime;
    @SerializedName("live_room_guide_enable_click_dismiss")
    public boolean enableClickDismiss;
}

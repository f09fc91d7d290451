/*
 * Countdown settings with defaults of 60 total and 3 delay; any positive enable type turns the
 * countdown on.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class CountdownConfig {

    @SerializedName("total_time")
    public int totalTime = 60;
    @SerializedName("delay_time")
    public int delayTime = 3;
    @SerializedName("enable_type")
    public int enableType = 0;

    public boolean isEnabled() {
        return enableType > 0;
    }
}

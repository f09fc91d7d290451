/*
 * An enable flag and a long duration, both filled by Gson.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class AliveConfig {

    @SerializedName("enable")
    public boolean enable;
    @SerializedName("alive_duration")
    public long aliveDuration;
}

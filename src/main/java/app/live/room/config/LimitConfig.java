/*
 * An enable flag, a numeric limit and a display string, defaulting to true, 1000000 and "100".
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class LimitConfig {

    @SerializedName("enable")
    public boolean enable = true;
    @SerializedName("limit_num")
    public long limitNum = 1000000;
    @SerializedName("show_num")
    public String showNum = "100";

}

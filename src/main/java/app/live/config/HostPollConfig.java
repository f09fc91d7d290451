/*
 * Host polling settings from JSON; the flags start false and host starts null, while interval
 * keeps 1000 when its key is absent.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class HostPollConfig {
    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("enable_category")
    public boolean enableCategory;

    @SerializedName("host")
    public String host;

    @SerializedName("interval")
    public int interval = 1000;

}

/*
 * Gson-mapped delays per priority, enabled by default: high priority is 0, normal is 60 * 1000 =
 * 60000.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class PriorityDelayConfig {

    @SerializedName("enable")
    public boolean enabled = true;

    @SerializedName("high_priority_delay")
    public long highPriorityDelay = 0;

    @SerializedName("normal_priority_delay")
    public long normalPriorityDelay = 60 * 1000;
}

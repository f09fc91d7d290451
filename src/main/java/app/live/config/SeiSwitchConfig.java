/*
 * Two SEI flags from JSON; both stay on unless the JSON sets them false.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class SeiSwitchConfig {
    @SerializedName("enable")
    public boolean enabled = true;

    @SerializedName("sei_opt")
    public boolean seiOpt = true;
}

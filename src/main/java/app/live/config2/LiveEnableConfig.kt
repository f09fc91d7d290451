/*
 * Gson model of two on/off switches, one for each side, both off unless the JSON sets them.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName

class LiveEnableConfig {
    /**
     * 观众端是否开启
     */
    @SerializedName("audience_enable")
    var audienceEnable = false

    /**
     * 主播端是否开启
     */
    @SerializedName("anchor_enable")
    var anchorEnable = false
}

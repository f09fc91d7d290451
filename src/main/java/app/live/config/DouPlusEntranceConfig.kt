/*
 * Settings for an entrance, filled by Gson: an on/off flag that is off by default, two integer
 * codes that default to 0, and a path used as a URL.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class DouPlusEntranceConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @SerializedName("open")
    var open: Boolean = false

    @SerializedName("entrance_style")
    var entranceStyle = 0

    @SerializedName("unique_entrance_group")
    var uniqueEntranceGroup = 0

    /**
     * This default path, query string included, is kept whenever the JSON has no url_path key.
     */
    @SerializedName("url_path")
    var urlPath = "/falcon/app_falcon/dou_plus/renqibao?dp_can_gesture_close=1&dp_max_loading_interval=10&hide_status_bar=0&hide_nav_bar=1&status_bar_style_type=0&status_bar_color=00000000&loading_bgcolor=00000000&container_bgcolor=00000000&should_full_screen=true&hide_source=true"
}

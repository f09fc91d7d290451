/*
 * Mutable JSSDK settings filled by Gson: label text, interval values and a navigation stack cap of
 * 10, each keeping its default when its key is absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class JssdkConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("plugin_anchor")
    var pluginAnchor: String = "开发者"

    @SerializedName("sensitivity_text")
    var sensitivityText: String = "获取你的"

    @SerializedName("jssdk_random_interval")
    var jssdkRandomInterval: Int = 30

    /**
     * 24 * 3600 gives 86400, the number of seconds in a day.
     */
    @SerializedName("jssdk_update_check_interval")
    var jssdkUpdateCheckInterval: Int = 24 * 3600

    @SerializedName("navigate_stack_max_count")
    var navigateStackMaxCount: Int = 10

}

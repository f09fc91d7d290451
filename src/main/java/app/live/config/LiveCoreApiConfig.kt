/*
 * Holds the switch, service name and item list for live core API calls, parsed by Gson, with
 * enabled and an empty list as defaults.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LiveCoreApiConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("enable")
    var enable: Boolean = true

    @SerializedName("service")
    var service: String = "garvinia_livecore_api_call"

    /**
     * Elements are typed Any, so Gson fills them with generic maps, lists, strings or doubles.
     */
    @SerializedName("list")
    var list: List<Any> = listOf()

}

/*
 * A switch for the live mode list, off by default, and a mode list that stays null unless the JSON
 * gives one.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LiveModeListConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A shared instance with those defaults; its vars are mutable, so a change to it reaches
         * every user.
         */
        @JvmField
        val DEFAULT = LiveModeListConfig()
    }
    /** 是否开启 */
    @SerializedName("enabled")
    var enabled = false
    /** 直播模式列表 */
    @SerializedName("mode_list")
    var modeList: List<Any>? = null
}

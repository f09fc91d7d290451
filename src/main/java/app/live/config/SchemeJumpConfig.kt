/*
 * A switch that is off by default, and a scheme string that stays empty unless the JSON provides
 * one.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class SchemeJumpConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @SerializedName("enable")
    var enabled = false

    @SerializedName("scheme")
    var scheme: String = ""
}

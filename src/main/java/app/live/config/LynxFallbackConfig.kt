/*
 * Pairs a Lynx page address with a fallback address; both default to empty strings when the JSON
 * omits them.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LynxFallbackConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("lynx_url")
    var lynxUrl: String = ""

    @SerializedName("fallback_url")
    var fallbackUrl: String = ""

}

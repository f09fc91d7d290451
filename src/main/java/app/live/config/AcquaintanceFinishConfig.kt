/*
 * Holds two page addresses that Gson reads from JSON: a Lynx template and a web fallback. Each one
 * keeps its default when its key is missing.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class AcquaintanceFinishConfig {
    @SerializedName("lynx_url")
    var lynxUrl: String =
        "https://cdn.example/ies/live/webcast_native_lynx/pages/acquaintance/finish/template.js"

    @SerializedName("fallback_url")
    var fallbackUrl: String =
        "https://cdn.example/ies/live/webcast_native_lynx/h5/pages/acquaintance/finish/index/index.html"
}

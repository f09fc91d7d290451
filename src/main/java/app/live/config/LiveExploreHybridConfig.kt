package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * The pages of the live explore tab: the Lynx page and the web page used when the Lynx url is
 * empty or a web page is asked for. An absent url leaves that page out.
 */
class LiveExploreHybridConfig {
    @SerializedName("lynx_url")
    var lynxUrl: String? = ""

    @SerializedName("fallback_url")
    var fallbackUrl: String? = ""
}

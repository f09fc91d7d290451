/*
 * Gson-mapped addresses for the personal video live page: a Lynx template plus an index.html
 * fallback under the same path.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class PersonalVideoLynxConfig(
    @SerializedName("lynx_url")
    val lynxUrl : String = "https://res-cdn.example/obj/webcast/mono/lynx/lynx_anchor/template/pages/personal_video_live/template.js",
    @SerializedName("fallback_url")
    val fallbackUrl : String = "https://res-cdn.example/obj/webcast/mono/lynx/lynx_anchor/template/pages/personal_video_live/index.html"
)

/*
 * Default guide page links for wired and wireless mirroring; the JSON keys here are camelCase and
 * equal the property names.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class MirrorGuideUrlConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This default is an sslocal webview link whose url parameter is percent-encoded, so a
     * replacement must stay encoded to keep its own query inside that parameter.
     */
    @SerializedName("wirelineUrl")
    var wirelineUrl: String = "sslocal://webcast_webview?type=popup&gravity=bottom&height=484&hide_nav_bar=1&hide_status_bar=1&url=https%3A%2F%2Fguide.example%2Ffalcon%2Fwebcast_app%2Fpage%2Fmirror_guide%2Findex.html%3Fos_type%3DAndroid%26mirror_type%3Dwireline"

    @SerializedName("wirelessUrl")
    var wirelessUrl: String = "https://guide.example/falcon/webcast_app/page/mirror_guide/index.html?os_type=Android&mirror_type=wireless"

}

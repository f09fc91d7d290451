/*
 * Holds four popup scheme URIs for portal pages: sender, anchor, invite and reward. Each one is a
 * URL-encoded page address followed by popup width percent, height, radius and gravity parameters.
 * Gson replaces a URI only when its own key is present, so these strings act as the built-in
 * fallbacks.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class PortalUriConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * One shared instance that carries the built-in URIs. getDefault returns this same object,
         * so assigning any var on it changes it for every caller.
         */
        @JvmField
        val DEFAULT = PortalUriConfig()

        @JvmStatic
        fun getDefault(): PortalUriConfig = DEFAULT
    }
    @SerializedName("sender_uri")
    var senderUri = "sslocal://webcast_webview?type=popup&url=https%3A%2F%2Fwebcast.example%2Ffalcon%2Fwebcast_app%2Fpage%2Fportal%2F2020%2Fportal_investor%2Findex.html%3Fweb_bg_color%3D%252300000000%26rate_height%3D379&width_percent=60&rate_height=379&radius=4&gravity=center"
    @SerializedName("anchor_uri")
    var anchorUri = "sslocal://webcast_webview?type=popup&url=https%3A%2F%2Fwebcast.example%2Ffalcon%2Fwebcast_app%2Fpage%2Fportal%2F2020%2Fportal_anchor%2Findex.html%3Fweb_bg_color%3D%252300000000%26rate_height%3D379&width_percent=68&rate_height=379&radius=4&gravity=center"
    @SerializedName("invite_uri")
    var inviteUri = "sslocal://webcast_webview?type=popup&url=https%3A%2F%2Fwebcast.example%2Ffalcon%2Fwebcast_app%2Fpage%2Fportal%2F2020%2Fportal_invite%2Findex.html%3Fweb_bg_color%3D%252300000000%26rate_height%3D345&width_percent=68&rate_height=345&radius=4&gravity=center"
    @SerializedName("reward_uri")
    var rewardUri = "sslocal://webcast_webview?type=popup&url=https%3A%2F%2Fwebcast.example%2Ffalcon%2Fwebcast_app%2Fpage%2Fportal%2F2020%2Fportal_red_envelope%2Findex.html%3Fweb_bg_color%3D%252300000000%26rate_height%3D345&width_percent=60&rate_height=345&radius=4&gravity=center"
}

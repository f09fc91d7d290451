/*
 * Mutable data class pairing a share link with extra share parameters, both nullable.
 */
package rifle.bridge.host.share

import org.json.JSONObject

data class RifleShareParams(
    /**
     * 分享链接
     */
    var shareUrl: String? = null,

    /**
     * 分享的其它参数
     */
    var shareParams: JSONObject? = null
)

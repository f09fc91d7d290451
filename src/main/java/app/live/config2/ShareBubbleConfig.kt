/*
 * Gson model with a show flag and an appear time that defaults to 60.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName

class ShareBubbleConfig {
    /**
     * 是否展示分享气泡
     */
    @SerializedName("share_show")
    var shareShow = false

    @SerializedName("appear_time")
    var appearTime = 60
}

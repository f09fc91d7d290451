/*
 * Screen record tip settings: an integer show flag defaulting to 0, a countdown of 600 and default
 * tip text.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class ScreenRecordTipsConfig {

    @SerializedName("is_show")
    var isShow: Int = 0

    @SerializedName("countdown_seconds")
    var countdownSeconds: Long = 600L

    @SerializedName("tips_content")
    var tipsContent: String = "请“长按屏幕”录制讲解内容，在下播后发布"
}

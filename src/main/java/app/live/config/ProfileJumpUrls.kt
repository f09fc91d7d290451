/*
 * Four nullable jump targets for profile cards, native and H5, for both audience and anchor; each
 * stays null when its key is absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class ProfileJumpUrls {
    /** 观众资料卡/小窗口点击后跳转的链接 */
    @SerializedName("user_url")
    var userUrl:String? = null
    /** 主播资料卡/小窗口点击后跳转的链接 */
    @SerializedName("anchor_url")
    var anchorUrl:String? = null
    /** 观众资料卡/小窗口点击后跳转的 h5 链接 */
    @SerializedName("user_h5_url")
    var userH5Url:String? = null
    /** 主播资料卡/小窗口点击后跳转的 h5 链接 */
    @SerializedName("anchor_h5_url")
    var anchorH5Url:String? = null
}

/*
 * Holds the empty-state tip texts for three management lists. All three default to the same text,
 * and each is replaced only by its own JSON key.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class EmptyTipsConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @SerializedName("admin_manage_empty_tips")
    var adminManageEmptyTips: String = "点击用户资料卡的“管理”项即可进行设置"

    @SerializedName("ban_talk_manage_empty_tips")
    var banTalkManageEmptyTips: String = "点击用户资料卡的“管理”项即可进行设置"

    @SerializedName("ban_user_manage_empty_tips")
    var banUserManageEmptyTips: String = "点击用户资料卡的“管理”项即可进行设置"
}

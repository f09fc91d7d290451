/*
 * Toolbar tip settings. Expire defaults to messageType, so ToolbarTipConfig(messageType = 3) gets
 * expire 3. The no-arg path that Gson uses fixes expire at -1 before it sets fields.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

data class ToolbarTipConfig(
        @SerializedName("message_type")
        val messageType: Number = -1,
        @SerializedName("expire")
        val expire: Number = messageType
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

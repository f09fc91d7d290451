/*
 * Success callback for the admin-operate switch request. Once the server accepts the update, it
 * stores the switch state in local settings and then logs the authorization change. The stored
 * value therefore changes only after a successful response.
 */
package app.live.interact.scene

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.link.event.LinkLogger
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

class AdminOperateUpdateConsumer(
    val isChecked: Boolean
) : Consumer<ApiResponse3<Void>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse3<Void>?) {
        // A supported PatchProxy result skips both the store and the log.
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 24497).isSupported) {
            return
        }
        LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.setValue(isChecked)
        LinkLogger.logAdminAuthorizationSwitch(isChecked, "live_chat")
    }
}

/*
 * Once the request it subscribes to emits an ApiResponse, stores the admin-operate support flag
 * and logs the switch with the live_chat tag. The flag is fixed when the consumer is built, and
 * the response body is never read.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.link.event.LinkLogger
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import app.prefs.PluginProperty

import io.reactivex.functions.Consumer

class AdminOperateSupportConsumer(@JvmField val enabled: Boolean) : Consumer<Any?> {
    override fun accept(any: Any?) {
        // The argument is cast to ApiResponse before the patch check, so any other type throws
        // ClassCastException. When a patch redirect handles the call, both the setting write and
        // the log are skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(any as ApiResponse3<*>), this, changeQuickRedirect, false, 21989).isSupported) {
            return
        }
        var setting: PluginProperty<Boolean> = LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE
        setting.setValue(this.enabled)
        LinkLogger.logAdminAuthorizationSwitch(enabled, "live_chat")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

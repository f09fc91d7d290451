/*
 * Once the matching request emits an ApiResponse, writes the camera support flag given at
 * construction. It then logs it with the same authorization-switch call and live_chat tag that
 * AdminOperateSupportConsumer uses.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.link.event.LinkLogger
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import app.prefs.PluginProperty

import io.reactivex.functions.Consumer

class CameraSupportConsumer(@JvmField val enabled: Boolean) : Consumer<Any?> {
    override fun accept(any: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(any as ApiResponse3<*>), this, changeQuickRedirect, false, 21984).isSupported) {
            return
        }
        var setting: PluginProperty<Boolean> = LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA
        setting.setValue(this.enabled)
        // The log runs only after setValue, so it reports a value that is already stored.
        LinkLogger.logAdminAuthorizationSwitch(enabled, "live_chat")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * When the request it subscribes to succeeds, saves whether audience video opens by default. The
 * value comes from the constructor, and the response itself is never read.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import app.prefs.PluginProperty

import io.reactivex.functions.Consumer

class AudienceVideoDefaultConsumer(@JvmField val enabled: Boolean) : Consumer<Any?> {
    override fun accept(any: Any?) {
        // Non-ApiResponse input fails the cast before the patch check. If a patch handles the
        // call, the setting stays unchanged.
        if (PatchProxy.proxy(arrayOf<Any?>(any as ApiResponse3<*>), this, changeQuickRedirect, false, 21987).isSupported) {
            return
        }
        var setting: PluginProperty<Boolean> = LiveSettingKeys2.LIVE_AUDIENCE_DEFAULT_OPEN_VIDEO
        setting.setValue(this.enabled)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

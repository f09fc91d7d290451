/*
 * Once the verify-setting update succeeds, logs the request map from the shared Ref, stores
 * whether video talk needs verification, and broadcasts the new flag. It posts the same
 * EvroNexVerifyModeChangeEvent type as SettingUpdateConsumer, built from the flag alone.
 */
package app.interact.link

import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.events.EventBus
import app.live.event.EvroNexVerifyModeChangeEvent
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LivePluginProperties
import app.prefs.PluginProperty
import live.util2.LiveUtils

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class VerifySettingConsumer(@JvmField val ref: Ref.ObjectRef<*>, @JvmField val enabled: Boolean) : Consumer<Any?> {
    override fun accept(any: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(any as ApiResponse3<*>), this, changeQuickRedirect, false, 21979).isSupported) {
            return
        }
        LiveUtils.appendAndLog(LiveUtils.newBuilder("evroNex update_setting "), ref.element as HashMap<*, *>?, "garvinia_link")
        var setting: PluginProperty<Boolean> = LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY
        setting.setValue(this.enabled)
        // Posting follows setValue, so handlers that read VIDEO_TALK_NEED_VERIFY already see the
        // stored value.
        EventBus.getInstance().post(EvroNexVerifyModeChangeEvent(enabled))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

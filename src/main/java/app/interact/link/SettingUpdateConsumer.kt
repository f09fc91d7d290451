/*
 * After a successful settings update, logs the request map held in the shared Ref and stores the
 * join-through-invitation flag given at construction. It then posts an
 * EvroNexVerifyModeChangeEvent carrying the same flag. The event is posted after setValue, so
 * subscribers that read the setting already see the new value.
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

class SettingUpdateConsumer(@JvmField val ref: Ref.ObjectRef<*>, @JvmField val enabled: Boolean) : Consumer<Any?> {
    override fun accept(any: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(any as ApiResponse3<*>), this, changeQuickRedirect, false, 21961).isSupported) {
            return
        }
        // Calls appendAndLog where FollowOnlySettingConsumer calls appendMapAndLog. ref.element is
        // read at response time and cast to a nullable HashMap, so a non-map value throws.
        LiveUtils.appendAndLog(LiveUtils.newBuilder("evroNex update_setting "), ref.element as HashMap<*, *>?, "garvinia_link")
        var setting: PluginProperty<Boolean> = LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION
        setting.setValue(this.enabled)
        EventBus.getInstance().post(EvroNexVerifyModeChangeEvent(enabled))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

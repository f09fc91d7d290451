/*
 * On a successful settings update, logs the request map held in the shared Ref. It then saves
 * whether only followers may apply for video talk, using the flag fixed at construction.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import app.prefs.PluginProperty
import live.util2.LiveUtils

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * ref.element is read when the response arrives, not when this consumer is built, so the logged
 * map is whatever the Ref holds at that moment.
 */
class FollowOnlySettingConsumer(@JvmField val ref: Ref.ObjectRef<*>, @JvmField val enabled: Boolean) : Consumer<Any?> {
    override fun accept(any: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(any as ApiResponse3<*>), this, changeQuickRedirect, false, 21977).isSupported) {
            return
        }
        // The nullable HashMap cast lets a null element through, but a non-map element throws
        // ClassCastException.
        LiveUtils.appendMapAndLog(LiveUtils.newBuilder("evroNex update_setting "), ref.element as HashMap<*, *>?, "garvinia_link")
        var setting: PluginProperty<Boolean> = LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY
        setting.setValue(this.enabled)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Success callback for the follower-only switch. It logs the full request map that was sent,
 * including both flags and the scene, then stores needFollow as the local follower-only setting.
 * The stored value therefore changes only after the server accepts the update.
 */
package app.live.interact.scene

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.logging.LogUtils
import app.prefs.LivePluginProperties
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

class FollowerUpdateConsumer(
    val map: Map<String, Any?>,
    val needFollow: Boolean
) : Consumer<ApiResponse3<Void>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse3<Void>?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 24492).isSupported) {
            return
        }
        LogUtils.info("garvinia_link", "audioTalk update_setting $map")
        LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.setValue(needFollow)
    }
}

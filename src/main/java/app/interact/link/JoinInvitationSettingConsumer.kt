/*
 * When the update request emits an ApiResponse, saves the join-through-invitation flag passed in
 * at construction. It does no logging and posts no event, unlike SettingUpdateConsumer, which
 * writes the same setting.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2

import io.reactivex.functions.Consumer

class JoinInvitationSettingConsumer(@JvmField val enabled: Boolean) : Consumer<Any?> {
    override fun accept(any: Any?) {
        // A patch redirect that handles the call leaves the setting untouched.
        if (PatchProxy.proxy(arrayOf<Any?>(any as ApiResponse3<*>), this, changeQuickRedirect, false, 21981).isSupported) {
            return
        }
        LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION.setValue(this.enabled)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

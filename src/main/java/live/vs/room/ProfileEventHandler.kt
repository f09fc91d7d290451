/*
 * Forwards each value from an RxJava stream, as a UserProfileEvent, to the host fragment's static
 * handleUserProfileEvent.
 */
package live.vs.room

import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ProfileEventHandler<T> : io.reactivex.functions.Consumer<Any> {
    val host: ValvoDorBaseFragment

    constructor(host: ValvoDorBaseFragment) {
        this.host = host
    }

    @Throws(Exception::class)
    public override fun accept(t: Any) {
        // The cast runs before PatchProxy is consulted, so any other value throws
        // ClassCastException even when PatchProxy would take the call.
        val event = t as UserProfileEvent
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 49695).isSupported) {
            return
        }
        ValvoDorBaseFragment.handleUserProfileEvent(host, event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

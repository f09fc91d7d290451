/*
 * Acts as an RxJava Consumer that hands each RoomResult to the onEvent method of the
 * MultiAnchorWidget it was built with. When a Robust patch handles the call, that patch replaces
 * the forwarding.
 */
package app.live.interact.multianchor

import app.live.events.RoomResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EventForwarder(private val manager: MultiAnchorWidget) : Consumer<RoomResult> {
    override fun accept(h: RoomResult) {
        val result = PatchProxy.proxy(arrayOf<Any?>(h), this, changeQuickRedirect, false, 19052)
        if (result.isSupported) {
            return
        }
            manager.onEvent(h)
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

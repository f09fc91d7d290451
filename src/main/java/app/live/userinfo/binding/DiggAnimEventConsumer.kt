/*
 * Forwards each LandscapeRootViewChangeEvent to UserInfoDiggAnimElement.onEvent, as an Rx Consumer
 * to be subscribed to that event stream.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoDiggAnimElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.events.LandscapeRootViewChangeEvent
import io.reactivex.functions.Consumer

class DiggAnimEventConsumer<T>(private val element: UserInfoDiggAnimElement) :
    Consumer<LandscapeRootViewChangeEvent> {
    override fun accept(p0: LandscapeRootViewChangeEvent) {
        if (PatchProxy.proxy(arrayOf(p0), this, changeQuickRedirect, false,
                31917
            ).isSupported
        ) {
            return
        }
        // All handling lives in the element, and this class only bridges the subscription to it.
        element.onEvent(p0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

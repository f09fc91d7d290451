/*
 * Passes each new Long duration value to UserInfoMiddleElement.onDurationChanged for its element,
 * acting as a one-argument callback.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MiddleElementDurationHandler(private val element: UserInfoMiddleElement) :
    Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(p1: Long) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32004
            ).isSupported
        ) {
            return
        }
        // Unless a patch handles the call, the value is passed through with no range or sign check
        // here.
        UserInfoMiddleElement.onDurationChanged(element, p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Calls UserInfoMiddleElement.updateDuration for its element on each Unit event. Unlike
 * MiddleElementDurationHandler, it passes no value, so the element relies on its own state.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MiddleElementUpdater(private val element: UserInfoMiddleElement) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32011
            ).isSupported
        ) {
            return
        }
        UserInfoMiddleElement.updateDuration(element)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

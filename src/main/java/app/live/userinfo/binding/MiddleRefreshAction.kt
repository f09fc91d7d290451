/*
 * Unit callback that calls refresh on the held middle element, skipped whenever a Robust patch
 * reports support for this method.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.PatchProxy

internal class MiddleRefreshAction(private val element: UserInfoMiddleElement) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 32018).isSupported) return
        element.refresh()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

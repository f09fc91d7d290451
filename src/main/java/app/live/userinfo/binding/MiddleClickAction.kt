/*
 * Unit callback that forwards each call to handleClick on the held middle element unless a Robust
 * patch reports that it handled the call.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.PatchProxy

internal class MiddleClickAction(private val element: UserInfoMiddleElement) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 32017).isSupported) return
        element.handleClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

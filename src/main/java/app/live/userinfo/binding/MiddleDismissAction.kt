/*
 * Unit callback that calls dismiss on the held middle element, skipped whenever a Robust patch
 * reports support for this method.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.PatchProxy

internal class MiddleDismissAction(private val element: UserInfoMiddleElement) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 32021).isSupported) return
        element.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

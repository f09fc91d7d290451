/*
 * Unit callback that calls updateToggle on the middle element with that element's own isToggled
 * value.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.PatchProxy

internal class MiddleToggleAction(private val element: UserInfoMiddleElement) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 32019).isSupported) return
        // isToggled is read just before the call, so the element receives its own current state.
        element.updateToggle(element.isToggled)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

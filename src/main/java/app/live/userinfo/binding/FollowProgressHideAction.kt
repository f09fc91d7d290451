/*
 * Unit callback that calls hideProgressAndShowFollow on the held follow element, the same call
 * FollowErrorAction makes when given a Throwable.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement
import com.meituan.robust.PatchProxy

internal class FollowProgressHideAction(
    private val element: UserInfoFollowElement
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // A Robust patch that reports support replaces the call below.
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 31957).isSupported) return
        element.hideProgressAndShowFollow()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

/*
 * Error callback for the follow element that ignores the Throwable it receives and calls
 * hideProgressAndShowFollow, the same call FollowProgressHideAction makes.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement
import com.meituan.robust.PatchProxy

internal class FollowErrorAction(
    private val element: UserInfoFollowElement
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // The Throwable reaches only the patch hook; the element never sees it.
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 31959).isSupported) return
        element.hideProgressAndShowFollow()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

/*
 * Callback that hands each FollowInfo2 to onFollowStateChanged on the held follow element;
 * FollowUpdateAction makes the same call and differs only in the number passed to PatchProxy.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2

internal class FollowStatusAction(
    private val element: UserInfoFollowElement
) : (FollowInfo2) -> Unit {
    override fun invoke(p1: FollowInfo2) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 31956).isSupported) return
        element.onFollowStateChanged(p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

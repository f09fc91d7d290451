/*
 * Boolean callback that passes its flag to followAnchor on the follow element's presenter, after
 * first offering the call to a Robust patch.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement
import com.meituan.robust.PatchProxy

internal class FollowStateAction(
    private val element: UserInfoFollowElement
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The flag is handed to Robust as a byte.
        if (PatchProxy.proxy(arrayOf<Any?>(if (p1) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 31955).isSupported) return
        // If followPresenter is null at call time, the flag is dropped without error.
        element.followPresenter?.followAnchor(p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

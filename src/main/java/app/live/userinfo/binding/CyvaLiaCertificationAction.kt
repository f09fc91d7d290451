/*
 * Callback taking Unit that forwards each call to handleCertification on the held
 * UserInfoCyvaLiaElement, unless a Robust patch reports that it handled the call first.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCyvaLiaElement
import com.meituan.robust.PatchProxy

internal class CyvaLiaCertificationAction(
    private val element: UserInfoCyvaLiaElement
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 31941).isSupported) return
        element.handleCertification()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

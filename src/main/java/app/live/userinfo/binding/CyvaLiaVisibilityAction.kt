/*
 * Callback taking a Boolean that passes the same flag, unchanged, to setWidgetVisible on the held
 * UserInfoCyvaLiaElement.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCyvaLiaElement
import com.meituan.robust.PatchProxy

internal class CyvaLiaVisibilityAction(private val element: UserInfoCyvaLiaElement) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The flag is handed to Robust as a byte.
        if (PatchProxy.proxy(arrayOf<Any?>(if (p1) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 31939).isSupported) return
        // Reached only when no Robust patch reported support for this call.
        element.setWidgetVisible(p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

/*
 * Decides whether showing the fans icon with animation is blocked for a UserInfoCyvaLiaElement,
 * returning true to block. A patch may supply the Boolean instead.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCyvaLiaElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import kotlin.jvm.internal.Lambda

class CyvaLiaInterceptCheck(private val element: UserInfoCyvaLiaElement) :
    Lambda<Boolean>(1), (Unit) -> Boolean {
    override fun invoke(p1: Unit): Boolean {
        val result = PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
            31937
        )
        if (result.isSupported) {
            // A patched result is returned as is and must be a Boolean.
            return result.result as Boolean
        }
        // Blocks for the anchor or when there is no cyvaLiaContext. For example, a viewer with a
        // context gets false and nothing is logged.
        val isIntercepting =
            element.isAnchor() || element.cyvaLiaContext == null
        if (isIntercepting) {
            LogUtils.error(
                "UserInfoCyvaLiaElement",
                "showing fans icon with anim is intercepting. \nis anchor:${element.isAnchor()}\t cyvaLiaContext:${element.cyvaLiaContext}"
            )
        }
        return isIntercepting
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

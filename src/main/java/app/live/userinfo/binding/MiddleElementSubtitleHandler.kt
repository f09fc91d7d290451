/*
 * Passes each new subtitle string to UserInfoMiddleElement.updateSubtitle for its element, acting
 * as a one-argument callback.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MiddleElementSubtitleHandler(private val element: UserInfoMiddleElement) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32015
            ).isSupported
        ) {
            return
        }
        // Unless a patch handles the call, the string is passed through as received.
        UserInfoMiddleElement.updateSubtitle(element, p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

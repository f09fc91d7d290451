/*
 * Makes the middle element's content view visible on a Unit event, except when its presenter
 * reports tab type 5.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MiddleElementShowHandler(private val element: UserInfoMiddleElement) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32012
            ).isSupported
        ) {
            return
        }
        val presenter = element.presenter
        // A missing presenter counts as showing. For example, tab type 3 shows the view, while tab
        // type 5 leaves visibility unchanged. This handler never hides the view.
        if (presenter == null || presenter.currentTabType != 5) {
            element.contentView.visibility = 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

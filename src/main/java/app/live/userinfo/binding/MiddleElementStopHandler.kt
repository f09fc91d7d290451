/*
 * On a Unit stop event, calls onExit on the fan rank widget. This happens only when the widget and
 * the presenter both exist and the presenter's tab type is 5; otherwise nothing happens.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MiddleElementStopHandler(private val element: UserInfoMiddleElement) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32013
            ).isSupported
        ) {
            return
        }
        val fanRankWidget = element.fanRankWidget
        if (fanRankWidget != null) {
            val presenter = element.presenter
            if (presenter != null) {
                // Tab type 5 is the same value that stops MiddleElementShowHandler from showing
                // the content view.
                if (presenter.currentTabType == 5) {
                    if (fanRankWidget != null) {
                        fanRankWidget.onExit()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

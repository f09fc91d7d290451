/*
 * Consumes a Long tick, such as one from an Rx timer, by marking the UserInfoCyvaLiaElement widget
 * as not hidden and making its container visible again. The tick value itself is not used.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCyvaLiaElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CertificationTimeoutObserver<T>(private val element: UserInfoCyvaLiaElement) :
    Consumer<Long> {
    override fun accept(p1: Long) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                31936
            ).isSupported
        ) {
            return
        }
        // The flag is cleared before the view change so that state and visibility agree; 0 is
        // View.VISIBLE.
        element.widgetHidden = false
        element.cyvaLiaWidgetContainer.visibility = 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

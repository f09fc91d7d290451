/*
 * Dismisses the element's current popup when a timer tick arrives; PopupBubbleBinder subscribes it
 * to its duration timer. The popup is read at tick time, so whichever popup is stored then is the
 * one closed, and nothing happens if none is showing.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoPopupElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PopupDismissConsumer(
    @JvmField val popupElement: UserInfoPopupElement
) : Consumer<Long> {
    override fun accept(value: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 32124).isSupported) {
            return
        }
        val livePopup = popupElement.popup
        if (livePopup != null && livePopup.isShowing) {
            livePopup.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

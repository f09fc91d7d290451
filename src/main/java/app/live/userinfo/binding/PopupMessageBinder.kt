/*
 * Receives grade buff anchor share messages for the popup element. Beyond the binder's own hook,
 * the only step is a static UserInfoPopupElement hook that is passed the element and message, and
 * its result is ignored.
 */
package app.live.userinfo.binding

import app.live.message.GradeBuffAnchorShareMessage
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoPopupElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PopupMessageBinder(
    @JvmField val popupElement: UserInfoPopupElement
) : (GradeBuffAnchorShareMessage) -> Unit {
    override fun invoke(msg: GradeBuffAnchorShareMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(msg), this, changeQuickRedirect, false, 32116).isSupported) {
            return
        }
        // Only the patch hook runs; the message itself is not handled further.
        PatchProxy.proxy(arrayOf<Any>(popupElement, msg), null, UserInfoPopupElement.changeQuickRedirect, true, 32133)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

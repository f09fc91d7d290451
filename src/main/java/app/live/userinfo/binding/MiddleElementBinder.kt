/*
 * Forwards each subtitle animation event to UserInfoMiddleElement.playSubTitleAnim for the bound
 * middle element, unless the binder's patch hook handles it first. Unlike the option-based
 * binders, the event is not optional and is passed straight through.
 */
package app.live.userinfo.binding

import app.live.config2.UserInfoSubTitleAnimEvent
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiddleElementBinder(
    @JvmField val middleElement: UserInfoMiddleElement
) : (UserInfoSubTitleAnimEvent) -> Unit {
    override fun invoke(event: UserInfoSubTitleAnimEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 32010).isSupported) {
            return
        }
        UserInfoMiddleElement.playSubTitleAnim(middleElement, event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

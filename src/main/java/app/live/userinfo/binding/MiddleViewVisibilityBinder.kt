/*
 * Copies an optional visibility value onto the middle element's content view, but only when it
 * differs from the view's current visibility.
 */
package app.live.userinfo.binding

import app.event.value.Option2
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiddleViewVisibilityBinder(
    @JvmField val middleElement: UserInfoMiddleElement
) : (Option2<Int>) -> Unit {
    override fun invoke(optionVisibility: Option2<Int>) {
        if (PatchProxy.proxy(arrayOf<Any>(optionVisibility), this, changeQuickRedirect, false, 32008).isSupported) {
            return
        }
        // If middleContent is null, the value is compared against null and passes the filter, but
        // the safe call then sets nothing. An empty option skips both the check and the
        // assignment.
        optionVisibility.getOrNull()
            ?.takeIf { it ->
                val currentVisibility = middleElement.middleContent?.visibility
                it != currentVisibility
            }
            ?.let { visibility ->
                middleElement.middleContent?.visibility = visibility
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

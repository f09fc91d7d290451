/*
 * Applies an optional visibility value to the middle container, accepting only the three View
 * visibility constants.
 */
package app.live.userinfo.binding

import android.view.View
import app.event.value.Option2
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiddleVisibilityBinder(
    @JvmField val middleElement: UserInfoMiddleElement
) : (Option2<Int>) -> Unit {
    override fun invoke(optionVisibility: Option2<Int>) {
        if (PatchProxy.proxy(arrayOf<Any>(optionVisibility), this, changeQuickRedirect, false, 32007).isSupported) {
            return
        }
        // Any other integer, for example 5 or -1, is dropped and the container keeps its state.
        // Unlike MiddleViewVisibilityBinder, there is no check against the current value, and a
        // null container is skipped silently.
        optionVisibility.getOrNull()
            ?.takeIf { it == View.VISIBLE || it == View.GONE || it == View.INVISIBLE }
            ?.let { visibility ->
                middleElement.middleContainer?.visibility = visibility
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

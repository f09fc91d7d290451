/*
 * Applies a present Int as titleTextView's visibility, but only when the value is GONE, VISIBLE or
 * INVISIBLE.
 */
package app.live.userinfo.binding

import android.view.View
import app.event.value.Option
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement

class TextVisibilityFilter(
    private val element: UserInfoMiddleElement
) : Function1<Option<Int>, Unit> {

    override fun invoke(opt: Option<Int>) {
        // Any other value, such as 5, is dropped, and the title keeps its current visibility.
        opt.getOrNull()
            ?.takeIf { it == View.GONE || it == View.VISIBLE || it == View.INVISIBLE }
            ?.let { visibility ->
                element.titleTextView?.visibility = visibility
            }
    }
}

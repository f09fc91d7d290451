/*
 * Applies a present Int as titleTextView's maximum width in pixels. An empty Option or a null
 * title view changes nothing.
 */
package app.live.userinfo.binding

import app.event.value.Option
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement

class TextMaxWidthSetter(
    private val element: UserInfoMiddleElement
) : Function1<Option<Int>, Unit> {

    override fun invoke(opt: Option<Int>) {
        opt.getOrNull()?.let { maxWidth ->
            element.titleTextView?.maxWidth = maxWidth
        }
    }
}

package app.live.userinfo.binding

import android.view.View
import app.event.value.OptionalValue
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement

class TextVisibilityFilter(
    private val element: UserInfoMiddleElement
) : Function1<OptionalValue<Int>, Unit> {

    override fun invoke(opt: OptionalValue<Int>) {
        opt.getOrNull()
            ?.takeIf { it == View.GONE || it == View.VISIBLE || it == View.INVISIBLE }
            ?.let { visibility ->
                element.titleTextView?.visibility = visibility
            }
    }
}

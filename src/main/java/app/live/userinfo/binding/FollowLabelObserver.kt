/*
 * Applies a present Int directly as followLayout's visibility, without checking it. An empty
 * Option or a null followLayout changes nothing.
 */
package app.live.userinfo.binding

import app.event.value.Option
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement

class FollowLabelObserver(
    private val element: UserInfoFollowElement
) : Function1<Option<Int>, Unit> {

    override fun invoke(opt: Option<Int>) {
        opt.getOrNull()?.let { label ->
            element.followLayout?.visibility = label
        }
    }
}

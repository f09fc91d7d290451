/*
 * Passes each present Int to the element's applyFollowVisible. An empty Option is skipped, so the
 * element keeps its previous follow state.
 */
package app.live.userinfo.binding

import app.event.value.Option
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement

class FollowProgressObserver(
    private val element: UserInfoFollowElement
) : Function1<Option<Int>, Unit> {

    override fun invoke(opt: Option<Int>) {
        opt.getOrNull()?.let {
            element.applyFollowVisible(it)
        }
    }
}

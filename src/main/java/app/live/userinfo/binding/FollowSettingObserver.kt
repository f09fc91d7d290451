/*
 * Sets followProgress's visibility to every value it receives, without filtering. Nothing happens
 * while followProgress is null.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement

class FollowSettingObserver(
    private val element: UserInfoFollowElement
) : Function1<Int, Unit> {

    override fun invoke(visibility: Int) {
        element.followProgress?.visibility = visibility
    }
}

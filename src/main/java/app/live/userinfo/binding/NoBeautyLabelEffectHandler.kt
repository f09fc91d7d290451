/*
 * Forwards each UserInfoNoBeautyEvent's type and show flag unchanged to the element's showLabel,
 * with no filtering or deduplication.
 */
package app.live.userinfo.binding

import app.userinfo.model.UserInfoNoBeautyEvent
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoNoBeautyLabelElement

class NoBeautyLabelEffectHandler(
    private val element: UserInfoNoBeautyLabelElement,
) : Function1<UserInfoNoBeautyEvent, Unit> {

    override fun invoke(event: UserInfoNoBeautyEvent) {
        element.showLabel(event.type, event.show)
    }
}

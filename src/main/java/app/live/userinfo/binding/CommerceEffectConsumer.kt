/*
 * Re-applies the element's no-beauty label on each LiveCommerceEffectEvent, choosing mode 1 or 2
 * from the element's state rather than from the event.
 */
package app.live.userinfo.binding

import app.live.commerce.event.LiveCommerceEffectEvent
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoNoBeautyLabelElement
import io.reactivex.functions.Consumer

class CommerceEffectConsumer(
    private val element: UserInfoNoBeautyLabelElement,
) : Consumer<LiveCommerceEffectEvent> {

    @Throws(Exception::class)
    override fun accept(liveCommerceEffectEvent: LiveCommerceEffectEvent) {
        // A null room counts as having no goods, so no commerce button plus a null room gives mode
        // 1.
        if ((!element.hasCommerceButton() && element.room?.hasCommerceGoods != true)) {
            UserInfoNoBeautyLabelElement.applyLabel(element, 1, false)
        } else {
            UserInfoNoBeautyLabelElement.applyLabel(element, 2, false)
        }
    }
}

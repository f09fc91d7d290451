/*
 * Forwards each ExtraMessage to the element's animView. A message that arrives while animView is
 * null is dropped, not queued.
 */
package app.live.userinfo.binding

import app.live.message.ExtraMessage
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoGiftExhibitionAnimElement

class GiftAnimEventForwarder(
    private val element: UserInfoGiftExhibitionAnimElement
) : Function1<ExtraMessage, Unit> {

    override fun invoke(message: ExtraMessage) {
        element.animView?.showMessage(message)
    }
}

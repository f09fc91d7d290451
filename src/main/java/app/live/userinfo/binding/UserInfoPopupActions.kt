/*
 * Once image preloading finishes, times out or is cancelled, this shows the popup element with the
 * bubble config.
 */
package app.live.userinfo.binding

import app.common.util.ImagePreloader
import app.live.room.chat.CommonBubbleConfig
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoPopupElement

class UserInfoPopupActions(
    val element: UserInfoPopupElement,
    val listener: CommonBubbleConfig
) :
    ImagePreloader.PreloadListener {

    override fun onTimeout() {
        element.showPopup(listener)
    }

    override fun onAllLoaded() {
        element.showPopup(listener)
    }

    override fun onCancelled() {
        element.showPopup(listener)
    }

}

/*
 * Gives RoomController a do-nothing base: every setter and lifecycle call is empty and both
 * getters return null. Subclasses, such as the feed callback in BottomDrawerDialog, override only
 * what they need.
 */
package app.live.drawer2

import app.live.room2.DrawerInterceptor
import app.live.room2.FeedDrawerPaddingCallback
import app.live.room2.RoomController
import com.bytedance.ies.sdk.widgets.DataCenter

open class DrawerCallbackAdapter : RoomController {
    override fun setListener(listener: DrawerInterceptor?) {
    }

    override fun getPlayer(): FeedDrawerPaddingCallback? {
        return null
    }

    override fun getDataCenter(): DataCenter? {
        return null
    }

    override fun setOrientation(orientation: Int) {
    }

    override fun setFullscreen(fullscreen: Boolean) {
    }

    override fun show() {
    }

    override fun hide() {
    }

    override fun attach() {
    }

    override fun detach() {
    }
}

package app.live.drawer2

import app.live.room2.DrawerInterceptor
import app.live.room2.FeedDrawerPaddingCallback
import app.live.room2.RoomController
import k.o.f0

/**
 * No-op base for RoomController, so subclasses override only the callbacks they need.
 */
open class DrawerCallbackAdapter : RoomController {
    override fun setListener(listener: DrawerInterceptor?) {
    }

    /**
     * No player or data center is provided here; callers get null.
     */
    override fun getPlayer(): FeedDrawerPaddingCallback? {
        return null
    }

    override fun getDataCenter(): f0? {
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
}

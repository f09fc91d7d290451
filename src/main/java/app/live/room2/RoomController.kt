package app.live.room2

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * What the live room's drawer feed gets from the room that hosts it: the room's data center and
 * padding callback, the touch interceptor it installs, the drawer's orientation and fullscreen
 * state, and the drawer's show/hide and attach/detach.
 */
interface RoomController {
    fun setListener(listener: DrawerInterceptor?)

    fun getPlayer(): FeedDrawerPaddingCallback?

    fun getDataCenter(): DataCenter?

    fun setOrientation(orientation: Int)

    fun setFullscreen(fullscreen: Boolean)

    fun show()

    fun hide()

    /** The feed became part of the room's drawer. */
    fun attach()

    /** The feed left the room's drawer. */
    fun detach()
}

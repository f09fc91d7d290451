/*
 * On click, detaches the owning fragment's RoomController; with no roomContext the click does
 * nothing.
 */
package app.feed.room

import android.view.View
import app.live.room2.RoomController

class DrawerCloseClickListener(private val owner: DrawerFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val drawerCallback: RoomController? = owner.roomContext
        drawerCallback?.detach()
    }
}

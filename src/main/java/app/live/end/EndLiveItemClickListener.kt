/*
 * On a click, opens the item's room with isAutoPlay false and the item's position, which openRoom
 * turns into a one-based order.
 */
package app.live.end

import android.view.View

class EndLiveItemClickListener(private val itemView: EndLiveItemView, private val item: RoomEndArgs, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        EndLiveItemView.openRoom(itemView, item.room, false, position)
    }

}

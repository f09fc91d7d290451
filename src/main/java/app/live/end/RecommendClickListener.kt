/*
 * On a click, opens the recommended room: it looks up the holder's position in the adapter's room
 * list and passes that room and position to the widget.
 */
package app.live.end

import android.view.View
import com.bytedance.android.livesdk.chatroom.end.LiveEndRecommendPadWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecommendClickListener(
    private val adapter: LiveEndRecommendPadWidget.RoomAdapter,
    private val roomViewHolder: LiveEndRecommendPadWidget.RoomViewHolder
) : View.OnClickListener {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37609).isSupported) {
            return
        }
        // The position is read at click time rather than when the listener was made, so it follows
        // the holder if rows have moved since binding.
        val adapterPosition = roomViewHolder.adapterPosition
        adapter.widget.openRecommendedRoom(adapter.rooms[adapterPosition], false, adapterPosition)
    }
}

package app.live.ktv.guest

import android.view.View
import app.live.seat.animation.SeatVisibilityEvent
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView

/**
 * Marks a guest window of the seat grid as the current singer's or not, the way
 * SeatAnimationManager.updateSeatUsers does for the seats it keeps: the window's seat animation
 * view is shown for the singer and hidden for everyone else.
 */
object GuestViewHelper {

    /** [itemView] is a window of GuestListAdapter; a window without a seat animation view is left as it is. */
    @JvmStatic
    fun setHighlight(itemView: View, highlight: Boolean) {
        val seatView = itemView.findViewById<SeatAnimationView>(R.id.seat_anim_view) ?: return
        seatView.setVisibility(SeatVisibilityEvent(highlight))
    }
}

/*
 * Row holder that keeps the interaction listener and an optional DataCenter, and takes its room
 * presenter from LiveRoomViewModel.getOrCreate() at construction. Selecting a user posts a profile
 * event into the data center.
 */
package app.live.pk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.room.LiveRoomViewModel
import app.pk.base.PkInteractListener
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.ies.sdk.widgets.DataCenter

class ListenerViewHolder(view: View, listener: PkInteractListener, dataCenter: DataCenter?) : RecyclerView.ViewHolder(view) {
    var dataCenter: DataCenter?;

    var listener: PkInteractListener;
    var presenter: LiveRoomViewModel?;

    init {
        this.dataCenter = dataCenter;
        this.listener = listener;

        this.presenter = LiveRoomViewModel.getOrCreate();
    }

    /** Opens the profile card of the tapped row's user through the data center's command key. */
    fun selectedUser(userId: Long) {
        // With no DataCenter the safe call skips the put, so nothing opens.
        dataCenter?.put("cmd_show_user_profile", UserProfileEvent(userId))
    }
}

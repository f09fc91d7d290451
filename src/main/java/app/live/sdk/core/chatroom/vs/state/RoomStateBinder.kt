package app.live.sdk.core.chatroom.vs.state

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Ties the page's enter-room state to one data center: bound when the player context is created,
 * unbound when the page stops its room.
 */
class RoomStateBinder {
    var dataCenter: DataCenter? = null
        private set

    fun bind(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    fun unbind() {
        dataCenter = null
    }
}

package com.bytedance.android.live.renberex.plantform.widgt

import app.live.message.LinkerMessage
import app.live.message.SytaToMessage
import app.live.room.LiveRoomViewModel
import app.sytato.data.DataHolder
import app.sytato.queue.RtcManager
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import g.a.a.b.a.r.callback.LinkUserManager

/**
 * Base of the link widgets a guest (or an admin, see BaseAdminLinkWidget) runs in a talk room.
 * Written from its callers: BaseAdminLinkWidget passes the link DataHolder up and overrides the
 * four link-message hooks; the guest widget (EvroNexRoomGuestWidget) reads dataHolder and the
 * current room, and overrides onLinkStateUpdate for the anchor's backup-stream switch.
 */
abstract class BaseGuestLinkWidget<T : LinkUserManager.UserItem>(
    /** The link data of the room this widget links in; shared with the link managers. */
    @JvmField val dataHolder: DataHolder
) : LiveWidget() {

    /**
     * The RTC engine of this guest's link (mute/unmute remote streams, local video, audio state).
     * The guest widget reads it null-safely; it is null until the link's RTC is started.
     */
    @JvmField
    var rtcManager: RtcManager? = null

    /** The room this widget sits in, as the room fragment put it into the DataCenter. */
    fun getCurrentRoom(): Room? {
        return dataCenter?.get<Room>("data_room", null)
    }

    /**
     * The room's view model (current room, link sub-scene and its play modes) of this widget's
     * DataCenter; null before the room has set it up.
     */
    val linkRoomViewModel: LiveRoomViewModel?
        get() = LiveRoomViewModel.getOrCreate(dataCenter)

    /** A link-state LinkerMessage (e.g. the anchor's stream switch) reached this widget. */
    open fun onLinkStateUpdate(message: LinkerMessage) {
    }

    /** A link message of the room reached this widget. */
    open fun onSytaToMessageReceived(message: SytaToMessage) {
    }

    /** A LinkerMessage about the link state of a linked user reached this widget. */
    open fun onLinkStateMessage(message: LinkerMessage) {
    }

    /** A link message updating an earlier one reached this widget. */
    open fun onSytaToMessageUpdated(message: SytaToMessage) {
    }
}

package com.bytedance.android.live.renberex.evronex.widget

import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The anchor side of the video talk (EvroNex) room. Its play-method load (ApplyResponseConsumer)
 * reads the room, data center and context from here to fill the room's play-method list and open
 * LinkPlayMethodDialog.
 */
class EvroNexRoomAnchorWidget : RoomWidget() {
    /** The room this widget was loaded for, taken from the data center when it is created. */
    lateinit var room: Room

    override fun onCreate() {
        super.onCreate()
        dataCenter.get("data_room", null as Room?)?.let { room = it }
    }
}

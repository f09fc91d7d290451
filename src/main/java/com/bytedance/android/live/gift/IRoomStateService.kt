/*
 * Room lifecycle contract: callers report entering and leaving a room, and RoomStateListener
 * objects can be registered or unregistered.
 */
package com.bytedance.android.live.gift

import android.content.Context
import androidx.annotation.Keep
import app.live.widget.RoomStateListener
import app.live.Marker

@Keep
interface IRoomStateService : Marker {
    fun onEnterRoom(context: Context)

    fun onExitRoom()

    fun registRoomStateListner(listener: RoomStateListener)

    fun unregistRoomStateListner(listener: RoomStateListener)
}

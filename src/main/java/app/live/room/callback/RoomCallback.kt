/*
 * Reports either a ready Room or an error as a Throwable.
 */
package app.live.room.callback

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * room的回调
 */
interface RoomCallback {
    fun onRoomReady(room: Room)

    fun onRoomError(error: Throwable)
}

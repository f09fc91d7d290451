/*
 * Holds a Room with an autoStart flag; both are read-only.
 */
package app.room.widget

import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomState(val room: Room, val autoStart: Boolean)

/*
 * Shortcuts over a room context's data center: orientation, anchor role and the room kept under
 * "data_room".
 */
package app.live.sdk.base.ui.room.context

import app.common.util.isAnchor
import app.lifecycle.room.RoomContext
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * With no data center, portrait is assumed.
 */
fun isPortrait(context: RoomContext): Boolean =
    context.dataCenter?.let { app.common.util.isPortrait(it) } ?: true

fun isAnchor(context: RoomContext): Boolean = context.dataCenter.isAnchor()

/**
 * Null when the data center is missing or holds no room.
 */
fun getRoom(context: RoomContext): Room? = context.dataCenter?.get("data_room", null)

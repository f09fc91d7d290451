/*
 * Reads enter-room timing and type from intent extras, giving empty strings when absent.
 */
package app.live.room.interaction

import android.os.Bundle

fun getEnterRoomElapsedMillis(extras: Bundle?): String {
    if (extras == null) return ""
    val start = extras.getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME", 0)
    if (start == 0L) return ""
    // A start of 1000 read at 1350 gives "350".
    return (System.currentTimeMillis() - start).toString()
}

fun getEnterRoomType(extras: Bundle?): String {
    return extras?.getString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", "") ?: ""
}

/*
 * Finds a room's BarrageDataContext; a non-InteractionViewModel base, a missing barrageContext
 * value or one of another type yields null.
 */
@file:JvmName("BarrageDataContexts")

package app.danmaku.data

import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.torlarex.widget.resolve

fun findBarrageDataContext(base : LiveRoomViewModel?): BarrageDataContext? {
    return (base as? InteractionViewModel)?.let { resolve(it) }
        ?.barrageContext
        ?.value
        ?.let { it as? BarrageDataContext }
}

package app.danmaku.data

import app.live.room.LiveRoomViewModel
import app.torlarex.widget.ContextResolver

/**
 * Returns null when the base is null, nothing resolves, or the resolved value is not a
 * BarrageDataContext.
 */
fun findBarrageDataContext(base : LiveRoomViewModel?): BarrageDataContext? {
    return base?.let { ContextResolver.resolve(it) }
        ?.barrageContext2
        ?.value
        ?.let { it as? BarrageDataContext }
}

/*
 * Holds the current room's drawer parameters and clears the inherited params when asked about a
 * different room id.
 */
package app.live.analytics2

import live.search.params.DrawerParams

/**
 * 存储当前房间 [room] 信息的类。
 */
class RoomStateHolder : BaseFiller<DrawerParams>() {

    var room: DrawerParams? = null

    override fun setData(log: DrawerParams?) {
        this.room = log
    }

    fun clearIfRoomChanged(roomId: Long) {
        if (room == null || room?.pageId != roomId) {
            params.clear()
        }
    }
}

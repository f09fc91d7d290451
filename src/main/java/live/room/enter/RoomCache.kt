/*
 * Keeps recently seen live rooms in a size-limited map keyed by room id, each wrapped in a
 * RoomStateHolder that records when it was stored. cacheRoom stores only rooms that pass
 * isValidRoom. getRoom returns a cached room while it is fresh and otherwise asks
 * LivePriorityLoadRoomManager. clearCache either empties the map or drops only expired entries.
 * Capacity and lifetime are read from InteractionOpt's switch config when the single instance is
 * created.
 */
package live.room.enter

import app.feedback.model.CurrentRankItem
import app.live.scene.LiveMarker
import app.live.scene.RoomStateHolder
import com.ss.ugc.live.sdk.message.data.LimitedSizeHashMap
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.preload.interaction.InteractionOpt

class RoomCache private constructor() : LiveMarker {
    @JvmField
    var roomCache: MutableMap<Long, RoomStateHolder> = LimitedSizeHashMap(InteractionOpt.getSwitchConfig().roomCacheSize)
    private val priorityRoomManager: LivePriorityLoadRoomManager = LivePriorityLoadRoomManager.getInstance()
    /**
     * An entry is expired once more than this many milliseconds have passed since it was stored.
     */
    private var cacheExpireMillis = InteractionOpt.getSwitchConfig().roomCacheDuration

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Created on the first getInstance call, under a lock.
         */
        private val cache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RoomCache() }

        /** The room and session a play page last left, kept for the next page; a page clears them on destroy unless told to keep them. */
        @JvmField
        var lastRoom: Room? = null

        @JvmField
        var lastSession: RoomSession? = null
        @JvmStatic
        fun getInstance() = cache
    }

    override fun clearCache(preLoad: Boolean) {
        // true empties the whole map; false walks it with an iterator so expired entries can be
        // removed during the loop without a ConcurrentModificationException.
        if (preLoad) {
            roomCache.clear()
        } else {
            val iterator = roomCache.iterator()
            while (iterator.hasNext()) {
                if (isExpired(iterator.next().value.timestamp)) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * 根据roomId从缓存或优先管理器获取房间信息
     */
    override fun getRoom(roomId: Long): Room? {
        val roomCacheHolder = roomCache[roomId]
        var room = roomCacheHolder?.room

        // 回退到优先级管理器
        val priorityRoom = if (roomCacheHolder == null || room == null) {
            priorityRoomManager.getRoom(roomId)
        } else {
            null
        }

        // 检查缓存是否过期
        if (roomCacheHolder != null) {
            // An expired holder is removed and the priority room, possibly null, is used; e.g.
            // with a 60000 ms lifetime, a holder stored 61000 ms ago is dropped.
            if (isExpired(roomCacheHolder.timestamp)) {
                roomCache.remove(roomId)
                room = priorityRoom
            }
        } else {
            room = priorityRoom
        }

        // 验证房间有效性
        return room?.takeIf { isValidRoom(it) }
    }

    private fun isExpired(timestamp: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime - timestamp > cacheExpireMillis
    }

    private fun isValidRoom(room: Room): Boolean {
        // Valid means an owner with a positive user id, no mic room field and a roomLayout other
        // than 2.
        return room.owner != null && room.ownerUserId > 0
                && !room.hasMicRoomField()
                && room.roomLayout != 2L
    }

    override fun removeRoom(roomId: Long) {
        roomCache.remove(roomId)
    }

    override fun setRoomLists(
        roomId: Long,
        pendingItems: List<CurrentRankItem>?,
        items: List<CurrentRankItem>?
    ) {
        // Only updates an existing holder; unknown room ids are ignored.
        roomCache[roomId]?.apply {
            this.items = items
            this.pendingItems = pendingItems
        }
    }

    override fun cacheRoom(newRoom: Room) {
        if (!isValidRoom(newRoom)) return

        // Reusing an existing holder keeps its item lists; only the room and timestamp are
        // replaced, which restarts the expiry clock.
        val holder = roomCache[newRoom.id] ?: RoomStateHolder().also { roomCache[newRoom.id] = it }
        holder.apply {
            this.room = newRoom
            this.timestamp = System.currentTimeMillis()
        }
    }

}

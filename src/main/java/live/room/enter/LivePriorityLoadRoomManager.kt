/*
 * A process-wide singleton, created lazily under a lock, that looks up rooms by id in a concurrent
 * map; getRoom returns null for an unknown id.
 */
package live.room.enter

import com.bytedance.android.livesdkapi.depend.model.live.Room
import java.util.concurrent.ConcurrentHashMap

class LivePriorityLoadRoomManager private constructor() {

    private val rooms = ConcurrentHashMap<Long, Room>()

    fun getRoom(roomId: Long): Room? = rooms[roomId]

    companion object {
        private val manager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LivePriorityLoadRoomManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}

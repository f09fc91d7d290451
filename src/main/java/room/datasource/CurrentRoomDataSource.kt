/*
 * Room host that reads the room service's current room once, at construction, and hands that same
 * room back from both getRoom and observeRoom.
 */
package room.datasource

import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceManager
import app.live.room.config.PageContainer.Host
import androidx.lifecycle.LifecycleOwner as r_2

internal class CurrentRoomDataSource : Host {
    private val room: Room?

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Later changes to the service's current room are not seen by this instance.
        this.room = ServiceManager.getService(IRoomService::class.java).currentRoom
    }

    override fun getRoom(): Room? = room

    override fun observeRoom(lifecycleOwner: r_2?, action: (Room) -> Unit) {
        if (PatchProxy.proxy(arrayOf(lifecycleOwner, action), this, changeQuickRedirect, false, 61000).isSupported) return

        val room = this.room
        // With no room, the action is never called; otherwise it runs synchronously on the
        // caller's thread, and the lifecycle owner is not used.
        if (room != null) {
            action(room)
        }
    }
}

/*
 * Publishes the current room: it observes the DataCenter's data_room entry from construction until
 * release and pushes each change. Reads take that entry, or else the room service's current room.
 */
package app.live.room.state.source

import androidx.lifecycle.Observer
import app.bridge.jsb.BridgeApi
import app.core.ServiceLocator
import app.json.node.JsonSubjectStore
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

class RoomObserver(private val dataCenter: DataCenter) : JsonSubjectStore<Any?>(), Observer<KVData> {
    override fun onChanged(data: KVData?) {
        // A null KVData or null data pushes null, and a payload that is not a Room makes the cast
        // throw.
        push(data?.data as Room?)
    }

    init {
        dataCenter.observeForever("data_room", this)
    }

    override fun key(): String = BridgeApi.StateKeyBase.CurrentRoomKey.getName()

    override val value: Any?
        get() = dataCenter.get<Room?>("data_room", null)
                ?: ServiceLocator.getService(IRoomService::class.java).currentRoom

    /**
     * Stops the forever observation begun in init.
     */
    override fun onRelease() { dataCenter.removeObserver(this) }
}

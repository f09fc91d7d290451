/*
 * Supplies the current room to the bridge. provide reads the data center's room and falls back to
 * the room service, while the provider, as a forever observer of that entry, pushes each change
 * until refresh unregisters it.
 */
package app.bridge.live

import androidx.lifecycle.Observer
import app.live.data.SubjectSource
import app.bridge.jsb.BridgeApi
import app.core.ServiceManager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

class RoomInfoProvider(val dataCenter: DataCenter) : SubjectSource<Room?>(), Observer<KVData> {

    init {
        dataCenter.observeForever("data_room", this)
    }

    override fun provide(): Room? {
        var room: Room? = dataCenter.get("data_room", null)
        if (room != null) {
            return room
        }
        return ServiceManager.getService(IRoomService::class.java).currentRoom
    }

    override fun keyInfo(): BridgeApi.StateKey<*> {
        return BridgeApi.StateKeyBase.CurrentRoomKey
    }

    override fun refresh() {
        dataCenter.removeObserver(this)
    }

    override fun onChanged(it: KVData?) {
        // A payload that is not a Room makes the cast throw, and a null KVData pushes null.
        push(it?.data as Room?)
    }
}

/*
 * Forwards room data sync callbacks for one key to its SyncedValue, logging the key, version and
 * bizLogId before each update, while clear callbacks pass straight through without logging.
 */
package app.live.sync

import com.ss.ugc.live.sdk.message.wrsc.OnRoomDataSyncListener
import com.ss.ugc.live.sdk.message.wrsc.data.RoomDataSync

import app.logging.LogUtils

class WrdsSyncListener(
    private val key: String,
    private val listener: SyncedValue<*>
) : OnRoomDataSyncListener {
    override fun onClear() {
        listener.onClear()
    }

    override fun onRoomDataSync(roomDataSync: RoomDataSync) {
        LogUtils.info("garvinia_msg", "wrds key: $key notify update, version: ${roomDataSync.version}, bizLogId: ${roomDataSync.bizLogId}")
        listener.onRoomDataSync(roomDataSync)
    }
}

package com.ss.ugc.live.sdk.message.wrsc

import com.ss.ugc.live.sdk.message.wrsc.data.RoomDataSync

/** Hears the room data syncs of the keys it was added for, and when the synced data is cleared. */
interface OnRoomDataSyncListener {
    fun onRoomDataSync(sync: RoomDataSync)

    fun onClear()
}

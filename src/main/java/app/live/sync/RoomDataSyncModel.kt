package app.live.sync

import com.ss.ugc.live.sdk.message.wrsc.WRDSManager

/**
 * Makes a store with [create] and subscribes each of its synced values to this manager's room data
 * under its key; with no manager the store is returned unsubscribed.
 */
fun <T : WrdsStore> WRDSManager?.createRoomDataSyncModel(create: () -> T): T {
    val store = create()
    this?.let { manager ->
        store.syncs.forEach { (key, value) -> manager.addRoomDataSyncListener(key, WrdsSyncListener(key, value)) }
    }
    return store
}

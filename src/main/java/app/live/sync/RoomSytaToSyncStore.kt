package app.live.sync

import com.bytedance.android.livesdkapi.depend.model.live.linker.RoomSytaToSyncData

//连麦
class RoomSytaToSyncStore : WrdsStore() {
    /**
     * Set once in init and never reassigned.
     */
    private val syncValue: Ref<SyncedValue<RoomSytaToSyncData>>

    /**
     * The key string must match in all three places: the syncs map, the decoder registry and the
     * SyncedValue name. Otherwise payloads for this key are not decoded to RoomSytaToSyncData.
     */
    init {
        //初始化连麦
        val f1 = SyncedValue<RoomSytaToSyncData>("RoomSytaToSyncData")
        syncs["RoomSytaToSyncData"] = f1
        // Registration goes into a global map shared across instances, so creating another store
        // re-registers the same key with the same type.
        WrdsDecoder.register("RoomSytaToSyncData", RoomSytaToSyncData::class.java)
        syncValue = Ref(f1)
    }

    val roomSytaToSync: SyncedValue<RoomSytaToSyncData> get() = syncValue.value
}

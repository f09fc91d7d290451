/*
 * Keeps the newest room data sync entry for each key, accepting an incoming entry only when its
 * version is higher than the stored one. Accepted entries get the message's timing stamps and are
 * handed to the listeners registered for their key. Their key and version are also recorded for
 * heartbeats. Whitelisted keys go into one bounded map, and every other key goes into a second
 * bounded map. generateHeartbeatInfo reads both maps when a heartbeat is built.
 */
package com.ss.ugc.live.sdk.message.wrsc

import com.ss.ugc.live.sdk.message.data.LimitedSizeHashMap
import com.ss.ugc.live.sdk.message.interfaces.ILogger
import com.ss.ugc.live.sdk.message.interfaces.IMonitor
import com.ss.ugc.live.sdk.message.wrsc.data.RoomDataSync
import app.cache.message.HeartbeatPacket
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max

class WRDSManager(
        private val wrdsConfig: WRDSConfig = WRDSConfig(),
        private val monitor: IMonitor
) {

    /**
     * A LinkedHashMap, so the first-message branch of updateAndNotify notifies keys in the order
     * they were inserted.
     */
    private val currentRoomDataSync: MutableMap<String, RoomDataSync> = LinkedHashMap()
    private val roomDataSyncListenerMap = HashMap<String, MutableSet<OnRoomDataSyncListener>>()
    /**
     * Capacities come from the config. With the default limit of 20 and an empty whitelist, this
     * gets max(1, 0) = 1 and the normal map gets 20. With 3 whitelisted keys they get 3 and 17. If
     * the whitelist is larger than the limit, the normal map falls back to 1.
     */
    private val whiteListHeartbeatInfo = LimitedSizeHashMap<String, Long>(max(1, wrdsConfig.heartbeatKeyWhiteList.size))
    private val normalHeartbeatInfo = LimitedSizeHashMap<String, Long>(max(1, wrdsConfig.heartbeatKeyCountLimit - wrdsConfig.heartbeatKeyWhiteList.size))

    private fun addTimeInfo(
        wrdsMessage: WRDSMessage,
        roomDataSync: RoomDataSync
    ) {
        // Every entry taken from one message gets the same stamps, and they are set before
        // notification so listeners can read them.
        roomDataSync.httpSendTime = wrdsMessage.httpSendTime
        roomDataSync.receiveTime = wrdsMessage.receiveTime
        roomDataSync.decodeStartTime = wrdsMessage.decodeStartTime
        roomDataSync.decodeEndTime = wrdsMessage.decodeEndTime
        roomDataSync.enqueueDispatchTime = wrdsMessage.enqueueDispatchTime
        roomDataSync.consumeTime = wrdsMessage.consumeTime
    }

    private fun monitorVersionError(roomDataSync: RoomDataSync, previousDataSync: RoomDataSync?) {
        val paramBuilder = JSONObject()
        paramBuilder.put("key", roomDataSync.key)
        // version_equal separates a duplicate delivery from an older version arriving late. The
        // log falls back to -1 when there is no previous entry.
        paramBuilder.put("version_equal", previousDataSync?.version == roomDataSync.version)
        val logBuilder = JSONObject()
        logBuilder.put("previous_version", previousDataSync?.version ?: -1L)
        logBuilder.put("receive_version", roomDataSync.version)
        logBuilder.put("msg_id", roomDataSync.msgId)
        logBuilder.put("bizLogId", roomDataSync.bizLogId)
        monitor.monitor("wrds_version_error", paramBuilder, null, logBuilder)
    }

    private fun notifyRoomDataSync(roomDataSync: RoomDataSync) {
        // 先缓存数据，生成生成心跳包需要
        if (wrdsConfig.heartbeatKeyWhiteList.contains(roomDataSync.key)) {
            // Each key is written to exactly one of the two maps, decided by whitelist membership.
            // When the limit is 0 or less, only whitelisted keys are recorded.
            whiteListHeartbeatInfo[roomDataSync.key] = roomDataSync.version
        } else if (wrdsConfig.heartbeatKeyCountLimit > 0) {
            normalHeartbeatInfo[roomDataSync.key] = roomDataSync.version
        }

        roomDataSyncListenerMap[roomDataSync.key]?.forEach {
            it.onRoomDataSync(roomDataSync)
        }
    }


    /**
     * Drops the stored entries and tells every listener to clear, but the listeners stay
     * registered for later messages.
     */
    fun release() {
        currentRoomDataSync.clear()

        roomDataSyncListenerMap.forEach { (_, listeners) ->
            listeners.forEach { listener ->
                listener.onClear()
            }
        }
    }

    fun addRoomDataSyncListener(
        dataSyncKey: String,
        listener: OnRoomDataSyncListener
    ) {
        roomDataSyncListenerMap.getOrPut(dataSyncKey) {
            // A copy-on-write set ignores a listener added twice, and notification iterates a
            // snapshot, so a listener may remove itself during its callback.
            CopyOnWriteArraySet()
        }.add(listener)
    }

    fun removeRoomDataSyncListener(listener: OnRoomDataSyncListener) {
        // Removes the listener under every key, while the now empty sets stay in the map.
        roomDataSyncListenerMap.forEach { (_, listeners) ->
            listeners.remove(listener)
        }
    }

    internal fun updateAndNotify(message: WRDSMessage,logger: ILogger) {
        // With nothing stored yet, all entries are taken and notified without any version check.
        if (currentRoomDataSync.isEmpty()) {
            currentRoomDataSync.putAll(message.roomDataSyncs)
            currentRoomDataSync.forEach { (_, roomDataSync) ->
                addTimeInfo(
                    message,
                    roomDataSync
                )
                notifyRoomDataSync(roomDataSync)
            }
        } else {
            message.roomDataSyncs.forEach { (key, roomDataSync) ->
                val previousDataSync = currentRoomDataSync[key]
                // Only a strictly higher version replaces the stored one. If stored is 5, an
                // incoming 5 or 4 is rejected and reported, while 6 is stored and notified.
                if (previousDataSync == null || roomDataSync.version > previousDataSync.version) {
                    currentRoomDataSync[key] = roomDataSync
                    addTimeInfo(message, roomDataSync)
                    // notify
                    notifyRoomDataSync(roomDataSync)
                    logger.log(
                        "MessageManagerV2",
                        "wrds key: $key update, previous version: ${previousDataSync?.version}, update version: ${roomDataSync.version}"
                    )
                } else {
                    monitorVersionError(roomDataSync, previousDataSync)
                    logger.log("MessageManagerV2", "wrds key: $key no need update, previous version: ${previousDataSync?.version}, update version: ${roomDataSync.version}")
                }
            }
        }
    }

    /**
     * Lists whitelisted keys first, then the others, and no key appears in both because
     * notifyRoomDataSync picks one map per key.
     */
    internal fun generateHeartbeatInfo(): List<HeartbeatPacket.WrdsKeyVersion> {
        val result: MutableList<HeartbeatPacket.WrdsKeyVersion> = mutableListOf()
        result.addAll(whiteListHeartbeatInfo.entries.map { HeartbeatPacket.WrdsKeyVersion(it.key, it.value) })
        result.addAll(normalHeartbeatInfo.entries.map {  HeartbeatPacket.WrdsKeyVersion(it.key, it.value) })
        return result
    }

    /**
     * Returns the latest accepted entry for the key, or null if none was accepted or release
     * cleared it.
     */
    fun getRoomDataSync(key: String): RoomDataSync? {
        return currentRoomDataSync[key]
    }

}

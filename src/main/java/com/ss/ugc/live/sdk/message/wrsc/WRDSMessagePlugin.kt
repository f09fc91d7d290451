/*
 * Handles packets whose method is WebcastRoomDataSyncMessage. decode parses the payload with Wire
 * and rebuilds a key-value holding the payload, bizLogID, version and the packet's msg_id. It then
 * decodes a typed object for the sync key and wraps the result in a WRDSMessage. onPluginMessage
 * hands that message to the shared WRDSManager, which applies it by version.
 * processHeartbeatPacket asks the same manager for the key versions it has recorded.
 */
package com.ss.ugc.live.sdk.message.wrsc

import android.text.TextUtils
import com.squareup.wire.internal.checkElementsNotNull
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.ILogger
import com.ss.ugc.live.sdk.message.wrsc.data.RoomDataSync
import com.ss.ugc.live.sdk.message.wrsc.data.WebcastRoomDataSyncKeyValue
import com.ss.ugc.live.sdk.message.wrsc.data.WebcastRoomDataSyncMessage
import com.ss.ugc.live.sdk.message.wrsc.utils.WrdsUtils
import app.cache.message.HeartbeatPacket
import app.cache.message.MessagePacket
import message.plugin.PluginMessageHandler

// 所有Wrds消息均为WebcastRoomDataSyncMessage，内部有具体的不同类型Wrds消息
class WRDSMessagePlugin(
    private val uniqueMessageId: Int,
    private val wrdsDecoder: IWRDSDecoder,
    private val manager: WRDSManager,
    private val logger: ILogger
):PluginMessageHandler<WRDSMessage>() {

    override fun pluginMessageMethod(): String {
        return WRDS_MESSAGE_METHOD
    }

    override fun needPluginMessageEnqueue(): Boolean {
        return false
    }

    override fun pluginMessageIntType(): Int {
        return uniqueMessageId
    }


    override fun decode(sdkMessage: MessagePacket): IMessage? {
        // Any packet with another method yields null and is not decoded here.
        if (!TextUtils.equals(WRDS_MESSAGE_METHOD, sdkMessage.method)) {
            return null
        }
        // A malformed payload makes Wire throw at this point, before any map is built.
        val dataSyncMessage = WebcastRoomDataSyncMessage.ADAPTER.decode(sdkMessage.payload)
        logger.logInfo("wrds message received, key with value: ${WrdsUtils.retrieveWrdsKeyInfo(dataSyncMessage)}")
        val roomDataSyncMap = LinkedHashMap<String, RoomDataSync>()
        val value =
            WebcastRoomDataSyncKeyValue.Builder().payload(dataSyncMessage.payload).bizLogID(dataSyncMessage.bizLogID)
                .version(dataSyncMessage.version).msgID(sdkMessage.msg_id).build()
        val key: String? = dataSyncMessage.syncKey
        // A null or empty syncKey leaves the map empty; the message is still returned, and
        // applying it stores and notifies nothing.
        if (!key.isNullOrEmpty() && value != null) {
            val obj = wrdsDecoder.decode(key, value)
            // Each packet contributes at most one entry, under its own sync key.
            roomDataSyncMap[key] = RoomDataSync(key, value, obj)
        }

        return WRDSMessage(uniqueMessageId, sdkMessage, dataSyncMessage, roomDataSyncMap)
    }

    override fun processHeartbeatPacket(packetBuilder: HeartbeatPacket.HeartbeatPacketBuilder) {
        val heartbeatInfo = manager.generateHeartbeatInfo()
        // Wire's check throws if any element is null, before the list is put on the packet.
        checkElementsNotNull(heartbeatInfo)
        packetBuilder.wrdsKeyVersions = heartbeatInfo
    }

    override fun onPluginMessage(message: WRDSMessage) {
        logger.logInfo("wrds message update and notify, key with value: ${WrdsUtils.retrieveWrdsKeyInfo(message)}")
        // The version check and listener notification happen inside the manager; this method only
        // logs and forwards.
        manager.updateAndNotify(message,logger)
    }

    companion object {
        const val WRDS_MESSAGE_METHOD = "WebcastRoomDataSyncMessage"
    }

}

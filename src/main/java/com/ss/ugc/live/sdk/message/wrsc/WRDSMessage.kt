/*
 * Wraps one decoded room data sync packet as an IMessage for the dispatch pipeline, carrying a map
 * from key to RoomDataSync. The id, type and method are copied from the packet once at
 * construction. The timing setters record when each stage ran, and WRDSManager copies those values
 * onto every accepted entry. The remaining overrides return fixed values: no monitoring, no delay,
 * priority 0 and source -1.
 */
package com.ss.ugc.live.sdk.message.wrsc

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.wrsc.data.RoomDataSync
import com.ss.ugc.live.sdk.message.wrsc.data.WebcastRoomDataSyncMessage
import app.cache.message.MessagePacket

class WRDSMessage(
        private val uniqueMessageId: Int,
        sdkMessage: MessagePacket,
        dataSyncMessage: WebcastRoomDataSyncMessage,
        val roomDataSyncs: Map<String, RoomDataSync>
) : IMessage {

    /**
     * A missing room ID becomes 0.
     */
    private val roomId: Long = dataSyncMessage.roomID ?: 0L
    private val msgId = sdkMessage.msg_id
    private val generalMessageType = sdkMessage.msg_type
    private val messageMethod = sdkMessage.method

    private var isInsert = false

    internal var httpSendTime: Long = 0L

    internal var receiveTime: Long = 0L

    internal var decodeStartTime: Long = 0L

    internal var decodeEndTime: Long = 0L

    internal var enqueueDispatchTime: Long = 0L

    /**
     * The argument is ignored, so getMessageMethod always returns the method taken from the
     * packet.
     */
    override fun setMessageMethod(method: String?) {
    }

    internal var consumeTime: Long = 0L

    override fun needMonitor(): Boolean {
        return false
    }

    override fun getDelayDispatchMs(): Long {
        return 0L
    }

    override fun getMessageFrom(): Int {
        return -1
    }

    override fun setReceiveTime(time: Long) {
        receiveTime = time
    }

    override fun setDecodeStartTime(time: Long) {
        decodeStartTime = time
    }

    override fun setDecodeEndTime(time: Long) {
        decodeEndTime = time
    }

    override fun setEnqueueDispatchTime(time: Long) {
        enqueueDispatchTime = time
    }

    override fun setConsumeTime(time: Long) {
        consumeTime = time
    }

    override fun getMessageId(): Long {
        return msgId
    }

    override fun getMessageMethod(): String {
        return messageMethod
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun getGeneralMessageType(): Int {
        return generalMessageType
    }

    /**
     * Returns the id the plugin was built with, the same value as its pluginMessageIntType.
     */
    override fun getIntType(): Int {
        return uniqueMessageId
    }

    override fun setIsInsert(isInsert: Boolean) {
        this.isInsert = isInsert
    }

    override fun setHttpSendTime(time: Long) {
        httpSendTime = time
    }

}

/*
 * Holds one room data sync entry: its key, the decoded value, and fields copied from the wire
 * message with defaults for missing ones. It also holds timing fields that only this module can
 * set.
 */
package com.ss.ugc.live.sdk.message.wrsc.data

class RoomDataSync(
    val key: String,
    webcastRoomDataSyncKeyValue: WebcastRoomDataSyncKeyValue,
    val decodeValue: Any?
) {
    /** value 的版本 */
    val version: Long = webcastRoomDataSyncKeyValue.version ?: -1L
    /** 协议的消息id */
    val msgId = webcastRoomDataSyncKeyValue.msgID ?: 0L
    /** 服务端日志参数 */
    val bizLogId = webcastRoomDataSyncKeyValue.bizLogID ?: ""
    /**
     * A missing payload makes rawValueBytes an empty array rather than null.
     */
    val rawValue = webcastRoomDataSyncKeyValue.payload

    /** 消息的内容解析为  T类型 */
    fun<T> getTypedValue() = decodeValue as T

    /** 消息的内容解析为  原始的字节数组 */
    val rawValueBytes: ByteArray
        get() = rawValue?.toByteArray() ?: ByteArray(0)

    /** 消息按key维度接收时间 */
    var receiveTime = 0L
        internal set
    var enqueueDispatchTime = 0L
        internal set
    var httpSendTime = 0L
        internal set
    var decodeStartTime = 0L
        internal set
    var decodeEndTime = 0L
        internal set
    var consumeTime = 0L
        internal set
}

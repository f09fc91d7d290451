package app.live.room3.channel

/**
 * One frame of a live web-socket channel: its service, ids, command, payload and payload
 * description, direction, headers and the time it was made or received.
 */
class MessageFrame(
    val service: Int,
    val logId: Long,
    val seqId: Long,
    val cmd: Int,
    val version: Int,
    val payload: ByteArray?,
    val payloadType: String?,
    val payloadEncoding: String?,
    val direction: Int,
    val headers: Map<String, String>?,
    val timestamp: Long,
) {
    /** The payload type under the name the message decoders read. */
    val type: String?
        get() = payloadType

    fun bytes(): ByteArray? = payload

    /** When the frame reached its listener; stamped by the listener on receipt. */
    var receiveTime: Long = 0

    class Builder private constructor(private val service: Int) {
        var logId: Long = 0
        var seqId: Long = 0
        var cmd: Int = 0
        var version: Int = 0
        var payload: ByteArray? = null
        var payloadType: String? = null
        var payloadEncoding: String? = null
        var direction: Int = 0
        private val headers = LinkedHashMap<String, String>()

        fun addHeader(key: String, value: String): Builder {
            headers[key] = value
            return this
        }

        fun build(): MessageFrame = MessageFrame(
            service, logId, seqId, cmd, version, payload, payloadType, payloadEncoding, direction,
            LinkedHashMap(headers), System.currentTimeMillis()
        )

        companion object {
            /** A builder of a frame for the given service. */
            @JvmStatic
            fun create(service: Int): Builder = Builder(service)
        }
    }
}

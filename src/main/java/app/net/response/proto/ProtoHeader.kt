package app.net.response.proto

/**
 * The header of a protobuf API response: the status (0 = success), the server time and, on
 * failure, the messages to show; extra is the response's JSON extra.
 * Fields: 1 status_code, 2 message, 3 prompts, 4 now, 5 extra, 6 alert.
 */
class ProtoHeader {
    @JvmField
    var statusCode: Int = 0
    @JvmField
    var message: String? = null
    @JvmField
    var prompts: String? = null
    @JvmField
    var now: Long = 0L
    @JvmField
    var extra: String? = null
    @JvmField
    var alert: String? = null
}

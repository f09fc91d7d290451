package app.net.response.proto

/**
 * The header of a protobuf API response: the status (0 = success), the server time and, on
 * failure, the messages to show; extra is the response's JSON extra.
 * Fields: 1 status_code, 2 message, 3 prompts, 4 now, 5 extra, 6 alert.
 */
class ProtoHeader {
    var statusCode: Int = 0
    var message: String? = null
    var prompts: String? = null
    var now: Long = 0L
    var extra: String? = null
    var alert: String? = null
}

package app.websocket

/**
 * A finished HTTP call of the message channel: status code, raw body and headers as received,
 * the body once decoded, and how many times the request was retried.
 */
class HttpResponse {
    @JvmField
    var statusCode: Int = 0
    @JvmField
    var body: ByteArray = ByteArray(0)
    @JvmField
    var headers: List<Header>? = null
    @JvmField
    var decodedBody: Any? = null
    @JvmField
    var retryCount: Int = 0
}

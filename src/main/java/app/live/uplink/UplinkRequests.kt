package app.live.uplink

import app.http.HttpRequest
import app.websocket.HttpResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV2
import io.reactivex.Observable
import live.base.robust.JsonUtils
import org.json.JSONObject

/**
 * Entry point for uplink requests; the real work lives in the LogIdExtractor instance held in
 * companion.
 */
object UplinkRequests {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    val companion = LogIdExtractor()
    /**
     * Sends an HTTP request through the message manager
     * @param messageManager: Message manager instance
     * @param requestId: Request id
     * @param httpRequest: Request object
     * @returns: Observable of response
     */
    @JvmStatic
    fun <T> create(
        messageManager: IMessageManagerV2,
        requestId: Long,
        httpRequest: HttpRequest
    ): Observable<T> {
        // A static call, so the patch receives null as its target and true as the static flag.
        val result = PatchProxy.proxy(arrayOf(messageManager, requestId, httpRequest), null, changeQuickRedirect, true, 85238)
        return if (result.isSupported) {
            result.result as Observable<T>
        } else companion.create(messageManager, requestId, httpRequest)
    }

    /**
     * Despite its name, it also builds API logs and creates request Observables.
     */
    class LogIdExtractor{
        /**
         * Creates an API log map with the request URL, request type, log ID, and response data.
         * @param httpRequest: HTTP request object
         * @param httpResponse: HTTP response object
         * @returns: JSONObject containing the API log information
         */
        fun createApiLog(httpRequest: HttpRequest, httpResponse: HttpResponse): JSONObject {
            val result = PatchProxy.proxy(arrayOf(httpRequest, httpResponse), this, changeQuickRedirect, false, 85221)
            return if (result.isSupported) {
                result.result as JSONObject
            } else JSONObject().let { json ->
                json.put("url", httpRequest.url)
                // The log's request_type field holds the response's retryCount, the same value
                // UplinkSubscriber stamps onto the body.
                json.put("request_type", httpResponse.retryCount)
                json.put("log_id", extractLogId(httpResponse))
                json.put("response", JsonUtils.getGson().toJson(httpResponse.decodedBody))
                json
            }

        }

        /**
         * Extracts the "x-tt-logid" header value from the HttpResponse headers.
         * @param httpResponse: HTTP response object
         * @returns: String containing the log ID value or "not exist" if header is not found
         */
        fun extractLogId(httpResponse: HttpResponse): String {
            val result = PatchProxy.proxy(arrayOf(httpResponse), this, changeQuickRedirect, false, 85222)
            if (result.isSupported) {
                return result.result as String
            }
            // Header names match case-insensitively, and the first matching header wins when there
            // are duplicates.
            httpResponse.headers
                ?.firstOrNull { it.key.equals("x-tt-logid", true) }
                ?.value
                ?.let { return it }
            // Returned both when headers are null and when no logid header exists, so callers
            // always get a non-null string.
            return "not exist"
        }

        /**
         * Creates an Observable that sends the request when subscribed.
         * @param messageManager: Message manager instance
         * @param requestId: Request id
         * @param httpRequest: Request object
         */
        fun <T> create(
            messageManager: IMessageManagerV2,
            requestId: Long,
            httpRequest: HttpRequest
        ): Observable<T> {
            val result = PatchProxy.proxy(arrayOf(messageManager, requestId, httpRequest), this, changeQuickRedirect, false, 85220)
            return if (result.isSupported) {
                result.result as Observable<T>
            } else Observable.create(
                UplinkSubscriber<T>(messageManager, requestId, httpRequest)
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}

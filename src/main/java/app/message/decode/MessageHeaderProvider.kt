package app.message.decode

import app.cache.handler.Result
import app.common.util.ValueProvider
import app.core.ServiceLocator
import app.http.HttpRequest
import app.live.base.model.NameValuePair
import app.websocket.Header
import app.websocket.HttpResponse
import app.websocket.RequestExecutor
import app.websocket.ResponseCallback
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder

/**
 * The http executor of a room's message manager: it posts each request through the host network,
 * with the room's id and tag and the extra headers of the moment (the pending host acks) added to
 * the request's own headers; form params become a url-encoded body when the request has none.
 * Its users: app.calnevio.manager.MessageManager (the config's requestExecutor) and
 * the fetch tasks that call RequestExecutor.execute / enqueue.
 */
class MessageHeaderProvider(
    private val roomId: ValueProvider<Long>,
    private val roomTag: ValueProvider<String>,
    private val extraHeaders: ValueProvider<Map<String, String>>
) : RequestExecutor {

    override fun execute(request: HttpRequest): Result<HttpResponse, Exception> {
        return try {
            val headers = ArrayList<NameValuePair>()
            request.headers?.forEach { (key, value) -> headers.add(NameValuePair(key, value)) }
            headers.add(NameValuePair("room_id", roomId.get().toString()))
            val tag = roomTag.get()
            if (tag.isNotEmpty()) {
                headers.add(NameValuePair("room_tag", tag))
            }
            extraHeaders.get().forEach { (key, value) -> headers.add(NameValuePair(key, value)) }
            val body = request.body ?: formBody(request.formParams)
            val stream = ServiceLocator.getService(IHostNetwork::class.java)
                .post(request.url, headers, request.contentType, body)
                .execute()
            val response = HttpResponse()
            response.statusCode = stream.statusCode
            response.body = stream.body ?: stream.stream?.use { it.readBytes() } ?: ByteArray(0)
            response.headers = stream.headers?.map { Header(it.name, it.value) }
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override fun enqueue(request: HttpRequest, callback: ResponseCallback) {
        Schedulers.io().scheduleDirect { callback.onResult(execute(request)) }
    }

    /**
     * Like enqueue, but a failed request is tried again, up to MAX_RETRY more times; the answer
     * carries the number of retries it took.
     */
    override fun enqueueWithRetry(request: HttpRequest, callback: ResponseCallback) {
        Schedulers.io().scheduleDirect {
            var retry = 0
            var result = execute(request)
            while (result is Result.Failure && retry < MAX_RETRY) {
                retry++
                result = execute(request)
            }
            if (result is Result.Success) {
                result.value.retryCount = retry
            }
            callback.onResult(result)
        }
    }

    private fun formBody(params: Map<String, String>?): ByteArray {
        if (params == null || params.isEmpty()) return ByteArray(0)
        return params.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }.toByteArray(Charsets.UTF_8)
    }

    companion object {
        const val MAX_RETRY = 2
    }
}

/*
 * Runs an HTTP fetch as a task. The response is status-checked and its body is decoded as a
 * MessageResponse. Each contained message is decoded into an IMessage and stamped with timing
 * data, and the list is wrapped in a FetchResult. Any exception along the way becomes a failure
 * result.
 */
package app.message.task

import app.cache.handler.Result
import app.cache.handler.findLogId
import app.cache.message.FetchResult
import app.cache.message.MessageResponse
import app.message.decoder.MessageDecoder
import app.task.dispatch.AbstractTask
import app.task.dispatch.RequestKind
import app.http.HttpRequest
import app.websocket.RequestExecutor
import com.ss.ugc.live.sdk.message.data.IMessage

internal class HttpFetchTask(
    id: RequestKind,
    private val httpClient: RequestExecutor,
    private val messageDecoder: MessageDecoder
) : AbstractTask<HttpRequest, FetchResult>(id) {

    override fun execute(params: HttpRequest) {
        // Taken before the request is made, and later recorded as each message's httpSendTime.
        val receiveStart = System.currentTimeMillis()
        val response = httpClient.execute(params)
        val result = kotlin.runCatching {
            when (response) {
                is Result.Success -> {
                    // Only 2xx codes are decoded; for example, 304 or 500 throws
                    // HttpResponseException with the code and log id.
                    if (response.value.statusCode in 200..299) {
                        response.value to MessageResponse.ADAPTER.decode(response.value.body)
                    } else {
                        throw HttpResponseException(
                            response.value.statusCode,
                            findLogId(response.value)
                        )
                    }
                }

                is Result.Failure -> {
                    // Rethrown inside runCatching, so a transport error reaches onFailure like any
                    // other exception.
                    throw response.error
                }
            }
        }.mapCatching {
            // Taken after the body is parsed, and recorded as each message's receiveTime.
            val receiveEnd = System.currentTimeMillis()
            val httpResponse = it.first
            val messageResponse = it.second
            val decodeStart: Long
            val decodeEnd: Long
            val extra = mutableListOf<IMessage>().apply {
                decodeStart = System.currentTimeMillis()
                // Each raw message gets the response's server time and the HTTP flag before
                // decoding; messages the decoder maps to null are skipped.
                messageResponse.messages?.forEach { message ->
                    message.timestamp = messageResponse.now
                    message.fromHttp = true
                    messageDecoder.decode(message)?.apply {
                        this.messageMethod = message.method
                        this.httpSendTime = receiveStart
                        this.receiveTime = receiveEnd
                        add(this)
                    }
                }
                decodeEnd = System.currentTimeMillis()
                // All messages from one response share the same decode start and end times.
                forEach { message ->
                    message.decodeStartTime = decodeStart
                    message.decodeEndTime = decodeEnd
                }
            }
            FetchResult(messageResponse, extra).apply {
                this.httpResponse = httpResponse
            }
        }
        result.onSuccess {
            complete(Result.Success(it))
        }.onFailure {
            // only exceptions become a failure result, errors propagate
            if (it !is Exception) throw it
            complete(Result.Failure(it))
        }
    }

}

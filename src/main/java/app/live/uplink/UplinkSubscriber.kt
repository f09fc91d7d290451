/*
 * Bridges a callback-based send on the message manager into an RxJava Observable. On success the
 * decoded body is tagged with the retry count, optionally logged, recorded with
 * CallAdapterFactory, and then emitted, followed by completion. Failures from the callback, and
 * exceptions thrown while recording or emitting, end the stream with onError.
 */
package app.live.uplink

import app.cache.handler.Result
import app.common.util.LocalTestUtils
import app.live.dslimit.CallAdapterFactory
import app.loading.ApiException
import com.bytedance.android.live.network.response.ApiResponse
import app.http.HttpRequest
import app.websocket.HttpResponse
import app.websocket.ResponseCallback
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UplinkSubscriber<T>(
    private val messageManager: IMessageManagerV2,
    private val requestId: Long,
    private val httpRequest: HttpRequest
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        if (PatchProxy.proxy(arrayOf(emitter), this, changeQuickRedirect, false, 85219).isSupported) {
            return
        }
        // Each subscribe call sends a new request, so resubscribing repeats it.
        messageManager.sendRequest(requestId, httpRequest, object : ResponseCallback {
            override fun onResult(result: Result<HttpResponse, Exception>) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 85218).isSupported) {
                    return
                }
                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        val decodedBody = response.decodedBody
                        // The rest of this code calls the response's retryCount the request type,
                        // and it is copied onto ApiResponse bodies and ApiException errors.
                        val requestType = response.retryCount
                        if (decodedBody is ApiResponse<*>) {
                            decodedBody.requestType = requestType
                        }
                        // The log line includes the whole decoded body, which createApiLog
                        // serializes to JSON.
                        if (LocalTestUtils.isLocalTest2()) {
                            Logger.i(
                                "LiveUplink",
                                UplinkRequests.companion.createApiLog(
                                    httpRequest,
                                    response
                                ).toString()
                            )
                        }
                        try {
                            CallAdapterFactory.getInstance()?.record(
                                httpRequest.url,
                                decodedBody,
                                UplinkRequests.companion.extractLogId(response)
                            )
                            // onNext sits inside the try, so an exception thrown by a downstream
                            // observer during delivery is also routed to onError.
                            emitter.onNext(decodedBody as (T & Any))
                            emitter.onComplete()
                        } catch (throwable: Exception) {
                            if (throwable is ApiException) {
                                // Only ApiException carries the request type; other exceptions are
                                // passed through unchanged.
                                throwable.setRequestType(requestType)
                            }
                            emitter.onError(throwable)
                        }
                    }
                    is Result.Failure -> emitter.onError(result.error)
                }
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

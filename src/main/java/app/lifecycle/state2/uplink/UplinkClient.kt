package app.lifecycle.state2.uplink

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.cache.handler.Result
import app.calnevio.manager.MessageManager
import app.common.util.CoroutineUtils
import app.lifecycle.state2.MessageClient
import app.websocket.Header
import app.websocket.HttpResponse
import app.websocket.ResponseCallback
import app.websocket.WsListener
import app.websocket.WsStateMachineClient
import com.ss.ugc.live.sdk.message.data.PayloadItem
import com.ss.ugc.live.sdk.message.data.PayloadItemType
import com.ss.ugc.live.sdk.message.interfaces.ILogger
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Sends a message manager's uplink requests (IMessageManagerV2.sendRequest) and hands back their
 * answers. With uplink enabled and direct (MessageManager.UplinkConfig) and the socket connected, a
 * request goes over the socket as an uplink payload whose seq id is the request id, and waits for
 * the uplink payload with that id for at most the config's wait timeout; a request that times out,
 * or was waiting when the socket dropped, and every request while uplink is not direct or the
 * socket is down, goes over http through the config's request executor instead.
 * The work runs on the uplink thread (UplinkThread), which makes the handlers; MessageManagerImpl
 * starts the thread on start and stops it on release (MSG_REQUEST on the timer handler).
 * app.lifecycle.state2.MessageManagerImpl uses it.
 */
internal class UplinkClient(
    val messageContext: MessageClient,
    val requestManager: WsStateMachineClient,
    val config: app.client.MessageClient
) : WsListener {

    class IdGenerator {
        val counter = AtomicLong(0L)
    }

    class Clock {
        fun now(): Long = System.currentTimeMillis()
    }

    val logger: ILogger = messageContext.logger
    val idGenerator = IdGenerator()
    val clock = Clock()

    @Volatile
    var uplinkThread: UplinkThread? = null

    @Volatile
    var sendHandler: Handler? = null

    @Volatile
    var recvHandler: Handler? = null

    @Volatile
    var timerHandler: Handler? = null

    /** Requests sent over the socket that wait for their answer, by request id. */
    val pending = ConcurrentHashMap<Long, UplinkRequest>()

    private val manager: MessageManager? get() = config as? MessageManager

    fun attach(looper: Looper) {
        sendHandler = Handler(looper) { msg -> handleSend(msg); true }
        recvHandler = Handler(looper) { msg -> handleReceive(msg); true }
        timerHandler = Handler(looper) { msg -> handleTimer(msg); true }
    }

    private fun handleSend(msg: Message) {
        if (msg.what != MSG_SEND) return
        val request = msg.obj as UplinkRequest
        val uplinkConfig = manager?.uplinkConfig
        if (uplinkConfig != null && uplinkConfig.isUplinkEnabled && uplinkConfig.isUplinkDirect && requestManager.isConnected) {
            sendOverSocket(request, uplinkConfig.waitTimeout)
        } else {
            sendOverHttp(request)
        }
    }

    private fun sendOverSocket(request: UplinkRequest, waitTimeout: Long) {
        CoroutineUtils.logInfo(logger, "uplink request ${request.requestId} over ws: ${request.request.url}")
        pending[request.requestId] = request
        val headers = ArrayList<Header>()
        headers.add(Header("url", request.request.url))
        request.request.contentType?.let { headers.add(Header("content_type", it)) }
        request.request.headers?.forEach { (key, value) -> headers.add(Header(key, value)) }
        requestManager.send(
            "none",
            PayloadItemType.PAYLOAD_TYPE_UPLINK.type,
            request.request.body ?: ByteArray(0),
            headers,
            request.requestId,
            request.requestId
        )
        timerHandler?.let { it.sendMessageDelayed(it.obtainMessage(MSG_TIMEOUT, request), waitTimeout) }
    }

    private fun sendOverHttp(request: UplinkRequest) {
        CoroutineUtils.logInfo(logger, "uplink request ${request.requestId} over http: ${request.request.url}")
        val executor = manager?.clientConfig?.requestExecutor
        if (executor == null) {
            request.callback?.onResult(Result.Failure(IOException("no request executor")))
            return
        }
        executor.enqueue(request.request, request.callback ?: IGNORE_RESULT)
    }

    private fun handleReceive(msg: Message) {
        if (msg.what != MSG_RECEIVE) return
        val payloadItem = msg.obj as PayloadItem
        val request = pending.remove(payloadItem.seqId) ?: return
        timerHandler?.removeMessages(MSG_TIMEOUT, request)
        val response = HttpResponse()
        response.statusCode = 200
        response.body = payloadItem.payload ?: ByteArray(0)
        response.headers = payloadItem.headers
        request.callback?.onResult(Result.Success(response))
    }

    private fun handleTimer(msg: Message) {
        when (msg.what) {
            MSG_TIMEOUT -> {
                val request = msg.obj as UplinkRequest
                if (pending.remove(request.requestId) != null) {
                    CoroutineUtils.logInfo(logger, "uplink request ${request.requestId} timed out, use http")
                    sendOverHttp(request)
                }
            }
            MSG_REQUEST -> {
                // Release: the uplink thread ends.
                pending.clear()
                uplinkThread?.quitSafely()
            }
        }
    }

    override fun onPayload(payloadItem: PayloadItem) {
    }

    override fun onUplink(payloadItem: PayloadItem) {
        recvHandler?.obtainMessage(MSG_RECEIVE, payloadItem)?.sendToTarget()
    }

    override fun onConnected() {
    }

    /** Requests still waiting for a socket answer go over http. */
    override fun onDisconnected(reason: String) {
        val waiting = pending.values.toList()
        pending.clear()
        waiting.forEach { request ->
            timerHandler?.removeMessages(MSG_TIMEOUT, request)
            sendHandler?.post { sendOverHttp(request) }
        }
    }

    companion object {
        /** For requests sent without a callback: the answer is dropped. */
        private val IGNORE_RESULT = object : ResponseCallback {
            override fun onResult(result: Result<HttpResponse, Exception>) {
            }
        }

        const val MSG_SEND = 12345
        const val MSG_RECEIVE = 12346
        const val MSG_TIMEOUT = 12347
        const val MSG_REQUEST = 12348
    }
}

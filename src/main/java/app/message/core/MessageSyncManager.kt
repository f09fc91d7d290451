/*
 * Coordinates message fetching for one client, switching between HTTP form-post polling and a
 * WebSocket push connection. Scheduling runs as numbered messages on two main-looper handlers.
 * lifecycleHandler turns start and stop requests into mainHandler work, and mainHandler submits
 * fetch, strategy, decode and heartbeat tasks to the task scheduler. Task results come back
 * through onResult, which applies the response in updateFetchState and then schedules the next
 * step. The cursor, internalExt, ackIds and the counters carry each response's state into the next
 * request through buildFetchParams.
 */
package app.message.core

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.cache.handler.Result
import app.cache.handler.ResultListener
import app.cache.handler.TaskResult
import app.cache.handler.WeakResultListener
import app.cache.handler.findLogId
import app.cache.handler.serverTime
import app.cache.handler.joinMessages
import app.cache.message.FetchResult
import app.cache.message.MessageResponse
import app.common.util.CoroutineUtils
import app.lifecycle.state2.MessageClient
import app.client.ClientParamsSource
import app.message.config.ConnectionConfig
import message.plugin.MessagePlugin
import message.plugin.PluginMessageDecoder
import app.message.decoder.MessageDecoder
import app.message.sync.MessageSyncListener
import app.message.task.DetermineStrategyTask
import app.message.task.HeartbeatSendTask
import app.message.task.HttpApiFetchTask
import app.message.task.HttpFetchTask
import app.message.task.WsHeartbeatTask
import app.message.task.WsPayloadDecodeTask
import app.message.task.WsPayloadItemDecodeTask
import app.websocket.GzipPayloadCodec
import app.websocket.Header
import app.http.HttpRequest
import app.websocket.RequestExecutor
import app.websocket.WsStateMachineClient
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.data.PayloadItem
import com.ss.ugc.live.sdk.message.data.PayloadItemType
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 消息同步管理器
 * 调度 HTTP 轮询与 WebSocket 长连接两种消息拉取方式
 */
internal class MessageSyncManager(
    val messageContext: MessageClient,
    val wsState: WsStateMachineClient,
    val config: ClientParamsSource,
    val plugins: List<MessagePlugin>
) : ResultListener, MessageSyncListener {

    /**
     * Keeps only one HTTP request in flight. It is set just before a fetch task is submitted and
     * cleared when that task's success or failure reaches onResult or onFetchError. While it is
     * true, 2103 and 2104 do nothing.
     */
    @Volatile var fetching: Boolean = false
    /**
     * Counts consecutive HTTP failures. Any successful fetch resets it to 0, and onFetchError uses
     * it to lengthen the retry delay.
     */
    var failCount: Int = 0
    /**
     * Holds ids of received messages whose needMonitor() is true. dispatchMessages appends to it,
     * and the next buildFetchParams call drains it into the ack_ids parameter.
     */
    val ackIds: MutableList<Long> = ArrayList()
    /**
     * Supplies heartbeat sequence numbers. It is incremented before each heartbeat, so the first
     * one sent is 1.
     */
    val seqCounter: AtomicLong = AtomicLong(0L)

    // --- 拉取状态追踪 ---
    var recvCount: Long = 0L
    /**
     * recvCount and parseCount record how many messages the last response carried and how many
     * decoded. Both go into the next request and are zeroed after an HTTP failure.
     */
    var parseCount: Long = 0L
    /**
     * Round-trip time of the last HTTP fetch in milliseconds, set to -1 after a failure and sent
     * as last_rtt.
     */
    var lastRtt: Long = 0L
    /**
     * Holds the server's now value from the last response, or local time when it is absent. It is
     * sent as fetch_time only when positive.
     */
    var fetchTime: Long = 0L

    /**
     * Continuation data from the last response, taken from a header or the body. It is sent back
     * only while the cursor is set and not "0".
     */
    var internalExt: String = ""
    val httpClient: RequestExecutor = config.requestExecutor
    val useWsFetch: Boolean = config.isPushEnabled
    /**
     * Every HTTP fetch task and websocket payload decode task is given this decoder, which wraps
     * the configured decoder together with the plugins.
     */
    val pluginChain: MessageDecoder = PluginMessageDecoder(config.messageDecoder, plugins)
    /**
     * Defaults to GzipPayloadCodec when no connection config is supplied. Its request headers are
     * added when the socket is opened, and it is passed to payload decoding.
     */
    val paramProvider: ConnectionConfig = config.connectionConfig ?: GzipPayloadCodec()

    /**
     * Position in the message stream. "0" marks a fresh start: it selects the first/ URL and
     * suppresses internal_ext.
     */
    @Volatile
    var cursor: String = "0"
    /**
     * Polling interval from the server. Any value of 0 or below is replaced by 1000 ms when a
     * fetch is scheduled.
     */
    var fetchIntervalMs: Long = 1000L
    /**
     * Returned by getLastRequestTime and set at the same moment as requestStartTime.
     */
    @JvmField
    var lastRequestTime: Long = 0L
    /**
     * Start of the current HTTP request. updateFetchState uses it to compute the round trip and
     * the server clock offset.
     */
    var requestStartTime: Long = 0L
    /**
     * Heartbeat period in seconds, never below 10 once a response has been applied.
     */
    var heartbeatIntervalSec: Long = 10L
    /**
     * heartbeatSeq and heartbeatSentTime describe the latest heartbeat. A reply adjusts the clock
     * offset only if its seqId equals heartbeatSeq.
     */
    var heartbeatSeq: Long = 0L
    var heartbeatSentTime: Long = 0L

    /**
     * Turns lifecycle requests into mainHandler work. On 2101, push mode first asks the server for
     * a strategy (2104), while polling mode fetches at once with rule "0" (2103).
     */
    val lifecycleHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                2101 -> {
                    if (useWsFetch) {
                        mainHandler.obtainMessage(2104).sendToTarget()
                    } else {
                        mainHandler.obtainMessage(2103, "0").sendToTarget()
                    }
                }
                // On 2102 with obj true, cursor and internalExt are also reset, so the next start
                // begins again from "0".
                2102 -> {
                    val zero = msg.obj as Boolean
                    if (zero) {
                        cursor = "0"
                        internalExt = ""
                    }
                    // Drops every pending fetch, heartbeat and fallback-timer message before
                    // posting the disconnect. Nothing scheduled earlier can then fire after the
                    // stop.
                    mainHandler.removeCallbacksAndMessages(null)
                    val disconnectMsg = mainHandler.obtainMessage(2106, "pause")
                    mainHandler.sendMessage(disconnectMsg)
                }
            }
        }
    }

    /**
     * Carries out the numbered steps of the sync loop. It reads resultListener, which is declared
     * below it, only when a message is handled, which is after construction.
     */
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                2103 -> {
                    val rule = msg.obj as String
                    // Polling pauses while the socket is connected and while another request is
                    // still pending.
                    if (isRunning() && !fetching && !wsState.isConnected) {
                        CoroutineUtils.logInfo(messageContext, "fetch message with rule " + rule + ", cursor: " + cursor)
                        val headers = HashMap<String, String>()
                        headers.putAll(config.getParams())
                        val params = HashMap<String, String>()
                        params["fetch_rule"] = rule
                        // buildFetchParams also empties ackIds, so the pending acks go out with
                        // this request only.
                        params.putAll(buildFetchParams())
                        val req = HttpRequest()
                        req.url = buildFetchUrl()
                        req.headers = headers
                        req.formParams = params
                        req.contentType = "application/x-www-form-urlencoded; charset=UTF-8"
                        val now = System.currentTimeMillis()
                        // Both timestamps take the same value: requestStartTime feeds the RTT
                        // calculation, and lastRequestTime is what getLastRequestTime reports.
                        requestStartTime = now
                        lastRequestTime = now
                        fetching = true
                        val task = HttpFetchTask(HttpApiFetchTask, httpClient, pluginChain)
                        messageContext.taskScheduler.execute(task, req, resultListener)
                    }
                }
                // Builds the same request as 2103 but always with rule "1", and tags the task with
                // DetermineStrategyTask. onResult then chooses between polling and the socket.
                2104 -> {
                    if (isRunning() && !fetching && !wsState.isConnected) {
                        CoroutineUtils.logInfo(messageContext, "determine message fetch strategy, cursor: " + cursor)
                        val headers = HashMap<String, String>()
                        headers.putAll(config.getParams())
                        val params = HashMap<String, String>()
                        params["fetch_rule"] = "1"
                        params.putAll(buildFetchParams())
                        val req = HttpRequest()
                        req.url = buildFetchUrl()
                        req.headers = headers
                        req.formParams = params
                        req.contentType = "application/x-www-form-urlencoded; charset=UTF-8"
                        val now = System.currentTimeMillis()
                        requestStartTime = now
                        lastRequestTime = now
                        fetching = true
                        val task = HttpFetchTask(DetermineStrategyTask, httpClient, pluginChain)
                        messageContext.taskScheduler.execute(task, req, resultListener)
                    }
                }
                // Opens the socket at push_server. Header sources are merged in order (route
                // params, provider headers, fetch params, client params), so a later source
                // overwrites an earlier one with the same key.
                2105 -> {
                    val resp = msg.obj as MessageResponse
                    val serverUrl = resp.push_server
                    val routeParams = resp.route_params
                    if (isRunning()) {
                        CoroutineUtils.logInfo(messageContext, "connect ws, url: " + serverUrl)
                        val headers = HashMap<String, String>()
                        if (routeParams != null) {
                            headers.putAll(routeParams)
                        }
                        headers.putAll(paramProvider.requestHeaders())
                        headers.putAll(buildFetchParams())
                        headers.putAll(config.getParams())
                        val listener = WsMessageListener(this@MessageSyncManager)
                        wsState.connect(serverUrl, headers, listener)
                        // Arms the connect timeout at no less than 1000 ms. A configured timeout
                        // of 500 gives 1000, while 3000 stays 3000. If the state is still
                        // Connecting when 2111 fires, the socket is dropped.
                        if (isRunning()) {
                            // 长连接建立超时后回退到 HTTP 拉取
                            CoroutineUtils.logInfo(messageContext, "trigger ws fallback timer")
                            cancelWsFallbackTimer()
                            val timeoutMsg = mainHandler.obtainMessage(2111)
                            mainHandler.sendMessageDelayed(timeoutMsg, maxOf(1000L, config.getTimeoutMillis()))
                        }
                        // Keeps polling with rule "2" while the socket is connecting. Once wsState
                        // reports connected, scheduleNextFetch posts nothing.
                        scheduleNextFetch("2")
                    }
                }
                2106 -> {
                    val reason = msg.obj as String
                    disconnectWs(reason)
                }
                // Submits a raw websocket payload to a decode task; the decoded messages return
                // through onResult.
                2107 -> {
                    val payloadItem = msg.obj as PayloadItem
                    val task = WsPayloadDecodeTask(pluginChain, paramProvider)
                    messageContext.taskScheduler.execute(task, payloadItem, resultListener)
                }
                // Sends a heartbeat only while running and connected. The sequence and send time
                // are stored so that 2109 can match the reply.
                2108 -> {
                    if (isRunning() && wsState.isConnected) {
                        val seq = seqCounter.incrementAndGet()
                        heartbeatSeq = seq
                        heartbeatSentTime = System.currentTimeMillis()
                        val task = HeartbeatSendTask(messageContext, wsState, plugins)
                        messageContext.taskScheduler.execute(task, seq, resultListener)
                    }
                }
                2109 -> {
                    // 根据心跳往返时间校准与服务器的时间差
                    val payloadItem = msg.obj as PayloadItem
                    try {
                        val packageId = payloadItem.seqId
                        val sendPacketTime = heartbeatSentTime
                        val serverTime = payloadItem.serverTime
                        val receivePacketTime = System.currentTimeMillis()
                        val halfDelay = (receivePacketTime - sendPacketTime) / 2
                        CoroutineUtils.logInfo(
                            messageContext,
                            "sendPacketTime = $sendPacketTime, serverTime = $serverTime, receivePacketTime = $receivePacketTime, serverTimeGap = ${(serverTime + halfDelay - receivePacketTime)}"
                        )
                        // A sample counts only if the reply matches the latest heartbeat, both
                        // times are positive and in order, the server time is not earlier than
                        // receipt, and the round trip is at most 1000 ms. Example: sent at 1000,
                        // received at 1200, server 1300 gives 1300 + 100 - 1200 = 200. A server
                        // time of 1150 would be rejected.
                        if (packageId == heartbeatSeq && receivePacketTime > sendPacketTime && sendPacketTime > 0L && serverTime > 0L && serverTime >= receivePacketTime && (receivePacketTime - sendPacketTime) <= 1000L) {
                            val serverTimeGap = serverTime + (receivePacketTime - sendPacketTime) / 2 - receivePacketTime
                            messageContext.updateServerGap(serverTimeGap, false)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                // Fires when the connect timeout expires. A socket that is still Connecting is
                // disconnected, and one that is already connected is left alone.
                2111 -> {
                    if (wsState.stateMachine.state == WsStateMachineClient.WsState.Connecting) {
                        disconnectWs("ws connect timeout")
                    }
                }
            }
        }
    }

    /**
     * Every submitted task is given this listener, which delivers its outcome to onResult.
     */
    val resultListener: WeakResultListener = WeakResultListener(this)

    /**
     * Routes each result by the type of its taskId. Strategy and plain HTTP results update state
     * and pick the next step, websocket payload results dispatch messages and may send an ack, and
     * heartbeat results re-arm the heartbeat timer.
     */
    override fun onResult(whatResult: TaskResult) {
        val taskClass = whatResult.taskId
        if (taskClass is DetermineStrategyTask) {
            when (val result = whatResult.result) {
                is Result.Success -> {
                    val fr = result.value as FetchResult
                    CoroutineUtils.logDebug(messageContext, "onDetermineMessageFetchStrategy, logId: " + findLogId(fr.httpResponse))
                    fetching = false
                    failCount = 0
                    updateFetchState(fr, false)
                    val resp = fr.response
                    val fetchType = resp.fetch_type
                    // Stays on polling unless the server returns fetch_type 1 with a non-empty
                    // push_server and the socket is not already connected. Messages are dispatched
                    // on either path.
                    if (fetchType == null || fetchType != 1 || TextUtils.isEmpty(resp.push_server) || wsState.isConnected) {
                        CoroutineUtils.logDebug(messageContext, "onDetermineMessageFetchStrategy, use http, redetermine")
                        dispatchMessages(fr.messages)
                        // For example, a fetch_interval of 0 makes the next strategy check run
                        // after 1000 ms.
                        val nextFetch = if (fetchIntervalMs > 0L) fetchIntervalMs else 1000L
                        scheduleFetch(nextFetch)
                    } else {
                        CoroutineUtils.logDebug(messageContext, "onDetermineMessageFetchStrategy, use ws")
                        dispatchMessages(fr.messages)
                        mainHandler.obtainMessage(2105, resp).sendToTarget()
                    }
                    CoroutineUtils.logInfo(messageContext, "on messages fetch from http, determine strategy: " + resp.fetch_type + ", messages: " + joinMessages(resp))
                }
                is Result.Failure -> {
                    val bz = result.error
                    onFetchError(bz)
                }
            }
        } else if (taskClass is HttpApiFetchTask) {
            when (val result = whatResult.result) {
                is Result.Success -> {
                    val fr = result.value as FetchResult
                    CoroutineUtils.logDebug(messageContext, "onApiSuccess, logId: " + findLogId(fr.httpResponse))
                    fetching = false
                    failCount = 0
                    updateFetchState(fr, false)
                    dispatchMessages(fr.messages)
                    // After a plain HTTP success: while the socket is connecting, keep polling
                    // with rule "2"; in push mode, ask for the strategy again; otherwise poll with
                    // rule "0".
                    if (wsState.stateMachine.state == WsStateMachineClient.WsState.Connecting) {
                        scheduleNextFetch("2")
                    } else if (useWsFetch) {
                        val nextFetch = if (fetchIntervalMs > 0L) fetchIntervalMs else 1000L
                        scheduleFetch(nextFetch)
                    } else {
                        scheduleNextFetch("0")
                    }
                    CoroutineUtils.logInfo(messageContext, "on messages fetch from http, messages: " + joinMessages(fr.response))
                }
                is Result.Failure -> {
                    val bzVar2 = result.error
                    onFetchError(bzVar2)
                }
            }
        } else if (taskClass is WsPayloadItemDecodeTask) {
            when (val result = whatResult.result) {
                is Result.Success -> {
                    val fr = result.value as FetchResult
                    CoroutineUtils.logDebug(messageContext, "onWSPayloadDecoded")
                    // Only message payloads update the cursor, interval and counters. fromWs is
                    // true here, so no RTT or clock offset is derived.
                    if (fr.payloadItem?.getPayloadType() == PayloadItemType.PAYLOAD_TYPE_MSG) {
                        updateFetchState(fr, true)
                    }
                    dispatchMessages(fr.messages)
                    val resp = fr.response
                    // An ack is sent only when the response asks for one, the manager is running,
                    // the socket is connected and a payload item exists. Its body is internal_ext
                    // as UTF-8, or an empty array when internal_ext is null.
                    if (resp.need_ack) {
                        CoroutineUtils.logDebug(messageContext, "need send ack: " + resp.internal_ext)
                        if (isRunning() && wsState.isConnected) {
                            val payloadItem = fr.payloadItem
                            if (payloadItem != null) {
                                val internalExt = fr.response.internal_ext ?: ""
                                val ackTimings = fr.ackTimings
                                // The send time is stamped before the headers are built, so all
                                // four timings travel with the ack.
                                ackTimings.clientSendAckTime = System.currentTimeMillis()
                                val timingHeaders = ArrayList<Header>()
                                timingHeaders.add(Header("client_recv_time", ackTimings.clientRecvTime.toString()))
                                timingHeaders.add(Header("client_start_pack_time", ackTimings.clientStartPackTime.toString()))
                                timingHeaders.add(Header("client_finish_pack_time", ackTimings.clientFinishPackTime.toString()))
                                timingHeaders.add(Header("client_send_ack_time", ackTimings.clientSendAckTime.toString()))
                                CoroutineUtils.logInfo(messageContext, "send ack, payload type: ack, internal_ext: $internalExt")
                                val ackBytes = internalExt.toByteArray(Charsets.UTF_8)
                                wsState.send("none", "ack", ackBytes, timingHeaders, payloadItem.getLogId(), payloadItem.getSeqId())
                            }
                        }
                    }
                    CoroutineUtils.logInfo(messageContext, "on messages fetch from ws, messages: " + joinMessages(resp))
                }
                is Result.Failure -> {
                    val bz = result.error
                    CoroutineUtils.logInfo(messageContext, "ws payload decode failed due to " + bz.message)
                }
            }
        } else if (taskClass is WsHeartbeatTask) {
            // The result itself is not inspected, so each heartbeat task, whatever its outcome,
            // schedules the next heartbeat.
            scheduleHeartbeat()
        }
    }

    override fun getFetchInterval(): Long = fetchIntervalMs
    override fun getLastRequestTime(): Long = lastRequestTime

    /**
     * When isMessageFirstPathUnique is set and the cursor is "0", appends the encoded segment
     * first/ to the fetch URL. Otherwise the URL is returned unchanged.
     */
    fun buildFetchUrl(): String {
        return if (config.isMessageFirstPathUnique && cursor == "0") {
            Uri.parse(config.fetchUrl).buildUpon().appendEncodedPath("first/").build().toString()
        } else {
            config.fetchUrl
        }
    }

    /**
     * Calling this drains ackIds as a side effect. For example, pending ids [5, 7] become ack_ids
     * "5,7" and the list is emptied, so a second call sends no acks.
     */
    fun buildFetchParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["cursor"] = cursor
        // internal_ext is sent only when it is non-empty and the cursor is neither "0" nor blank.
        if (internalExt.isNotEmpty() && !TextUtils.equals(cursor, "0") && !cursor.isBlank()) {
            params["internal_ext"] = internalExt
        }
        params["resp_content_type"] = "protobuf"
        if (fetchTime > 0L) {
            params["fetch_time"] = fetchTime.toString()
        }
        params["parse_cnt"] = parseCount.toString()
        params["recv_cnt"] = recvCount.toString()
        params["last_rtt"] = lastRtt.toString()
        params["support_wrds"] = "1"

        if (ackIds.size > 0) {
            val ackStr = TextUtils.join(",", ackIds)
            params["ack_ids"] = ackStr
            ackIds.clear()
        }
        return params
    }

    /**
     * Returns early on a null or empty list. The whole list goes to the consumer, but only
     * messages with needMonitor() true are queued for acknowledgement.
     */
    fun dispatchMessages(list: List<IMessage>?) {
        if (list == null || list.isEmpty()) return

        val filtered = ArrayList<IMessage>()
        for (msg in list) {
            if (msg.needMonitor()) {
                filtered.add(msg)
            }
        }

        val ids = filtered.map { msg: IMessage -> msg.messageId }
        ackIds.addAll(ids)
        messageContext.messageConsumer.consume(list)
    }

    /**
     * Applies a response. A null cursor becomes "", a null interval becomes 1000 and a missing now
     * becomes local time. internalExt comes from the im-internal_ext header, matched
     * case-insensitively, and falls back to the body field when no such header exists.
     */
    fun updateFetchState(fetchResult: FetchResult, fromWs: Boolean) {
        val resp = fetchResult.response
        cursor = resp.cursor ?: ""
        fetchIntervalMs = resp.fetch_interval ?: 1000L
        fetchTime = resp.now ?: System.currentTimeMillis()

        var ext: String? = null
        val httpResponse = fetchResult.httpResponse
        // HTTP results carry headers on httpResponse and websocket results carry them on
        // payloadItem. The first matching header wins.
        val headers: Iterable<Header>? = if (httpResponse != null) {
            httpResponse.headers
        } else {
            fetchResult.payloadItem?.headers
        }

        if (headers != null) {
            for (h in headers) {
                if ("im-internal_ext".equals(h.key, ignoreCase = true)) {
                    ext = h.value
                    break
                }
            }
        }
        if (ext == null) {
            ext = fetchResult.response.internal_ext
        }
        internalExt = ext ?: ""

        val list = resp.messages
        recvCount = (list?.size ?: 0).toLong()
        parseCount = fetchResult.messages.size.toLong()
        // For example, a heartbeat_duration of null or 5 gives 10 seconds, and 30 gives 30
        // seconds.
        heartbeatIntervalSec = maxOf(10L, resp.heartbeat_duration ?: 0L)

        // Only HTTP results measure RTT and the clock offset. Example: start 1000, now 1400 and
        // server now 2000 give lastRtt 400 and gap 400 / 2 + 2000 - 1400 = 800.
        if (!fromWs) {
            val now = System.currentTimeMillis()
            lastRtt = now - requestStartTime
            val serverTimeGap = (now - requestStartTime) / 2 + resp.now - now
            messageContext.updateServerGap(serverTimeGap, true)
        }
    }

    /**
     * In push mode the retry waits failCount x 1000 ms for up to three failures (1000, 2000,
     * 3000), then 5000. In polling mode it retries with rule "0" after the normal interval.
     */
    fun onFetchError(error: Exception) {
        CoroutineUtils.logInfo(messageContext, "onApiError: ${error.message}")
        fetching = false
        failCount++
        lastRtt = -1L
        recvCount = 0L
        parseCount = 0L
        if (useWsFetch) {
            scheduleFetch(if (failCount > 3) 5000L else failCount * 1000L)
        } else {
            scheduleNextFetch("0")
        }
    }

    /**
     * Posts a strategy check (2104) after the delay and cancels any pending connect timeout. It
     * does nothing when the manager is stopped, the socket is connected, or a 2103 or 2104 is
     * already pending, so at most one fetch is ever queued.
     */
    fun scheduleFetch(delay: Long) {
        if (!isRunning()) return
        if (wsState.isConnected) return
        if (!mainHandler.hasMessages(2103) && !mainHandler.hasMessages(2104)) {
            cancelWsFallbackTimer()
            CoroutineUtils.logInfo(messageContext, "redetermineMessageFetchStrategy, delay: $delay")
            mainHandler.sendEmptyMessageDelayed(2104, delay)
        }
    }

    /**
     * Uses the same guards as scheduleFetch but posts an HTTP fetch (2103) with the given rule
     * after fetchIntervalMs, or after 1000 ms when that is 0 or less.
     */
    fun scheduleNextFetch(rule: String) {
        if (!isRunning()) return
        if (wsState.isConnected) return
        if (!mainHandler.hasMessages(2103) && !mainHandler.hasMessages(2104)) {
            CoroutineUtils.logInfo(messageContext, "start next fetch with rule $rule")
            val delay = if (fetchIntervalMs > 0L) fetchIntervalMs else 1000L
            val msg = mainHandler.obtainMessage(2103, rule)
            mainHandler.sendMessageDelayed(msg, delay)
        }
    }

    /**
     * Replaces any pending heartbeat, so only one timer exists. An interval of 10 seconds
     * schedules it 10000 ms ahead.
     */
    fun scheduleHeartbeat() {
        if (!isRunning()) return
        CoroutineUtils.logInfo(messageContext, "trigger heartbeat timer")
        if (mainHandler.hasMessages(2108)) {
            mainHandler.removeMessages(2108)
        }
        val msg = mainHandler.obtainMessage(2108)
        mainHandler.sendMessageDelayed(msg, heartbeatIntervalSec * 1000L)
    }

    /**
     * Removes the pending connect timeout. It is called before a new timeout is armed and whenever
     * a strategy check is scheduled.
     */
    fun cancelWsFallbackTimer() {
        if (mainHandler.hasMessages(2111)) {
            mainHandler.removeMessages(2111)
        }
    }

    fun disconnectWs(reason: String) {
        CoroutineUtils.logInfo(messageContext, "disconnect ws due to $reason")
        wsState.disconnect(reason)
    }

    fun isRunning(): Boolean = messageContext.isRunning()
}

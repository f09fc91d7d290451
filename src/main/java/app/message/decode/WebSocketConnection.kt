/*
 * Connects the message SDK's WsClientFactory to a host-provided WebSocket channel. connect copies
 * the caller's params and adds token entries, then registers a channel. Its status callbacks
 * become connect and disconnect notifications plus stats reports, and incoming frames become
 * PayloadItem values passed to the caller's WsListener. The returned WsConnection keeps the
 * channel from that call and builds outbound frames. The fields wsChannel and wsListener hold the
 * latest connection, and the close and error callbacks of an older channel check wsChannel so they
 * do not tear down or notify for a newer one.
 */
package app.message.decode

import app.sdk.message.LiveWsManager
import android.content.Context
import android.text.TextUtils
import app.common.util.ValueProvider
import app.core.ServiceLocator
import app.live.room3.channel.ChannelManager
import app.live.room3.channel.ChannelState
import app.live.room3.channel.MessageFrame
import app.live.room3.channel.WsChannel
import app.live.room3.channel.WsChannelListener
import app.ui.util.ConnectStatusEvent
import app.logging.LogUtils
import app.ui.util.MessageUtils
import app.websocket.Header
import app.websocket.WsClientFactory
import app.websocket.WsConnection
import app.websocket.WsListener
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.ss.ugc.live.sdk.message.data.PayloadItem
import com.ss.ugc.live.sdk.message.data.PayloadItemType
import org.json.JSONObject

/**
 * Each supplier is read when it is needed: tokenParams and roomTagSupplier once per connect,
 * roomIdSupplier on each stats report, and appBackgroundSupplier on each send.
 */
internal class WebSocketConnection(
    private val applicationContext: Context,
    private val tokenParams: ValueProvider<Map<String, String>>,
    private val roomIdSupplier: ValueProvider<Long>,
    private val roomTagSupplier: ValueProvider<String>,
    private val appBackgroundSupplier: ValueProvider<Boolean>
) : WsClientFactory {

    /**
     * Copies each header map entry into a Header. A null header map gives an empty list. The
     * frame's timestamp is carried over as receiveTime.
     */
    private fun toPayloadItem(frame: MessageFrame): PayloadItem? {
        val headers = mutableListOf<Header>()
        frame.headers?.forEach {
            headers.add(Header(it.key, it.value))
        }
        return PayloadItem(
            frame.type, frame.payloadEncoding, frame.bytes(),
            headers, frame.logId, frame.seqId
        ).apply { receiveTime = frame.timestamp }
    }

    /**
     * Replaced on every connect, so it always points at the most recently registered channel.
     */
    private var wsChannel: WsChannel? = null
    /**
     * Set to null once a disconnect has been delivered or the connection is closed, so
     * disconnect() cannot notify the same listener a second time.
     */
    private var wsListener: WsListener? = null
    /**
     * One reporter is shared by all connects, and its tag is reset at the start of each connect.
     */
    private val statsReporter = ConnectStatusEvent()
    override fun connect(url: String, params: Map<String, String>, onWSListener: WsListener): WsConnection {
        statsReporter.tag = roomTagSupplier.get()
        statsReporter.reportStartTime()
        // Copied so the extra token entries never modify the caller's map.
        val newParams = HashMap(params)
        val tempTokenParams = tokenParams.get();
        // 过滤掉key或value为空的
        val validTokenEntries = tempTokenParams.filter { it.key.isNotEmpty() && it.value.isNotEmpty() }
        // 查找 X-Tt-Token header（不区分大小写）
        val tokenHeaderKey = validTokenEntries.keys.find { it.equals("X-Tt-Token", ignoreCase = true) }
        // Example: the token map {"x-tt-token":"abc","sdk-version":""} adds im-x-tt-token=abc. The
        // sdk-version entry is dropped by the empty-value filter.
        tokenHeaderKey?.let { key ->
            newParams["im-x-tt-token"] = validTokenEntries[key] ?: ""
        }
        // 查找 sdk-version header（不区分大小写）
        val sdkVersionHeaderKey = validTokenEntries.keys.find { it.equals("sdk-version", ignoreCase = true) }
        sdkVersionHeaderKey?.let { key ->
            newParams["im-sdk-version"] = validTokenEntries[key] ?: ""
        }
        // Read from the original params. It is null when absent and is passed as-is to every stats
        // report.
        val compressMode = params.get("compress")
        wsListener = onWSListener
        // Captured by the listener but assigned only after registerWsChannel returns, so the
        // callbacks compare against the channel this call created.
        var ownChannel: WsChannel? = null
        wsChannel = ServiceLocator.getService(IHostNetwork::class.java).registerWsChannel(applicationContext, url, newParams, object : WsChannelListener {
            // True only between this channel's CONNECTED state and its next CONNECTING, CLOSED or
            // ERROR state.
            var connected = false
            override fun onStatusChanged(state: ChannelState?, connectJson: JSONObject?) {
                when (state) {
                    ChannelState.CONNECTING -> {
                        connected = false
                    }
                    ChannelState.CONNECTED -> {
                        connected = true
                        statsReporter.reportConnectSuccess(roomIdSupplier.get(), compressMode)
                        LogUtils.debug("WebSocketConnection", "ws connect success")
                        // Reads the wsChannel field at callback time, which is the current channel
                        // and not necessarily this listener's own channel.
                        ChannelManager.getInstance().onChannelConnect(wsChannel)
                        onWSListener.onConnected()
                    }
                    ChannelState.CLOSED -> {
                        // A close that carries a non-empty "error" is reported with status -4. A
                        // close without one is not reported.
                        if (connectJson != null) {
                            val error = connectJson.optString("error", "")
                            if (!TextUtils.isEmpty(error)) {
                                statsReporter.reportConnectStatus(
                                    roomIdSupplier.get(),
                                    -4,
                                    error,
                                    compressMode
                                )
                            }
                        }
                        LogUtils.debug("WebSocketConnection", "ws connect closed, before ws connected: $connected")
                        // A close that arrives before CONNECTED only logs. No channel is closed
                        // and no listener is notified.
                        if (connected) {
                            ownChannel?.close()
                            // Identity check: if a newer connect has replaced wsChannel, this
                            // older channel only closes itself and leaves the manager and listener
                            // alone.
                            if (wsChannel === ownChannel) {
                                ChannelManager.getInstance().clear()
                                onWSListener.onDisconnected("close")
                                wsListener = null
                            }
                        }
                        connected = false
                    }
                    ChannelState.ERROR -> {
                        var errorDesc = "unknow"
                        var errorCode = 0
                        if (connectJson != null) {
                            // error_code defaults to -3 when the JSON lacks it. With no JSON at
                            // all the code stays 0 and the description stays "unknow".
                            errorCode = connectJson.optInt("error_code", -3)
                            errorDesc = connectJson.toString()
                            val error = connectJson.optString("error", "")
                            val channelType = connectJson.optInt("channel_type")
                            val type = connectJson.optInt("type", 1)
                            // Example: {"channel_type":1} with no type or error gives type 1 by
                            // default, so the event is ignored completely, with no report, close
                            // or notification.
                            if (channelType == 1 && type == 1 && TextUtils.isEmpty(error)) {
                                return
                            }
                            if (!TextUtils.isEmpty(error)) {
                                errorDesc = error
                            }
                        }
                        // The description is trimmed before comparison. A match is reported as a
                        // skip, and everything else as a connect status with the error code.
                        if ("internet is down, skip...".equals(errorDesc.trim())) {
                            statsReporter.reportSkip(roomIdSupplier.get(), "melveren no internet check")
                        } else {
                            statsReporter.reportConnectStatus(
                                roomIdSupplier.get(),
                                errorCode,
                                errorDesc,
                                compressMode
                            )
                        }
                        LogUtils.debug("WebSocketConnection", "ws connect failed, reason: $errorDesc")
                        // Unlike CLOSED, an error tears the channel down even if it never
                        // connected.
                        ownChannel?.close()
                        if (wsChannel === ownChannel) {
                            ChannelManager.getInstance().clear()
                            onWSListener.onDisconnected(errorDesc)
                            wsListener = null
                        }
                        connected = false
                    }
                    null -> {}
                }
            }

            override fun onMessage(liveWsMessage: MessageFrame) {
                try {
                    // The raw frame goes to ChannelManager before the listener sees the converted
                    // item. Uplink items go to onUplink and all other types go to onPayload.
                    toPayloadItem(liveWsMessage)?.run {
                        ChannelManager.getInstance().onMessage(liveWsMessage)
                        if (payloadType == PayloadItemType.PAYLOAD_TYPE_UPLINK) {
                            LogUtils.debug("WebSocketConnection", "ws uplink packet received")
                            onWSListener.onUplink(this)
                        } else {
                            onWSListener.onPayload(this)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are logged and swallowed, so one bad frame does not break the
                    // channel callback.
                    LogUtils.debug("WebSocketConnection", "ws message handling failed: $e")
                }
            }
        })
        ownChannel = wsChannel
        // The connection object is also published through LiveWsManager before it is returned.
        return object : WsConnection {
            /**
             * Fixed when the connection is created. A later connect changes wsChannel but not this
             * value.
             */
            private val channel = wsChannel

            override fun send(payloadItem: PayloadItem) {
                // Items sent while the channel is not connected are dropped without any error.
                if (channel?.isConnected != true) {
                    return
                }
                // Items of type "msg" are reported but are still sent.
                if (TextUtils.equals(payloadItem.payloadType.type, "msg")) {
                    MessageUtils.reportIllegalPayloadItem()
                }
                val isBackground = appBackgroundSupplier.get()
                // Receives a foreground flag, which is the inverse of appBackgroundSupplier.
                MessageUtils.updatePayloadItem(payloadItem, !isBackground)
                MessageFrame.Builder.create(10001)
                    .run {
                        logId = payloadItem.logId
                        seqId = payloadItem.seqId
                        // send uses cmd 1 and copies the headers. receive builds the same frame
                        // with cmd 20146 and no headers.
                        cmd = 1
                        version = 1
                        payload = payloadItem.payload
                        payloadType = payloadItem.payloadType.type
                        payloadEncoding = payloadItem.payloadEncoding
                        direction = 2
                        payloadItem.headers?.forEach {
                            addHeader(it.key.orEmpty(), it.value.orEmpty())
                        }
                        val frame = build()
                        channel!!.send(frame, null)
                    }
            }

            /**
             * Only uplink-type items produce a reply frame. All other items are ignored.
             */
            override fun receive(payloadItem: PayloadItem) {
                if (channel?.isConnected != true) {
                    return
                }
                if (payloadItem.payloadType == PayloadItemType.PAYLOAD_TYPE_UPLINK) {
                    MessageFrame.Builder.create(10001)
                        .run {
                            logId = payloadItem.logId
                            seqId = payloadItem.seqId
                            cmd = 20146
                            version = 1
                            payload = payloadItem.payload
                            payloadType = payloadItem.payloadType.type
                            payloadEncoding = payloadItem.payloadEncoding
                            direction = 2
                            val frame = build()
                            channel!!.send(frame, null)
                        }
                }
            }

            override val isWsConnected: Boolean
                get() = channel?.isConnected == true

            /**
             * Clears the manager and listener but does not call onDisconnected itself, unlike
             * disconnect().
             */
            override fun close() {
                ChannelManager.getInstance().clear()
                channel?.close()
                wsListener = null
            }
        }.also { LiveWsManager.getInstance().connection = it }
    }

    /**
     * Acts on the current wsChannel. The listener is notified only if no earlier teardown has
     * already cleared it.
     */
    fun disconnect(reason: String) {
        LogUtils.debug("WebSocketConnection", "ws disconnected, reason: $reason")
        ChannelManager.getInstance().clear()
        wsChannel?.close()
        wsListener?.onDisconnected(reason)
        wsListener = null
    }
}

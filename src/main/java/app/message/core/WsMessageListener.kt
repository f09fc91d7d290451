/*
 * Turns WebSocket events into actions on a MessageSyncManager, whose fields it changes and whose
 * main handler it posts to. On connect it starts heartbeats; on disconnect or a server close it
 * falls back to fetching at once. Message and heartbeat payloads are passed on as handler messages
 * rather than handled here.
 */
package app.message.core

import app.common.util.CoroutineUtils
import app.websocket.WsListener
import com.ss.ugc.live.sdk.message.data.PayloadItem
import com.ss.ugc.live.sdk.message.data.PayloadItemType

internal class WsMessageListener(private val connection: MessageSyncManager)
  : WsListener {
  override fun onUplink(payloadItem: PayloadItem) {
  }

  override fun onConnected() {
    CoroutineUtils.logInfo(connection.messageContext,"on ws connected")
    // Ack ids are emptied so the new connection starts with an empty set.
    connection.ackIds.clear()
    connection.mainHandler.removeMessages(2103)
    connection.mainHandler.removeMessages(2104)
    connection.cancelWsFallbackTimer()
    connection.scheduleHeartbeat()
  }

  override fun onDisconnected(reason: String) {
    CoroutineUtils.logInfo(connection.messageContext,"on ws disconnected, reason: $reason")
    if (connection.mainHandler.hasMessages(2108)) {
      connection.mainHandler.removeMessages(2108)
    }
    connection.cancelWsFallbackTimer()
    // A delay of 0 asks for a fetch right away, since the socket no longer delivers messages.
    connection.scheduleFetch(0)
  }

  override fun onPayload(payloadItem: PayloadItem) {
    // Payloads arriving while the manager is not running are dropped without logging.
    if (!connection.isRunning()) {
      return
    }
    CoroutineUtils.logInfo(connection.messageContext,"on ws message received, payload type: ${payloadItem.payloadType.type}")
    when (payloadItem.payloadType) {
      PayloadItemType.PAYLOAD_TYPE_ACK -> {
      }
      PayloadItemType.PAYLOAD_TYPE_MSG -> {
        connection.lastRequestTime = System.currentTimeMillis()
        payloadItem.receiveTime = System.currentTimeMillis()
        // The payload travels as the handler message's obj under code 2107, so processing runs on
        // the handler's thread.
        connection.mainHandler.obtainMessage(2107, payloadItem).sendToTarget()
      }
      PayloadItemType.PAYLOAD_TYPE_UPLINK -> {
      }
      PayloadItemType.PAYLOAD_TYPE_HEARTBEAT -> {
        connection.mainHandler.obtainMessage(2109, payloadItem).sendToTarget()
      }
      PayloadItemType.PAYLOAD_TYPE_CLOSE -> {
        // The socket is closed locally before fetching, so the two paths do not both deliver
        // messages.
        connection.disconnectWs("server close")
        connection.scheduleFetch(0)
      }
      else -> {
      }
    }
  }

}

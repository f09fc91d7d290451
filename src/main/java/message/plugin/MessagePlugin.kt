/*
 * A plugin both decodes and receives messages, matched by method string or int type; heartbeat
 * packet changes default to nothing.
 */
package message.plugin

import app.cache.message.HeartbeatPacket
import app.message.decoder.MessageDecoder
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

interface MessagePlugin : MessageDecoder, OnMessageListener {
  fun pluginMessageMethod(): String

  fun pluginMessageIntType(): Int

  fun needPluginMessageEnqueue(): Boolean

  fun processHeartbeatPacket(heartbeatPacketBuilder: HeartbeatPacket.HeartbeatPacketBuilder) = Unit
}

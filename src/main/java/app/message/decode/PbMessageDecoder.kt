package app.message.decode

import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.cache.message.MessagePacket
import app.core.ServiceLocator
import app.live.datacenter.util.MessageClassRegistry
import app.live.message.BaseMessage
import app.logging.LogUtils
import app.message.decoder.MessageDecoder
import com.bytedance.android.live.network.api.INetworkService
import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * Decodes one protobuf message packet of the room's message stream into its message model: the
 * packet's method names the model class (MessageClassRegistry), and the network service's proto
 * decoder of that class reads the payload. A method with no class, an empty payload or a failed
 * decode gives null. `anchor` tells whether the manager belongs to the anchor's side.
 * Its users: app.calnevio.manager.MessageManager (its message decoder and host-ack
 * tracker) and the decode tasks that call MessageDecoder.decode.
 */
class PbMessageDecoder(val anchor: Boolean) : MessageDecoder {
    override fun decode(sdkMessage: MessagePacket): IMessage? {
        val method = sdkMessage.method
        val payload = sdkMessage.payload
        if (method.isNullOrEmpty() || payload == null || payload.size < 1) {
            return null
        }
        val messageClass = MessageClassRegistry.getMessageClass(method) ?: return null
        return try {
            val decoder = ServiceLocator.getService(INetworkService::class.java).getProtoDecoder(messageClass)
                ?: return null
            val message = decoder.decode(ProtoReader2(payload.toByteArray()))
            (message as? BaseMessage)?.apply { setReceiveTime(System.currentTimeMillis()) } ?: (message as? IMessage)
        } catch (e: Exception) {
            LogUtils.info("PbMessageDecoder", "decode $method failed: ${e.message}")
            null
        }
    }
}

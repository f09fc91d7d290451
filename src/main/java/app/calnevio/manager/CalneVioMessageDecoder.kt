/*
 * Turns a received websocket MessageFrame into decoded IMessage objects. The frame is copied into
 * a PayloadItem, its payload is gunzipped when marked gzip, and the bytes are parsed as a
 * MessageResponse. Each contained message goes through the injected MessageDecoder and is stamped
 * with its source, method, receive time and batch decode timing. When the response carries
 * internal_ext, that string is either sent back as a host-ack frame or appended to the ack list
 * passed in.
 */
package app.calnevio.manager

import app.cache.message.MessageResponse
import app.common.util.LocalTestUtils
import app.live.message.BaseMessage
import app.sdk.message.LiveWsManager
import app.live.room3.channel.MessageFrame
import app.message.decoder.MessageDecoder
import app.ui.util.GzipUtils
import app.logging.LogUtils
import app.ui.util.MessageUtils
import app.websocket.Header
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.data.PayloadItem
import com.ss.ugc.live.sdk.message.data.PayloadItemType
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Frame headers are copied as Header pairs, and null headers give an empty list.
 */
private fun buildPayloadItemFromFrame(frame: MessageFrame): PayloadItem {
    val headers = mutableListOf<Header>()
    frame.headers?.forEach { (name, value) ->
        headers.add(Header(name, value))
    }

    return PayloadItem(
        frame.type,
        frame.payloadEncoding,
        frame.bytes(),
        headers,
        frame.logId,
        frame.seqId
    ).also {
        LogUtils.info("garvinia_msg", "ws packet received, payload type is ${it.payloadType.type}, logId: ${it.logId}")
    }
}

// Payload bytes of the item, gzip-decompressed when the item is marked as gzip
private fun PayloadItem?.payloadRaw(): ByteArray = if (this != null) {
    val originPayload = payload
    if (MessageUtils.getCompressType(this) == "gzip") {
        GzipUtils.decompress(originPayload)
    } else {
        originPayload
    }
} else {
    ByteArray(1)
}

/**
 * Any decoding Exception is swallowed and gives null, which decode turns into an empty result
 * list.
 */
private fun PayloadItem.buildResponse(): MessageResponse? = payloadRaw().run {
    try {
        MessageResponse.ADAPTER.decode(this)
    }catch (t : Exception){
        null
    }
}


internal class CalneVioMessageDecoder(private val messageDecoder: MessageDecoder, private val calneVioMessageAckList: MutableList<String>) : app.message.core.MessageDecoder<MessageFrame> {


    override fun decode(data: MessageFrame): MutableList<IMessage>? {
        val frame = data
        return frame.toPayloadItem()?.buildResponse()?.run {
            mutableListOf<IMessage>().also { list ->

                if(!this.messages.isNullOrEmpty()){
                    // Debug logging runs on the main thread only when both the setting and the
                    // local-test check are true.
                    if(LiveConfigSettingKeys.HOST_WS_MESSAGE_DEBUG_ENABLE.value && LocalTestUtils.isLocalTest2()){
                        AndroidSchedulers.mainThread().scheduleDirect(CalneVioMessageLogger(this))
                    }
                    // One start/end pair is measured over the whole batch, so every message in the
                    // list gets the same two timestamps.
                    val startTime = System.currentTimeMillis()
                    messages.forEach { m ->
                        m.timestamp = now
                        m.fromHttp = false
                        // Messages the decoder returns null for are dropped, so the list can be
                        // shorter than messages.
                        messageDecoder.decode(m)?.let { message ->
                            (message as? BaseMessage)?.setMessageFrom(2)
                            message.messageMethod = m.method
                            message.receiveTime = frame.receiveTime
                            list.add(message)
                        }
                    }
                    val endTime = System.currentTimeMillis()
                    list.forEach { m ->
                        m.decodeStartTime = startTime
                        m.decodeEndTime = endTime
                    }
                }
                // The ack step runs even when messages is null or empty, as long as internal_ext
                // is present.
                internal_ext?.let {
                    LiveWsManager.getInstance().apply {
                        if (isConnected()) {
                            val ackFrame = MessageFrame.Builder.create(10001).apply {
                                seqId = frame.logId
                                // Inside apply, seqId is the builder's value just set, so logId
                                // and seqId both end up equal to frame.logId.
                                logId = seqId
                                cmd = 1
                                version = 1
                                payload = it.toByteArray(Charsets.UTF_8)
                                payloadType = PayloadItemType.PAYLOAD_TYPE_HOST_ACK.type
                                payloadEncoding = "none"
                                direction = 2
                            }.build()
                            LiveWsManager.getInstance().sendMessage(ackFrame, null)
                        } else {
                            // When there is no connection, the ack string is kept in the list
                            // shared with the constructor's caller instead of being sent.
                            calneVioMessageAckList.add(it)
                        }
                    }
                }
            }
        } ?: mutableListOf()
    }
}



internal fun MessageFrame.toPayloadItem(): PayloadItem? = buildPayloadItemFromFrame(this)

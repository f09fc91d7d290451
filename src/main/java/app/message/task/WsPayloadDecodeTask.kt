/*
 * Decodes one websocket payload item. The connection config unpacks the raw bytes, which are
 * parsed as a MessageResponse. Each message is then decoded into an IMessage, and the list is
 * returned in a FetchResult that keeps the payload item and timings.
 */
package app.message.task

import app.cache.handler.Result
import app.cache.message.FetchResult
import app.cache.message.MessageResponse
import app.message.decoder.MessageDecoder
import app.message.config.ConnectionConfig
import app.task.dispatch.AbstractTask
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.data.PayloadItem

/**
 * websocket收到[PayloadItem]的解码任务
 * 接受ws连接的解码配置[wsPayloadCompressStrategy]类来将数据进行解码
 * 得到[MessageResponse]后将其解码为[FetchResult]
 */
internal class WsPayloadDecodeTask(
    private val messageDecoder: MessageDecoder,
    private val wsPayloadCompressStrategy: ConnectionConfig
) : AbstractTask<PayloadItem, FetchResult>(WsPayloadItemDecodeTask) {

    override fun execute(params: PayloadItem) {
        // Marks the start of the whole decode, including unpacking, and is stored as the result's
        // decodeStartTime.
        val decodeStart = System.currentTimeMillis()
        val bytes: ByteArray = wsPayloadCompressStrategy.decode(params)
        val response = MessageResponse.ADAPTER.decode(bytes)
        val decodeStart2: Long
        val decodeEnd2: Long
        val messages = mutableListOf<IMessage>().apply {
            decodeStart2 = System.currentTimeMillis()
            response.messages?.forEach { message ->
                message.timestamp = response.now
                message.fromHttp = false
                // Messages that decode to null are dropped; kept ones take the payload's receive
                // time.
                messageDecoder.decode(message)?.apply {
                    this.messageMethod = message.method
                    this.receiveTime = params.receiveTime
                    add(this)
                }
            }
            decodeEnd2 = System.currentTimeMillis()
            // These per-message times cover only the decoding loop, not unpacking or response
            // parsing.
            forEach { message ->
                message.decodeStartTime = decodeStart2
                message.decodeEndTime = decodeEnd2
            }
        }
        val result = FetchResult(response, messages).apply {
            this.payloadItem = params
            timings.receiveTime = params.receiveTime
            timings.decodeStartTime = decodeStart
            // Taken last, so the result's timings span the full execution.
            timings.decodeEndTime = System.currentTimeMillis()
        }
        complete(Result.Success(result))
    }

}

package app.calnevio.manager

import app.cache.message.MessagePacket
import app.cache.message.MessageResponse
import app.live.room3.channel.MessageFrame
import app.message.decoder.MessageDecoder
import com.ss.ugc.live.sdk.message.data.IMessage
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalneVioMessageDecoderTest {
    private class TimedMessage : IMessage {
        var received = 0L
        override fun getIntType() = 0
        override fun getMessageId() = 1L
        override fun getPriority() = 0
        override fun needMonitor() = false
        override fun setReceiveTime(receiveTime: Long) {
            received = receiveTime
        }
    }

    @Test
    fun messagesTakeTheTimeTheFrameWasReceived() {
        val packet = MessagePacket("WebcastChatMessage", ByteString.EMPTY, 1L, 0, 0L)
        val response = MessageResponse(listOf(packet), "", 0L, 0L, null, 0, emptyMap(), 0L, false, "", ByteString.EMPTY)
        val frame = MessageFrame.Builder.create(1).apply {
            payload = MessageResponse.ADAPTER.encode(response)
            payloadType = "msg"
            payloadEncoding = "pb"
        }.build()
        frame.receiveTime = 1234L
        val decoder = object : MessageDecoder {
            override fun decode(sdkMessage: MessagePacket): IMessage = TimedMessage()
        }

        val messages = CalneVioMessageDecoder(decoder, mutableListOf()).decode(frame)!!

        assertEquals(1234L, (messages.single() as TimedMessage).received)
    }
}

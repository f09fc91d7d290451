package app.gift.tray2

import app.calnevio.MessageConsumer
import app.gift.tray.BasicMessage
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A placeholder head that its listener takes out of the queue while consuming it leaves the next
 * message queued.
 */
@RunWith(RobolectricTestRunner::class)
class MessageQueue2Test {
    @Test
    fun theNextMessageStaysWhenTheListenerTakesThePlaceholderOut() {
        val queue = MessageQueue2()
        val next = GiftMessage(2L, 2L)
        queue.messageQueue.add(BasicMessage(1L, 1L))
        queue.messageQueue.add(next)
        queue.primaryListener = MessageConsumer { queue.messageQueue.remove(it as GiftMessage); true }

        queue.processQueueHead(2)

        assertEquals(listOf(next), queue.messageQueue)
    }
}

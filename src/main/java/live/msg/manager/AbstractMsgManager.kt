/*
 * Base for managers that keep a queue of pending messages and hand them to one registered
 * consumer, with a delayed timeout message as a fallback trigger. The subclass builds the queue
 * through createQueue, and this manager listens to it so that onNewMessage asks the consumer to
 * consume everything. The enabled flag gates notifyConsumeMessage, pollNextMessage and
 * sendTimeoutMessage, which only log the stored reason while it is false. Timeouts go through a
 * WeakHandler, come back to handleMsg and reach the consumer's onConsume. release turns enabled
 * on, empties the queue, drops the consumer and removes every pending handler message.
 */
package live.msg.manager

import android.os.Message
import app.common.util.LocalTestUtils
import app.gift.message3.GiftMsgLog
import com.bytedance.common.utility.collection.WeakHandler
import live.gift.consume.report.ErrorCode
import live.gift.consume.report.ErrorInfo
import live.gift.consume.report.GiftRecorderManager
import app.gift.queue.MsgListener
import app.gift.queue.MsgQueue

abstract class AbstractMsgManager<T> :
    WeakHandler.IHandler,
    MsgListener, MsgManager<T> {

    // use for timeout message
    private val handler: WeakHandler = WeakHandler(this)
    //what 2
    private val what: Int = 2
    var tag = "BaseMsgManager"
        set(tag) {
            field = tag
        }
    /**
     * createQueue runs while the base class is being built, before subclass initializers, so it
     * must not read subclass fields.
     */
    val queue: MsgQueue<T> = createQueue().also { it.addListener(this) }

    abstract fun createQueue(): MsgQueue<T>

    override fun clear() {
        queue.clear()
    }

    override fun disable(reason: String) {
        // Stores the reason with enabled set to true, then prompts the consumer to drain the
        // queue.
        changeEnableState(true, reason)
        notifyConsumeMessage()
    }

    /**
     * -1 means no consumer is registered; the value is copied into arg1 of timeout messages and
     * passed to consumeAll.
     */
    private var consumerType = -1
    private var messageConsumer: MsgConsumer? = null

    override fun registerConsumer(consumer: MsgConsumer, type: Int) {
        GiftMsgLog.logDebug(tag, "registerConsumer $consumer type $type")
        // Only one consumer is kept, so a second registration replaces the first.
        consumerType = type
        messageConsumer = consumer
    }

    private fun unregisterConsumer() {
        GiftMsgLog.logDebug(tag, "unregisterConsumer ")
        consumerType = -1
        messageConsumer = null
    }


    override fun pollNextMessage(): T? {
        // Returns null while disabled, even if the queue still holds messages.
        if (!enabled) {
            GiftMsgLog.logInfo(tag, "MsgManager is disabled,pollNextMessage return null $disableReason")
            return null
        }
        return queue.pollFirst()
    }

    override fun onNewMessage() {
        notifyConsumeMessage()
    }


    override fun size(): Int {
        return queue.size()
    }

    override fun sendTimeoutMessage(delay: Long, msgId: String) {
        if (!enabled) {
            GiftMsgLog.logInfo(tag, "notifyConsumeMessageWhenTimeout MsgManager is disabled,reason:$disableReason")
            return
        }

        val message = Message.obtain()
        message.what = what
        // The consumer type is captured when the timeout is sent, not when it fires.
        message.arg1 = consumerType
        message.obj = msgId
        //replace new message, so old timeout message will be cleared
        removeTimeoutMessages()
        handler.sendMessageDelayed(message, delay)
    }

    override fun handleMsg(msg: Message?) {
        if (msg?.what == what) {
            consumeMessage(msg)
        }
    }

    override fun removeTimeoutMessages() {
        handler.removeMessages(what)
    }


    open fun consumeMessage(msg: Message?) {
        // With no consumer registered, a timeout that fires is dropped.
        messageConsumer?.onConsume(msg)
    }

    /**
     * notify the consumer to consume the queued messages.
     */
    open fun notifyConsumeMessage() {
        if (!enabled) {
            GiftMsgLog.logInfo(tag, "notifyConsumeMessage MsgManager is disabled,reason:$disableReason")
            return
        }
        consumeAll(consumerType)
    }

    private fun consumeAll(type: Int) {
        messageConsumer?.consumeAll(type)
        // The error is reported on every notify made while no consumer is registered.
        if (messageConsumer == null) {
            GiftRecorderManager.reportConsumeError(
                "110",
                "$tag $this ERROR!!! messageConsumer is null!!!!",
                "-1",
                ErrorInfo(ErrorCode.NO_CONSUMER, "$tag consumer is null")
            )
        }
    }

    private var enabled: Boolean = true
    private var disableReason: String = ""

    override fun changeEnableState(enabled: Boolean, reason: String) {
        this.enabled = enabled
        disableReason = reason
        // The flag and reason are already stored when this throws in local test builds.
        if (disableReason.isEmpty() && LocalTestUtils.isLocalTest2()) {
            throw IllegalArgumentException("change enable state queue must have a reason!")
        }
        GiftMsgLog.logInfo(tag, "Enable Changed:$enabled reason:$disableReason")

    }

    override fun release() {
        changeEnableState(true, "turn true from release")
        clear()
        unregisterConsumer()
        handler.removeCallbacksAndMessages(null)
    }

}

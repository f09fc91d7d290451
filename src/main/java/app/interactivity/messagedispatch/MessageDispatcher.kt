/*
 * Queues message cards and, on flush, sends a copy of the queue as one batch to a background
 * thread from ProcessThreadProvider. That thread processes each card with the text config, then
 * posts the batch to uiHandler to be rendered in order. Callers fill pendingMessages, then call
 * flush.
 */
package app.interactivity.messagedispatch

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bytedance.common.utility.collection.WeakHandler
import app.card.CardBase
import live.message.config.TextMessageConfig
import app.live.message.BaseMessage
import java.util.LinkedList
import com.meituan.robust.ChangeQuickRedirect

class MessageDispatcher(
    textMessageConfig: TextMessageConfig,
    uiHandler: Handler,
    rendFunc: (CardBase<out BaseMessage>) -> Unit
) {

    val pendingMessages = LinkedList<CardBase<out BaseMessage>>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    private val config = textMessageConfig
    private val uiHandler = uiHandler
    private val renderFunction = rendFunc

    private var workerHandler: Handler? = null
    private var workerThread: HandlerThread? = null

    // Processes a batch on the worker thread, then renders it on the UI thread.
    private val messageHandlerCallback = object : WeakHandler.IHandler {
        override fun handleMsg(msg: Message) {
            // 10086 is the code flush uses, so any other message is ignored.
            if (msg.what == 10086) {
                val deque = msg.obj as LinkedList<CardBase<out BaseMessage>>
                deque.forEach {
                    ProcessThreadProvider.process(it, config)
                }
                uiHandler.post {
                    deque.forEach(renderFunction)
                }
            }
        }
    }

    fun flush() {
        var target = workerHandler
        var thread = workerThread
        // Rebuilds the handler when none exists yet or its thread has quit, for example after
        // stopThread.
        if (target == null || thread == null || thread.isAlive.not()) {
            thread = ProcessThreadProvider.getThread()
            workerThread = thread
            target = WeakHandler(thread.looper, messageHandlerCallback)
            workerHandler = target
        }

        // Sends a copy so that the clear below does not empty the batch the worker will read.
        Message.obtain(target, 10086, LinkedList(pendingMessages)).sendToTarget()
        pendingMessages.clear()
    }
}

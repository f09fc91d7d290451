package app.lifecycle.state2.router

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import app.client.ListenerSource
import app.lifecycle.state2.MessageClient
import app.message.core.MessageSyncManager
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interceptor.DeduplicateInterceptor
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.plugin.MessagePlugin
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Delivers the decoded messages of a message manager (MessageManagerImpl) to its listeners on the
 * main thread. Each message first passes the interceptors (the dedup interceptor first, when the
 * listener config enables it); the first interceptor that takes it stops it and only the intercept
 * listeners hear of it. Otherwise it reaches the listeners registered for its int type.
 * With prioritised methods in the listener config, or ordered dispatch, messages wait in the
 * buffer, sorted by priority (the config's priority for their method, else their own), and are
 * handed out one dispatch at a time; without, they are dispatched as they arrive.
 * app.lifecycle.state2.MessageManagerImpl uses it; it dispatches as the built
 * com.ss.ugc.live.sdk.message.MessageManager does.
 */
internal class MessageRouter(
    val messageContext: MessageClient,
    val listenerConfig: ListenerSource,
    val messageDispatcher: MessageSyncManager,
    val plugins: List<MessagePlugin?>
) : MessageConsumer {

    /** Listeners by message int type. */
    val listeners = SparseArray<MutableSet<OnMessageListener>>()

    val interceptors: MutableList<IInterceptor> = CopyOnWriteArrayList()

    val interceptListeners: MutableList<OnInterceptListener> = CopyOnWriteArrayList()

    /** The dedup interceptor's record of the message ids seen. */
    val messageCache = DeduplicateInterceptor(listenerConfig.getDuplicateListener())

    /** Messages waiting for dispatch, highest priority first. */
    val buffer: MutableList<IMessage> = ArrayList()

    private val priorities: Map<String, Int> =
        listenerConfig.dispatchTypes.orEmpty().filterNotNull().associate { it.method to it.priority }

    private val queued: Boolean = priorities.isNotEmpty() || listenerConfig.isOrderedDispatch()

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_CONSUME -> {
                    // Messages that arrive while the manager is not running are dropped.
                    if (!messageContext.isRunning()) return
                    @Suppress("UNCHECKED_CAST")
                    val messages = msg.obj as List<IMessage?>
                    if (!queued) {
                        messages.forEach { it?.let { message -> dispatchMessage(message, false) } }
                        return
                    }
                    messages.forEach { it?.let { message -> enqueue(message) } }
                    scheduleDispatch()
                }
                MSG_DISPATCH -> {
                    // One message per dispatch, so listeners see them in buffer order.
                    if (buffer.isEmpty()) return
                    val message = buffer.removeAt(0)
                    dispatchMessage(message, false)
                    if (buffer.isNotEmpty()) {
                        scheduleDispatch()
                    }
                }
            }
        }
    }

    init {
        if (listenerConfig.isDedupEnabled()) {
            interceptors.add(messageCache)
        }
        listenerConfig.interceptors?.filterNotNull()?.let { interceptors.addAll(it) }
        listenerConfig.interceptListeners?.filterNotNull()?.let { interceptListeners.addAll(it) }
    }

    override fun consume(messages: List<IMessage?>?) {
        if (messages.isNullOrEmpty()) return
        handler.obtainMessage(MSG_CONSUME, messages).sendToTarget()
    }

    fun addListener(id: Int, listener: OnMessageListener) {
        var set = listeners[id]
        if (set == null) {
            set = CopyOnWriteArraySet()
            listeners.put(id, set)
        }
        set.add(listener)
    }

    /**
     * Hands one message to its listeners now; unless skipInterceptors, the interceptors may stop it.
     */
    fun dispatchMessage(message: IMessage, skipInterceptors: Boolean) {
        if (!skipInterceptors) {
            for (interceptor in interceptors) {
                if (interceptor.onMessage(message)) {
                    interceptListeners.forEach { it.onIntercept(message) }
                    return
                }
            }
        }
        message.setConsumeTime(System.currentTimeMillis())
        listeners[message.intType]?.forEach { it.onMessage(message) }
    }

    /** Puts a message at the head of the buffer: it is dispatched next. */
    fun insertFirst(message: IMessage) {
        handler.post {
            buffer.add(0, message)
            scheduleDispatch()
        }
    }

    /** Puts a message at the end of the buffer. */
    fun insertLast(message: IMessage) {
        handler.post {
            buffer.add(message)
            scheduleDispatch()
        }
    }

    private fun priorityOf(message: IMessage): Int = priorities[message.messageMethod] ?: message.priority

    /** Inserts before the first buffered message of equal or lower priority. */
    private fun enqueue(message: IMessage) {
        message.setEnqueueDispatchTime(System.currentTimeMillis())
        val priority = priorityOf(message)
        val index = buffer.indexOfFirst { priority >= priorityOf(it) }
        if (index < 0) buffer.add(message) else buffer.add(index, message)
    }

    private fun scheduleDispatch() {
        if (!messageContext.isRunning() || handler.hasMessages(MSG_DISPATCH)) return
        handler.sendEmptyMessage(MSG_DISPATCH)
    }

    companion object {
        const val MSG_CONSUME = 3101
        const val MSG_DISPATCH = 3102
    }
}

/*
 * Owns one shared HandlerThread for message processing and runs each card through a fixed list of
 * render steps in order.
 */
package app.interactivity.messagedispatch

import android.os.HandlerThread
import app.card.CardBase
import live.message.config.TextMessageConfig
import app.live.message.BaseMessage

object ProcessThreadProvider {

    private val renderSteps: List<MessageRenderStep> = listOf(
        MessageRenderStep
    )

    private var workerThread: HandlerThread? = null

    fun process(item: CardBase<out BaseMessage>, config: TextMessageConfig) {
        renderSteps.forEach {
            it.process(item, config)
        }
    }

    fun getThread(): HandlerThread {
        // Reuses the thread while it is alive; otherwise quits any dead one and starts a fresh
        // thread, so callers get a running thread.
        workerThread?.takeIf { it.isAlive }?.let { return it }

        workerThread?.quit()
        workerThread = HandlerThread("public screen process").also { it.start() }
        return workerThread!!
    }

    /** Quits the shared worker thread; the next getThread starts a new one. */
    fun stopThread() {
        workerThread?.quit()
        workerThread = null
    }
}

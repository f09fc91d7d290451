package app.message.decode

import app.client.MessageExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The shared message executor: one worker thread for every message manager, created on first use
 * and never shut down (a manager's release leaves it running; see MessageManager.lifecycleCallbacks).
 */
class DefaultExecutor private constructor() : MessageExecutor {
    private val executorService: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "live-message-default") }
    }

    override fun get(): ExecutorService = executorService

    companion object {
        @JvmField
        val INSTANCE = DefaultExecutor()
    }
}

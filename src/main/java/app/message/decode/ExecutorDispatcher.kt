package app.message.decode

import app.client.MessageExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A message manager's own executor (thread strategy 1): one worker thread per manager, which the
 * manager shuts down on release (MessageManager.lifecycleCallbacks.onRelease).
 */
class ExecutorDispatcher : MessageExecutor {
    val executorService: ExecutorService =
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "live-message") }

    override fun get(): ExecutorService = executorService
}

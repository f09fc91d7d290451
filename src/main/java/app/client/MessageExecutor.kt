package app.client

import java.util.concurrent.ExecutorService

/**
 * Supplies the executor a message manager runs its decode and fetch tasks on
 * (MessageManagerImpl reads it once: TaskExecutor(executor.get())).
 */
interface MessageExecutor {
    fun get(): ExecutorService
}

/*
 * Runs one IDLE task on the executor, then re-arms idle dispatch.
 */
package app.flavor

/**
 * Idle Task
 */
internal class IdleTaskRunnable(private val task: StartupTask) : Runnable {

    override fun run() {
        LegoRegistry.taskQueue.runTask(task)
        LegoRegistry.mainHandler.send(1200)
    }
}

package app.flavor

/**
 * Boot finish Task
 */
internal class MainTaskRunnable(private val task: StartupTask) : Runnable {

    /**
     * Runs BOOT_FINISH tasks taken by message 1201, on StartupExecutors.executor.
     */
    override fun run() {
        LegoRegistry.taskQueue.runTask(task)
    }
}

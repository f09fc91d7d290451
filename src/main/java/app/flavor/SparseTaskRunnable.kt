/*
 * Runs one SPARSE task, taken by message 1202, on the executor.
 */
package app.flavor

/**
 * Sparse Task
 */
internal class SparseTaskRunnable(private val task: StartupTask) : Runnable {

    override fun run() {
        LegoRegistry.taskQueue.runTask(task)
    }
}

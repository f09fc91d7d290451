package app.flavor

/**
 * Entry for code that hands start-up tasks to LegoRegistry after the start: a transaction
 * collects tasks (filtered by flavor and condition like every batch) and commit dispatches them.
 */
class LegoService private constructor() {

    fun transaction(): Transaction = Transaction(LegoRegistry.newTaskBatch())

    class Transaction internal constructor(private val batch: LegoRegistry.TaskBatch) {
        fun addTask(task: StartupTask): Transaction = apply { batch.addTask(task) }

        fun commit() {
            batch.dispatch()
        }
    }

    companion object {
        @JvmField
        val instance = LegoService()
    }
}

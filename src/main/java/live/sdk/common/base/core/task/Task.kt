package live.sdk.common.base.core.task

/**
 * One step of the live SDK start-up. A step is known by the id in its [TaskOrder] annotation;
 * [preTasks] lists the ids of the steps that must have run before it.
 */
abstract class Task {

    abstract fun run()

    /**
     * No prerequisites unless a step names some.
     */
    open fun preTasks(): MutableList<Int> = mutableListOf()
}

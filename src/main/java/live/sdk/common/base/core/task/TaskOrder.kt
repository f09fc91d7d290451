package live.sdk.common.base.core.task

/**
 * The id of a start-up [Task]; other steps name this id in their preTasks to run after it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TaskOrder(val value: Int)

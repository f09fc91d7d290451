/*
 * Lets callers choose where a Runnable runs, such as deferred widget loads.
 */
package live.preload.interaction

/**
 * Description: 预加载的执行器
 */
interface TaskExecutor {
    fun execute(runnable: Runnable)
}

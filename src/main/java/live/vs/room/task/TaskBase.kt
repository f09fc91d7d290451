/*
 * Base for tasks run with a parameter map; reading taskGraph before it is assigned throws.
 */
package live.vs.room.task

abstract class TaskBase {
    lateinit var taskGraph: TaskGraph

    /**
     * @param params 任务参数
     */
    abstract fun execute(params: Map<String, *>)

}

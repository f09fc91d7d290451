/*
 * Declares scheduling and cancelling of tasks keyed by an integer id, each with its own callback,
 * plus switching each task's visibility and enabled state.
 */
package app.live.room.pager.item

/**
 * 任务流管理接口
 */
interface TaskFlow {
    fun scheduleTask(taskId: Int, callback: TaskFlowCallback, enableTask: Boolean)

    fun cancelTask(taskId: Int)

    fun isTaskActive(taskId: Int): Boolean

    /**
     * 设置任务可见或者不可见
     */
    fun setTaskVisible(taskId: Int, enable: Boolean = true)

    /**
     * 设置任务是否启用
     */
    fun setTaskEnabled(taskId: Int, enable: Boolean = true)

    /**
     * A step is what the callback's enter and exit hooks receive, and it may be null there.
     */
    interface TaskFlowStep {
        /**
         * 任务开始执行
         */
        fun begin()

        /**
         * 任务结束
         */
        fun end()
    }

    interface TaskFlowCallback {
        /**
         * 任务退出时的回调
         */
        fun onTaskExit(key: TaskFlowStep?, route: Boolean)

        /**
         * 任务入场执行的回调
         */
        fun onTaskEnter(key: TaskFlowStep?, resume: Boolean)

        fun isReady(): Boolean
    }
}

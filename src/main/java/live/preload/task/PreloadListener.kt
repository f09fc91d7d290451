package live.preload.task

/**
 * 预加载监听
 */
interface PreloadListener<T : PreloadTask> {
    /**
     * 任务开始
     */
    fun onStart(task: T)

    /**
     * 任务完成
     */
    fun onFinish(task: T)

    /**
     * 任务取消
     */
    fun onCancel(task: T)

    /**
     * 任务失败
     */
    fun onFail(task: T);
}

package live.preload.task

/**
 * 预加载任务接口
 */
interface PreloadTask : Runnable {
    /**
     * 任务ID
     */
    val id: String

    /**
     * 任务是否已经完成
     */
    val isComplete: Boolean
}

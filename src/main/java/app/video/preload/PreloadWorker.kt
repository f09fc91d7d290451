package app.video.preload

/**
 * 预加载 worker。
 */
interface PreloadWorker {
    /** 启动 */
    fun start()

    /** 停止 */
    fun shutdown()

    /** 取消指定 key 的任务 */
    fun cancelByKey(key: String)
}

package app.video.preload

/**
 * 预加载任务状态回调。
 */
interface PreloadCallback {
    /** 预加载完成 */
    fun onFinish(task: PreloadTask)

    /** 预加载跳过 */
    fun onSkip(task: PreloadTask)
}

package live.player.listener

/**
 * 播放器的生命周期
 */
interface PlayerLifecycleListener {
    /**
     * 准备阶段
     */
    fun onPrepare()

    /**
     * 正式播放
     */
    fun onPlay()

    /**
     * 暂停
     */
    fun onPause()

    /**
     * 释放
     */
    fun onRelease()
}

/*
 * Picks the preloader for the current player type. The type is read from PlayerController2 on each
 * call.
 */
package app.preload2

import app.player.flow.PlayerController2
import app.player.preload.worker.ExoPlayerPreloader
import app.player.preload.worker.TTPlayerPreloader
import app.video.preload.PreloadScheduler

/**
 * 播放器预加载器提供者，负责创建对应播放器类型的预加载器
 */
object PlayerPreloaderProvider {
    
    /**
     * 创建播放器预加载器
     * @return PreloadScheduler 预加载调度器
     */
    fun createPlayerPreloader(): PreloadScheduler {
        // 0 gives the ExoPlayer worker and 1 the TT one; any other value throws.
        return when (PlayerController2.playerType) {
            0 -> ExoPlayerPreloader()
            1 -> TTPlayerPreloader()
            else -> throw RuntimeException("unknown player type")
        }
    }
}

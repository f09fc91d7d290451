package app.preload2

import app.feed.videocache.PreloadSettings
import app.player.preload.worker.ExoPlayerPreloader
import app.player.preload.worker.TtPlayerPreloader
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
        // A cacheVersion of 0 selects ExoPlayerPreloader and 1 selects TtPlayerPreloader. Any
        // other value throws, so a new version needs its own branch here. Each call returns a
        // fresh instance.
        return when (PreloadSettings.instance.cacheVersion) {
            0 -> ExoPlayerPreloader()
            1 -> TtPlayerPreloader()
            else -> throw RuntimeException("unknown player type")
        }
    }
}

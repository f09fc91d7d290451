package app.preload2

import app.feed.videocache.PreloadSettings
import app.preload.config.PreloadMode
import app.preload.queue.ConcurrentPreloadQueue
import app.preload.queue.NotifyingPreloadQueue
import app.preload.queue.PreloadQueueFacade
import app.video.preload.PreloadTaskQueue

/**
 * 策略提供者，负责获取预加载队列和配置
 */
object StrategyProvider {
    
    /**
     * 获取预加载队列
     * @return PreloadTaskQueue 预加载任务队列
     */
    fun getStrategy(): PreloadTaskQueue = when (PreloadSettings.policy) {
        // The policy is read on every call, so a changed setting applies from the next call.
        PreloadMode.PULL -> PreloadQueueFacade.instance.value
        PreloadMode.PUSH -> NotifyingPreloadQueue.instance.value
    }
    
    /**
     * 获取并发预加载队列配置
     * @return ConcurrentPreloadQueue 并发预加载队列配置
     */
    fun getConfig(): ConcurrentPreloadQueue = ConcurrentPreloadQueue()
}

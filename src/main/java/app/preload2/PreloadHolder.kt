package app.preload2

import app.feed.videocache.PreloadSettings
import app.preload.config.PreloadMode
import app.preload.consumer.PreloadConsumer
import app.preload.consumer.PreloadConsumerV2
import app.video.preload.PreloadWorker

/**
 * Holds the one preload worker of the process. The queue policy picks it when it is first asked
 * for: a pushing queue (PUSH) is served by PreloadConsumerV2, which wakes on each offered task; a
 * polled one (PULL) by PreloadConsumer.
 */
object PreloadHolder {
    private val worker: PreloadWorker by lazy {
        when (PreloadSettings.policy) {
            PreloadMode.PUSH -> PreloadConsumerV2()
            PreloadMode.PULL -> PreloadConsumer()
        }
    }

    fun getOrCreatePreloadWorker(): PreloadWorker = worker
}

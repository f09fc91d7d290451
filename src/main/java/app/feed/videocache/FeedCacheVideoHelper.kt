/*
 * Run with a weak reference that it never reads, it preloads only the first feed item's video when
 * PreloadSettings allows. It builds a task from that video's play address and the configured cache
 * size, offers it to SettingsProvider.settings, and then persists the skip-clear-video-caches flag
 * as true.
 */
package app.feed.videocache

import app.carplay.cache.SharePrefCache
import app.preload2.SettingsProvider
import app.thread2.WeakRef
import app.video.preload.PreloadTaskFactory
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.feed.model.Aweme

internal class FeedCacheVideoHelper(private val awemes: List<Aweme>) : (WeakRef<VideoCacheConfig>) -> Unit {
    override fun invoke(context: WeakRef<VideoCacheConfig>) {
        if (!PreloadSettings.enabled) return

        Logger.d("FeedCacheVideoHelper", "cache video")
        // The list must not be empty; a missing video or play address ends the call quietly.
        val video = awemes[0].getVideo() ?: return
        val playAddr = video.getProperPlayAddr() ?: return
        val cacheSize = VideoCacheConfig.cacheSizeLazy.value
        PreloadTaskFactory.createPreloadTask(playAddr, cacheSize)?.also {
            SettingsProvider.settings.offer(it)
            SharePrefCache.inst().shouldSkipClearVideoCaches.setSync(true)
        }
    }
}

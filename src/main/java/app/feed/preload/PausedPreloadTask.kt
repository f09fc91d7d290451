/*
 * After expireTime, rebuilds the pager preloader's listeners from preload tasks for up to maxCount
 * video items after indexRef, adding a task only when cache.remove returns true.
 */
package app.feed.preload

import app.feed.util.isVideo
import app.feed.videocache.PreloadSettings
import app.video.preload.PreloadTaskFactory
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class PausedPreloadTask(
        val observer: PagerFeedPreloader,
        val indexRef: Ref.IntRef
) {

    suspend fun run() {

        delay(PreloadSettings.expireTime)

        observer.listeners.clear()
        // queue preloads for the items that follow the current one
        (Math.max(indexRef.element + 1, 0) until Math.min(indexRef.element + 1 + PreloadSettings.maxCount,
                                                     observer.awemes.size)).forEach {
            // Index 3, maxCount 2 and 10 items checks 4 and 5; the end is clipped to the list
            // size.
            if (observer.awemes[it].isVideo()) {
                PreloadTaskFactory.createPreloadTaskFromPlayer(observer.awemes[it].video)?.let {
                    if (observer.cache.remove(it)) {
                        observer.listeners.add(it)
                    }
                }
            }
        }
    }
}

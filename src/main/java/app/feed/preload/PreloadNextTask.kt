/*
 * Waits PreloadSettings.expireTime, then passes its task to the owning PlayIdlePreloader's
 * cache.remove; cancelling the job skips that call.
 */
package app.feed.preload

import app.feed.videocache.PreloadSettings
import app.video.preload.PreloadTask
import kotlinx.coroutines.delay

class PreloadNextTask(
        val observer: PlayIdlePreloader.PlayerObserver,
        val task: PreloadTask
) {

    suspend fun run() {

        delay(PreloadSettings.expireTime)
        observer.owner.cache.remove(task)
    }
}

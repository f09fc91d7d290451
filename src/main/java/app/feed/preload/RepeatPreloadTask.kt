/*
 * Waits delay milliseconds, then passes the task to the listener owner's cache.remove;
 * cancellation during the wait skips it.
 */
package app.feed.preload

import app.feed.preload.VideoPreloader.TransitionListener
import app.video.preload.PreloadTask
import kotlinx.coroutines.delay

class RepeatPreloadTask(
        val observer: TransitionListener,
        val delay: Long,
        val task: PreloadTask
) {

    suspend fun run() {
        delay(delay)


        observer.owner.cache.remove(task)
    }
}

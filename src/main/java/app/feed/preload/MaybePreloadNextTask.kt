/*
 * Runs PreloadNextTask on the common dispatcher; PlayIdlePreloader holds the launching job so it
 * can cancel it later.
 */
package app.feed.preload

import app.thread2.AppDispatchers
import app.video.preload.PreloadTask
import kotlinx.coroutines.withContext

class MaybePreloadNextTask(
        val observer: PlayIdlePreloader.PlayerObserver,
        val task: PreloadTask
) {

    suspend fun run() {

        withContext(AppDispatchers.commonDispatcher) {
            PreloadNextTask(observer, task).run()
        }
    }
}

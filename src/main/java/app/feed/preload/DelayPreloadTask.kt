/*
 * Waits a quarter of the video's length on the common dispatcher, then hands the video's preload
 * task to RepeatPreloadTask.
 */
package app.feed.preload

import app.feed.preload.VideoPreloader.TransitionListener
import app.feed.ready.VideoModel2
import app.thread2.AppDispatchers
import app.video.preload.PreloadTaskFactory
import kotlinx.coroutines.withContext

class DelayPreloadTask(
        val observer: TransitionListener,
        val video: VideoModel2
) {

    suspend fun run() {
        val task = PreloadTaskFactory.createPreloadTaskFromPlayer(video) ?: return

        // A videoLength of 20000 gives a 5000 ms wait.
        val delay = video.videoLength / 4

        withContext(AppDispatchers.commonDispatcher) {
            RepeatPreloadTask(observer, delay.toLong(), task).run()
        }
    }
}

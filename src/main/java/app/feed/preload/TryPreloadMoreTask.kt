/*
 * Copies currentPage into an IntRef before switching to the common dispatcher, so
 * PausedPreloadTask works from the page seen at launch.
 */
package app.feed.preload

import app.thread2.AppDispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class TryPreloadMoreTask(
        val observer: PagerFeedPreloader
) {

    suspend fun run() {
        val ref = Ref.IntRef()
        ref.element = observer.currentPage

        withContext(AppDispatchers.commonDispatcher) {
            PausedPreloadTask(observer, ref).run()
        }

    }
}

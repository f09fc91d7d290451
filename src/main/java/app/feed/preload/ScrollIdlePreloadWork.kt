/*
 * Runs one preload pass after a list settles: it waits the configured delay, drops cached preload
 * tasks for items in the invisible range, then offers new preload tasks for a slice of the visible
 * range. Both ranges are checked with isRangeValid before any index is read. The preloader's
 * config, aweme list and taskCache are the state it reads and writes, and task offers run on the
 * common dispatcher.
 */
package app.feed.preload

import app.feed.videocache.PreloadPosition
import app.preload.config.ListPreloadConfig
import app.thread2.AppDispatchers
import app.video.preload.PreloadTaskFactory
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScrollIdlePreloadWork(
        @JvmField val preloader: VisibleRangePreloader,
        @JvmField val visibleRange: Pair<Int, Int>,
        @JvmField val invisibleRange: Pair<Int, Int>
) {
    suspend fun work(): Any? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137739)
        if (result.isSupported) {
            return result.result
        } else {
            delay(preloader.config.preloadDelayTimeMs)
            // If the preloader has no list yet, the pass ends here, after the delay has already
            // been spent.
            val awemes = preloader.awemes ?: return Unit
            Logger.d("ScrollIdlePreload", "visibleRange [" + visibleRange.first + ", " + visibleRange.second + ']')
            Logger.d("ScrollIdlePreload", "invisibleRange [" + invisibleRange.first + ", " + invisibleRange.second + "]")
            if (VisibleRangePreloader.isRangeValid(preloader, invisibleRange, awemes)) {
                val invisibleIndexRange = VisibleRangePreloader.toIntRange(preloader, invisibleRange)
                // awemes is indexed directly, so this loop depends on isRangeValid having accepted
                // the range above.
                for (index in invisibleIndexRange.first..invisibleIndexRange.last) {
                    val video = awemes[index].video
                    var cacheKey: String? = null
                    if (video != null) {
                        val playAddr = video.properPlayAddr
                        if (playAddr != null) {
                            cacheKey = PreloadTaskFactory.cacheKey(playAddr)
                        }
                    }
                    // remove is reached only when containsKey reports the key absent; items
                    // without a video or play address give no key and are skipped.
                    if (cacheKey != null && !preloader.taskCache.containsKey(cacheKey)) {
                        preloader.taskCache.remove(cacheKey)
                    }
                }
            }

            if (VisibleRangePreloader.isRangeValid(preloader, visibleRange, awemes)) {
                val visibleIndexRange = VisibleRangePreloader.toIntRange(preloader, visibleRange)
                // The preload slice is resolved through up to two patch hooks, a static one and
                // then an instance one, before the default computation below runs.
                val accessorResult = PatchProxy.proxy(arrayOf(preloader, visibleIndexRange, awemes), null, VisibleRangePreloader.changeQuickRedirect, true, 137743)
                val preloadRange: IntRange
                if (accessorResult.isSupported) {
                    preloadRange = accessorResult.result as IntRange
                } else {
                    val rangeResult = PatchProxy.proxy(arrayOf(visibleIndexRange, awemes), preloader, VisibleRangePreloader.changeQuickRedirect, false, 137751)
                    if (rangeResult.isSupported) {
                        preloadRange = rangeResult.result as IntRange
                    } else {
                        val config = preloader.config
                        val positionResult = PatchProxy.proxy(arrayOf(), config, ListPreloadConfig.changeQuickRedirect, false, 137671)
                        // With no patch, the start rule comes from config.preloadOffset.
                        val preloadPosition = if (positionResult.isSupported) positionResult.result as PreloadPosition else PreloadPosition.Companion.from(config.preloadOffset)
                        val start = preloadPosition.getPosition(visibleIndexRange)
                        // The end is capped by preloadCount, the visible end and the list end; for
                        // example, visible 3..8, start 4, preloadCount 3 and 21 items give min(6,
                        // min(8, 20)) = 6, so 4..6. A start past the cap yields an empty range,
                        // and nothing is offered.
                        preloadRange = IntRange(start, Math.min(preloader.config.preloadCount + start - 1, Math.min(visibleIndexRange.last, awemes.lastIndex)))
                    }
                }
                withContext(AppDispatchers.commonDispatcher) {
                    for (index in preloadRange) {
                        val video = awemes[index].video
                        if (video != null) {
                            val task = PreloadTaskFactory.createPreloadTaskFromPlayer(video)
                            // Items without a video, or whose video yields no task, are skipped.
                            if (task != null) {
                                preloader.taskCache.offer(task)
                            }
                        }
                    }
                }
            }
            return Unit
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

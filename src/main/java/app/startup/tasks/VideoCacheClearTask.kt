/*
 * Clears the video preload cache directory on a background thread and logs how long that took. Any
 * Exception from the clear is sent to ErrorReporter and is not rethrown.
 */
package app.startup.tasks

import android.content.Context
import appnav.AdFeatureFlags
import app.feed.videocache.VideoCacheConfig
import app.flavor.StartupTask
import app.flavor.TaskType
import app.preload2.PreloadDirectory
import com.bytedance.common.utility.Logger
import media.cache.CacheDataContext
import app.error.ErrorReporter

class VideoCacheClearTask : StartupTask() {
    override fun run(context: Context) {
        // Cases: if skipClearVideoCaches is false, the cache is cleared. If it is true and
        // AdFeatureFlags.isEnabled() is true, the cache is still cleared. Only when it is true and
        // the flag is off is the clear skipped.
        if (!VideoCacheConfig.skipClearVideoCaches || AdFeatureFlags.isEnabled()) {
            val startTime = System.currentTimeMillis()
            try {
                Logger.d("FeedCacheVideoHelper", "VideoCacheClearTask run")
                CacheDataContext.clearCache(PreloadDirectory.preloadDirectory)
            } catch (e : Exception) {
                ErrorReporter.report(e)
            }

            // This runs after the catch, so a failed clear is still timed and logged.
            Logger.d("FeedCacheVideoHelper", "clear cache time cost ${System.currentTimeMillis() - startTime}")
        } else {
            Logger.d("FeedCacheVideoHelper", "do not clean video cache")
        }
    }

    override fun type(): TaskType {
        return TaskType.BACKGROUND
    }
}

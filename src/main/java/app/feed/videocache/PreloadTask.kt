/*
 * Writes a preload task's data spec into the player cache on whatever thread runs it, using a data
 * source from the shared factories. When the cached bytes reach the requested length, the task key
 * is recorded and the callback gets onFinish; any exception reports onSkip instead.
 */
package app.feed.videocache

import app.player.flow.cache.CacheFactories
import app.preload2.PreloadKeyStore
import app.video.preload.PreloadCallback
import app.video.preload.PreloadTask
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter

class PreloadRunnable(private val spec: DataSpec, private val item: PreloadTask, private val callback: PreloadCallback?) : Runnable {
    override fun run() {
        val dataSource = CacheFactories.dataSourceFactory().createDataSource()
        try {
            CacheWriter(dataSource, spec, null) { requestLength: Long, currently: Long, _: Long ->
                if (currently != requestLength) return@CacheWriter
                Logger.d("VideoPlayFlow", "exo preload finish, key ${item.key}, cacheSize ${PreloadSettings.maxCacheSize} B")
                PreloadKeyStore.addKey(item.key)
                callback?.onFinish(item)
            }.cache()
        } catch (e: Exception) {
            callback?.onSkip(item)
        } finally {
            // The data source is closed on every path, and close errors are ignored.
            try {
                dataSource.close()
            } catch (ignore: Exception) {

            }

        }
    }
}

/*
 * Runs preload tasks against the ExoPlayer cache. Each task becomes a DataSpec for its first
 * task.size bytes under its cache key, and runs as a PreloadRunnable on the IO pool, reporting to
 * the observer it is given. Cancelling removes the key's cached spans on a background coroutine.
 */
package app.player.preload.worker

import app.coroutine.ApplicationScope
import app.feed.videocache.CacheFlags
import app.feed.videocache.PreloadRunnable
import app.player.async.ExoPlayerImpl
import app.thread2.AppDispatchers
import app.thread2.AppExecutors2
import app.video.preload.PreloadCallback
import app.video.preload.PreloadTask
import com.google.android.exoplayer2.upstream.DataSpec
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ExoPlayerPreloader: PreloadWorker() {

    override fun startPreload(task: PreloadTask, observer: PreloadCallback) {
        // 将任务封装为PreloadRunnable并交由线程池处理
        val dataSpec = DataSpec.Builder()
            .setUri(task.url)                 // 设置任务的URL
            .setPosition(0)                   // 设置任务开始位置为0
            .setLength(task.size)             // 设置任务的长度
            .setKey(task.key)                 // 设置任务的key
            .setFlags(DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION) // 允许缓存分片
            .build()

        // 创建一个PreloadRunnable，并提交给线程池处理
        val runnable = PreloadRunnable(dataSpec, task, observer)
        AppExecutors2.ioPool.submit(runnable)  // 提交任务到线程池
    }

    override fun cancelPreload(key: String) {
        // This returns before the spans are removed, so the removal can still be pending when the
        // caller's skip callback runs.
        ApplicationScope.getScope().launch(CoroutineName("exo_preload_cancel")) {
            withContext(AppDispatchers.commonDispatcher) {
                val cache = ExoPlayerImpl.cache
                CacheFlags.removeSpans(cache, key)
            }
        }
    }

}

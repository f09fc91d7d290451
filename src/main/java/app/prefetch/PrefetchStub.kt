package app.prefetch

import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * One bridge call's access to a prefetch cache: runAsync answers from what was fetched ahead
 * (fetching it now when nothing was), runSync always fetches now; the answer reaches the callback
 * on the main thread unless the stub was cancelled first.
 */
class PrefetchStub internal constructor(
    private val cache: PrefetchCache,
    private val callback: CacheListener.Callback
) {
    @Volatile
    private var cancelled = false

    fun runSync(params: JSONObject) {
        run(params, useCache = false)
    }

    fun runAsync(params: JSONObject) {
        run(params, useCache = true)
    }

    fun cancel() {
        cancelled = true
    }

    private fun run(params: JSONObject, useCache: Boolean) {
        val request = PrefetchCache.RequestSpec.from(params)
        cache.executor.execute {
            try {
                val entry = (if (useCache) cache.takeCached(request.key) else null) ?: cache.fetch(request)
                deliver { callback.onResponse(entry) }
            } catch (t: Throwable) {
                deliver { callback.onError(t) }
            }
        }
    }

    private fun deliver(action: () -> Unit) {
        MAIN.post {
            if (!cancelled) {
                action()
            }
        }
    }

    private companion object {
        val MAIN = Handler(Looper.getMainLooper())
    }
}

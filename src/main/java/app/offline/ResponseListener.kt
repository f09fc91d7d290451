package app.offline

import app.prefetch.CacheListener
import app.prefetch.model.CacheEntry
import com.bytedance.common.utility.Logger

/**
 * Hears each request that a prefetch cache fetched ahead of its page, and logs whether the answer
 * came back (Success) or failed (Failure).
 */
internal class ResponseListener : CacheListener {
    override fun onPrefetched(key: String, entry: CacheEntry) {
        val result = if (entry is CacheEntry.Success) "success" else "failure"
        Logger.d("OfflinePrefetch", "prefetched $key: $result")
    }
}

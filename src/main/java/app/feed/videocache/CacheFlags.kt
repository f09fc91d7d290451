package app.feed.videocache

import com.google.android.exoplayer2.upstream.cache.Cache

internal object CacheFlags {
    @Volatile
    var enabled = false

    /** Drops every cached span of this key (a cancelled preload), so no partial data stays. */
    @JvmStatic
    fun removeSpans(cache: Cache, key: String) {
        for (span in cache.getCachedSpans(key)) {
            try {
                cache.removeSpan(span)
            } catch (e: Exception) {
                // A span another reader holds or already dropped is skipped.
            }
        }
    }
}

package app.prefetch

import app.prefetch.model.CacheEntry

/** Told of each request that a prefetch cache fetched ahead (its cache key and what it gave). */
interface CacheListener {
    fun onPrefetched(key: String, entry: CacheEntry)

    /** What a stub's caller gets for one request. */
    interface Callback {
        fun onResponse(response: CacheEntry)

        fun onError(error: Throwable)
    }
}

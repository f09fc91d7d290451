/*
 * Hands out the shared cache-backed data source factory from CacheFactories whenever it is
 * invoked.
 */
package app.player.async

import app.player.flow.cache.CacheFactories
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

internal object CacheDataSourceProvider : () -> CacheDataSource.Factory {
    override fun invoke(): CacheDataSource.Factory {
        return CacheFactories.cacheDataSourceFactory
    }
}

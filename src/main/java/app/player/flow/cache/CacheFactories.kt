package app.player.flow.cache

import app.feed.videocache.PreloadSettings
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.melveren.org.chromium.net.CronetEngine

/**
 * The video cache shared by playback and preloading: one [SimpleCache] in the versioned cache
 * folder of [PreloadSettings], bounded by its disk cache size, read and written through
 * [cacheDataSourceFactory].
 */
object CacheFactories {

    val cache: SimpleCache by lazy {
        val app = AwemeApplication.getApplication()
        SimpleCache(
            PreloadSettings.getCacheDir(),
            LeastRecentlyUsedCacheEvictor(PreloadSettings.getParams().maxDiskCacheSize),
            StandaloneDatabaseProvider(app)
        )
    }

    /** A new upstream factory that goes to the network without the cache. */
    fun createDataSourceFactory(): DataSource.Factory {
        return DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    }

    /** Reads from the cache first and writes what it fetches into it. */
    val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(createDataSourceFactory())
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun dataSourceFactory(): CacheDataSource.Factory = cacheDataSourceFactory

    /**
     * The Cronet engine the network layer shares for redirect requests; while none is set,
     * redirects go through OkHttp.
     */
    @Volatile
    @JvmStatic
    var cacheCronetEngine: CronetEngine? = null
}
